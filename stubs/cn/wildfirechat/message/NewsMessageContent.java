// Stand-in for the IM client SDK's link (news card) message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class NewsMessageContent extends MessageContent {
    private String title;
    private String content;
    private String url;

    public NewsMessageContent() {
    }

    public NewsMessageContent(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Link;
    }

    @Override
    public String digest(Message message) {
        return "[链接]" + title;
    }
}
