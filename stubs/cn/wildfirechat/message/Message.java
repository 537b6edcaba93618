// Stand-in for the IM client SDK's message record.
package cn.wildfirechat.message;

import java.io.Serializable;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

/**
 * Serializable here; the SDK's Message is Parcelable instead.
 */
public class Message implements Serializable {
    public long messageId;
    public long messageUid;
    public Conversation conversation;
    public String sender;
    public MessageContent content;
    public MessageDirection direction;
    public MessageStatus status;
    public long serverTime;

    public Message() {
    }
}
