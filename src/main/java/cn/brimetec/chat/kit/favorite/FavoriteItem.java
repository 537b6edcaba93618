/*
 * Holds a favorite's ID, content type, title, media URL, sender and conversation target, each with
 * a getter and setter. fromMessage builds one from a chat message and leaves the ID at 0 for later
 * assignment through setId.
 */
package cn.brimetec.chat.kit.favorite;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;

/**
 * A favorite kept by the app server: the message's content type, digest, media URL, sender and
 * conversation.
 */
public class FavoriteItem {
    private int id;
    private int type;
    private String title;
    private String url;
    private String sender;
    private String conversationTarget;

    public static FavoriteItem fromMessage(Message message) {
        FavoriteItem item = new FavoriteItem();
        MessageContent content = message.content;
        // type is the content's numeric type code, and title is the content's digest of the
        // message.
        item.type = content.getMessageContentType();
        item.title = content.digest(message);
        // Only image and file content supply a URL; any other content leaves url null.
        if (content instanceof ImageMessageContent) {
            item.url = ((ImageMessageContent) content).remoteUrl;
        } else if (content instanceof FileMessageContent) {
            item.url = ((FileMessageContent) content).remoteUrl;
        }
        item.sender = message.sender;
        // A message without a conversation gives a null conversation target.
        item.conversationTarget = message.conversation == null ? null : message.conversation.target;
        return item;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getConversationTarget() {
        return conversationTarget;
    }

    public void setConversationTarget(String conversationTarget) {
        this.conversationTarget = conversationTarget;
    }
}
