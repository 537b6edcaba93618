/*
 * Tests that IM events raised while no uni-app SDK instance is registered are held in
 * ChatManagerHolder's queue. appletInit() on the module drains the queue into its instance as
 * global events, in one go. Later events reach the instance without another init. The message
 * payload carries the uid, the digest and the conversation target, and a reconnect ends with a
 * connection status event.
 */
package cn.brimetec.chat.kit.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zenraria.plugins.WildfireModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import io.dcloud.feature.uniapp.AbsSDKInstance;

@RunWith(RobolectricTestRunner.class)
public class GlobalEventForwarderTest {

    @Test
    public void imEventsAreQueuedUntilAppletInitThenFiredAtOnce() {
        ChatManager im = ChatManagerHolder.gChatManager;
        // Reconnecting as u-forward gives a known connected state before any events are checked.
        im.disconnect(false, false);
        im.connect("u-forward", "token");
        idle();
        // With no instance and an empty queue, the early message below is the only queued event.
        ChatManagerHolder.mUniSDKInstance = null;
        ChatManagerHolder.qGlobalEvent.clear();
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, "alice");
        Message early = im.receiveMessage(conversation, "alice", new TextMessageContent("早上好"));
        idle();
        // Exactly one event is queued for the one message.
        assertEquals(1, ChatManagerHolder.qGlobalEvent.size());

        WildfireModule module = new WildfireModule();
        module.mUniSDKInstance = new AbsSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        module.appletInit();
        // appletInit() empties the queue and hands its single event to the module's instance.
        assertTrue(ChatManagerHolder.qGlobalEvent.isEmpty());
        List<Map.Entry<String, Map<String, Object>>> events = module.mUniSDKInstance.getGlobalEvents();
        assertEquals(1, events.size());
        assertEquals("onReceiveMessage", events.get(0).getKey());
        JSONObject data = (JSONObject) events.get(0).getValue();
        assertEquals(early.messageUid, data.getLongValue("messageUid"));
        assertEquals("早上好", data.get("digest"));
        assertEquals("alice", data.getJSONObject("conversation").get("target"));

        im.receiveMessage(conversation, "alice", new TextMessageContent("晚安"));
        idle();
        events = module.mUniSDKInstance.getGlobalEvents();
        // The new message goes straight to the instance and is appended after the queued one.
        assertEquals(2, events.size());
        assertEquals("晚安", ((JSONObject) events.get(1).getValue()).get("digest"));
        im.disconnect(false, false);
        im.connect("u-forward", "token");
        idle();
        events = module.mUniSDKInstance.getGlobalEvents();
        // Other status events may come before it, so only the last event is checked to be
        // Connected.
        Map.Entry<String, Map<String, Object>> last = events.get(events.size() - 1);
        assertEquals("onConnectionStatusChange", last.getKey());
        assertEquals(ConnectionStatus.ConnectionStatusConnected, last.getValue().get("status"));
    }

    /**
     * Runs the callbacks that the chat manager posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
