// Stand-in for the IM client SDK's voice message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class SoundMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    private int duration;

    public SoundMessageContent() {
    }

    public SoundMessageContent(String remoteUrl, int duration) {
        this.remoteUrl = remoteUrl;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Voice;
    }

    @Override
    public String digest(Message message) {
        return "[语音]";
    }
}
