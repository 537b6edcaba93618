// Stand-in for the IM client SDK's merged chat-record message content.
package cn.wildfirechat.message;

import java.util.List;

import cn.wildfirechat.message.core.MessageContentType;

public class CompositeMessageContent extends MessageContent {
    private String title;
    private List<Message> messages;

    public CompositeMessageContent() {
    }

    public CompositeMessageContent(String title, List<Message> messages) {
        this.title = title;
        this.messages = messages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Composite_Message;
    }

    @Override
    public String digest(Message message) {
        return "[聊天记录]" + title;
    }
}
