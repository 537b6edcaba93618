// Stand-in for the IM client SDK's text message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class TextMessageContent extends MessageContent {
    private String content;

    public TextMessageContent() {
    }

    public TextMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Text;
    }

    @Override
    public String digest(Message message) {
        return content;
    }
}
