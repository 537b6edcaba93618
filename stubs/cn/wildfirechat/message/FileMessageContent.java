// Stand-in for the IM client SDK's file message content.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentType;

public class FileMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    private String name;
    private int size;

    public FileMessageContent() {
    }

    public FileMessageContent(String name, int size, String remoteUrl) {
        this.name = name;
        this.size = size;
        this.remoteUrl = remoteUrl;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int getMessageContentType() {
        return MessageContentType.ContentType_File;
    }

    @Override
    public String digest(Message message) {
        return "[文件]" + name;
    }
}
