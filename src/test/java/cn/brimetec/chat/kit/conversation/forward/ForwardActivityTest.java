/*
 * Tests forwarding a news message. A friend's conversation is created by receiving a message from
 * that friend, and ForwardActivity is opened with the message. The test taps the first
 * conversation row and confirms in the dialog, then waits for the activity to finish. It finally
 * checks that the conversation's newest message is an outgoing copy of the news content.
 */
package cn.brimetec.chat.kit.conversation.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.NewsMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {

    @Test
    public void forwardedMessageArrivesInThePickedConversation() {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "13900000014");
        Conversation friend = new Conversation(Conversation.ConversationType.Single, "friend14");
        // Receiving this message creates the conversation. The test relies on it being the first
        // row in the forward list.
        ChatManager.Instance().receiveMessage(friend, "friend14", new TextMessageContent("你好"));
        Message message = new Message();
        message.content = new NewsMessageContent("周报", "本周进展", "http://example.com/report");

        ForwardActivity activity = Robolectric.buildActivity(ForwardActivity.class, new Intent().putExtra("message", message)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = activity.findViewById(R.id.forwardRecyclerView);
        // Measure spec 0 means unspecified with size 0. The layout that follows gives the rows
        // real bounds, so getChildAt(0) is a laid-out row.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        recyclerView.getChildAt(0).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The activity finishes only after the send completes, so the toast and the stored message
        // are checked after this wait.
        TestSupport.waitUntil(activity::isFinishing);

        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The last element is taken as the newest message. It must be the outgoing news copy, not
        // the friend's text.
        List<Message> messages = ChatManager.Instance().getMessages(friend, 0, true, 10, null);
        Message last = messages.get(messages.size() - 1);
        assertEquals(MessageDirection.Send, last.direction);
        assertTrue(last.content instanceof NewsMessageContent);
        assertEquals("周报", ((NewsMessageContent) last.content).getTitle());
    }
}
