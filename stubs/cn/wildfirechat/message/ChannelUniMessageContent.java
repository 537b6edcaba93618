// Stand-in for the IM SDK's channel card that opens a mini-program (params: "appId" or "appId,message").
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class ChannelUniMessageContent extends MessageContent {
    private String title;
    private String params;

    public ChannelUniMessageContent() {
    }

    public ChannelUniMessageContent(String title, String extra, String params) {
        this.title = title;
        this.extra = extra;
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public String getParams() {
        return params;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Channel_Uni;
    }

    @Override
    public String digest(Message message) {
        return title;
    }
}
