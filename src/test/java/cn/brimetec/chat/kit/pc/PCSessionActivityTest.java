/*
 * Tests the PC session screen. Its title reflects whether a PC is logged in. The mute icon follows
 * the chat manager's mute setting after a tap. The file helper opens the file transfer
 * conversation. Kick-off removes the PC session and closes the screen.
 */
package cn.brimetec.chat.kit.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class PCSessionActivityTest {

    @Test
    public void muteFollowsTheIconFileHelperOpensAndKickOffEndsThePcSession() {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "13800002102");
        // This activity is built before pcLogin, so no PC is online yet.
        assertEquals("电脑未登录", Robolectric.setupActivity(PCSessionActivity.class).getTitle().toString());
        ChatManager.Instance().pcLogin("pc-21", 1);
        PCSessionActivity screen = Robolectric.setupActivity(PCSessionActivity.class);
        // The icon is identified by the resource id it was inflated from.
        assertEquals(R.drawable.pc_phone_unmuted, shadowOf(screen.muteImageView.getDrawable()).getCreatedFromResId());
        screen.muteImageView.performClick();
        // The mute change reaches the chat manager asynchronously, so the icon is checked only
        // once the setting has flipped.
        TestSupport.waitUntil(() -> ChatManager.Instance().isMuteNotificationWhenPcOnline());
        assertEquals(R.drawable.pc_phone_muted, shadowOf(screen.muteImageView.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.fileHelperImageView).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wfc_file_transfer", ((Conversation) next.getSerializableExtra("conversation")).target);

        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        screen.kickOffPCButton.performClick();
        // The screen finishes only after the kick-off succeeds, and then no PC session remains.
        TestSupport.waitUntil(screen::isFinishing);
        assertTrue(ChatManager.Instance().getPCOnlineInfos().isEmpty());
    }
}
