// Stand-in for the IM client SDK's conference invitation content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class ConferenceInviteMessageContent extends MessageContent {
    private String callId;
    private String host;
    private String title;
    private String desc;
    private long startTime;
    private boolean audioOnly;
    private String pin;

    public ConferenceInviteMessageContent() {
    }

    public ConferenceInviteMessageContent(String callId, String host, String title, String desc, long startTime, boolean audioOnly, String pin) {
        this.callId = callId;
        this.host = host;
        this.title = title;
        this.desc = desc;
        this.startTime = startTime;
        this.audioOnly = audioOnly;
        this.pin = pin;
    }

    public String getCallId() {
        return callId;
    }

    public String getHost() {
        return host;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public String getPin() {
        return pin;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_Conference_Invite;
    }

    @Override
    public String digest(Message message) {
        return "[会议邀请]" + title;
    }
}
