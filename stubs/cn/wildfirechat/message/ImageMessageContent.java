// Stand-in for the IM client SDK's image message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class ImageMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;

    public ImageMessageContent() {
    }

    public ImageMessageContent(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Image;
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
