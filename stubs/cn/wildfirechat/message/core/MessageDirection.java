// Stand-in for the IM client SDK's message direction.
package cn.wildfirechat.message.core;

public enum MessageDirection {
    Send, Receive
}
