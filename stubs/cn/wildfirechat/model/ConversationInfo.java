// Stand-in for the IM client SDK's conversation-list entry.
package cn.wildfirechat.model;

import java.io.Serializable;

import cn.wildfirechat.message.Message;

public class ConversationInfo implements Serializable {
    public Conversation conversation;
    public Message lastMessage;
    public long timestamp;
    public int unreadCount;
}
