/*
 * Bridges the chat SDK's message and connection callbacks to global events fired through
 * ChatManagerHolder. register attaches one listener of each kind to the given ChatManager. The
 * message listener turns every message of a batch into its own event, carrying a compact JSON
 * summary built by toJson. The status listener wraps the integer status in a JSON object under
 * "status".
 */
package cn.brimetec.chat.kit.uni;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;

/**
 * Turns IM events into mini-program global events: "onReceiveMessage" per received message and
 * "onConnectionStatusChange" per status change.
 */
public class GlobalEventForwarder {
    /**
     * The ChatManager whose listeners are attached, compared by identity to skip repeat
     * registration.
     */
    private static ChatManager registered;

    public static synchronized void register(ChatManager chatManager) {
        // The same instance again: returning here keeps the listeners from being added twice,
        // which would fire each event twice.
        if (chatManager == registered) {
            return;
        }
        registered = chatManager;
        chatManager.addOnReceiveMessageListener(new OnReceiveMessageListener() {
            @Override
            public void onReceiveMessage(List<Message> messages, boolean hasMore) {
                for (Message message : messages) {
                    ChatManagerHolder.fireGlobalEvent("onReceiveMessage", toJson(message));
                }
            }
        });
        chatManager.addConnectionChangeListener(new OnConnectionStatusChangeListener() {
            @Override
            public void onConnectionStatusChange(int status) {
                JSONObject data = new JSONObject();
                data.put("status", status);
                ChatManagerHolder.fireGlobalEvent("onConnectionStatusChange", data);
            }
        });
    }

    /**
     * Only these summary fields are sent. The conversation type goes out as its numeric value, and
     * digest is the text the content returns for this message.
     */
    private static JSONObject toJson(Message message) {
        JSONObject conversation = new JSONObject();
        conversation.put("type", message.conversation.type.getValue());
        conversation.put("target", message.conversation.target);
        conversation.put("line", message.conversation.line);
        JSONObject data = new JSONObject();
        data.put("messageUid", message.messageUid);
        data.put("conversation", conversation);
        data.put("sender", message.sender);
        data.put("contentType", message.content.getMessageContentType());
        data.put("digest", message.content.digest(message));
        data.put("serverTime", message.serverTime);
        return data;
    }
}
