// Stand-in for the IM SDK's channel card that opens a web page (extra: JSON rows, params: page URL).
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class ChannelH5MessageContent extends MessageContent {
    private String title;
    private String subTitle;
    private String params;

    public ChannelH5MessageContent() {
    }

    public ChannelH5MessageContent(String title, String subTitle, String extra, String params) {
        this.title = title;
        this.subTitle = subTitle;
        this.extra = extra;
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getParams() {
        return params;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Channel_H5;
    }

    @Override
    public String digest(Message message) {
        return title;
    }
}
