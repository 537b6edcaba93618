// Stand-in for the IM client SDK's message content base type.
package cn.wildfirechat.message;

import java.io.Serializable;

public abstract class MessageContent implements Serializable {
    public String extra;

    public abstract int getMessageContentType();

    public abstract String digest(Message message);
}
