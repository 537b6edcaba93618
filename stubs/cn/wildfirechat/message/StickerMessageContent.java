// Stand-in for the IM client SDK's sticker message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class StickerMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    public int width;
    public int height;

    public StickerMessageContent() {
    }

    public StickerMessageContent(String remoteUrl, int width, int height) {
        this.remoteUrl = remoteUrl;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Sticker;
    }

    @Override
    public String digest(Message message) {
        return "[动态表情]";
    }
}
