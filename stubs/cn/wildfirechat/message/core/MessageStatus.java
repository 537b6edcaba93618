// Stand-in for the IM client SDK's message status.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending, Sent, Send_Failure, Mentioned, AllMentioned, Unread, Readed, Played
}
