/*
 * Tests how a single conversation renders each message type and reacts to taps. open() delivers
 * the given contents from "bob" before the activity starts, so they load as history in order.
 * card() lays out a very tall list so each row exists and returns the type-specific view inside a
 * row's content frame. The first test walks seven card types by position and then checks that only
 * bob's new message is appended. The second test covers a failed file download, unsupported
 * conferences, a failed conference join and an H5 card with no extra data.
 */
package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;
import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.brimetec.chat.kit.conversation.message.CompositeMessageContentActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.*;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** Each card of a conversation shows its data and reacts to its tap; new messages appear. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Conversation bob = new Conversation(Conversation.ConversationType.Single, "bob");
    private ConversationActivity activity;
    private RecyclerView list;

    /**
     * Idling after delivery lets the received messages settle before the activity loads the
     * conversation.
     */
    private void open(MessageContent... contents) {
        for (MessageContent content : contents) {
            ChatManager.Instance().receiveMessage(bob, "bob", content);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(context, ConversationActivity.class).putExtra("conversation", bob);
        activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.messageRecyclerView);
    }

    private View card(int position) {
        // The height is a fixed 20000 so all seven or eight rows get laid out and
        // findViewHolderForAdapterPosition finds each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contentFrameLayout)).getChildAt(0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsShowTheirDataAndReactToTaps() {
        AppServer server = TestSupport.appServer();
        TestSupport.signIn(context, "13900000012");
        Message quoted = new Message();
        quoted.sender = "bob";
        quoted.content = new TextMessageContent("早上好");
        // The positions follow this order: H5 card 0, uni card 1, sticker 2, composite 3,
        // conference invite 4, file 5, sound 6.
        open(new ChannelH5MessageContent("周报", "第3周", "{\"部门\":\"研发部\"}", "http://example.test/report"),
                new ChannelUniMessageContent("打卡", "{}", "__UNI__D038A61,hello"),
                new StickerMessageContent("http://127.0.0.1:1/s.png", 80, 80),
                new CompositeMessageContent("聊天记录", Collections.singletonList(quoted)),
                new ConferenceInviteMessageContent("call-1", "bob", "周会", "每周例会", 0, false, "1234"),
                new FileMessageContent("manual.wgt", 5, server.address() + "/apps/__UNI__D038A61.wgt"),
                new SoundMessageContent("http://example.test/a.amr", 3));
        assertEquals(7, list.getAdapter().getItemCount());

        // The extra JSON has one key-value pair, and the first row of the extra layout shows its
        // value.
        assertEquals("研发部", text(((LinearLayout) card(0).findViewById(R.id.extraLayout)).getChildAt(0), R.id.content));
        Intent web = tap(card(0));
        assertEquals(WfcWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.test/report", web.getStringExtra("url"));

        Intent uni = tap(card(1));
        // The text after the comma in the uni card's third argument must reach the opened intent,
        // under "arguments" or under "message".
        assertEquals("hello", uni.hasExtra("arguments") ? uni.getStringExtra("arguments") : uni.getStringExtra("message"));

        // A sticker tap starts nothing and only shows a toast. A long press opens a dialog whose
        // first item leads to ForwardActivity.
        assertNull(tap(card(2)));
        assertEquals("TODO", ShadowToast.getTextOfLatestToast());
        assertTrue(card(2).performLongClick());
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("转发", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());

        assertTrue(text(card(3), R.id.contentTextView).contains("早上好"));
        Intent composite = tap(card(3));
        // The composite screen lists the one quoted message.
        RecyclerView inner = Robolectric.buildActivity(CompositeMessageContentActivity.class, composite).setup().get().findViewById(R.id.messageRecyclerView);
        assertEquals(1, inner.getAdapter().getItemCount());

        tap(card(4));
        assertEquals("call-1", AVEngineKit.Instance().getCurrentSession().getCallId());
        // Ending the call clears the current session that this tap created.
        AVEngineKit.Instance().getCurrentSession().endCall();

        card(5).performClick();
        Intent[] view = {null};
        // The file is downloaded from the app server first, so the view intent appears only later.
        // It carries a content URI and the file is saved under its own name.
        TestSupport.waitUntil(() -> (view[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("content", view[0].getData().getScheme());
        assertTrue(new File(Config.FILE_SAVE_DIR, "manual.wgt").length() > 0);

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The 3000 ms duration registered for the URL lets the shadow player prepare. The listener
        // captures each player that gets created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://example.test/a.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The sound content's duration of 3 is shown with the double-quote seconds mark.
        assertEquals("3''", text(card(6), R.id.durationTextView));
        // The first tap starts playback and shows the indicator. The second tap stops it and hides
        // the indicator.
        tap(card(6));
        assertTrue(players.get(0).isReallyPlaying());
        assertEquals(View.VISIBLE, card(6).findViewById(R.id.playStatusIndicator).getVisibility());
        tap(card(6));
        assertEquals(View.GONE, card(6).findViewById(R.id.playStatusIndicator).getVisibility());

        // The message from carol belongs to another conversation, so only bob's message is added
        // and the count goes from 7 to 8.
        ChatManager.Instance().receiveMessage(new Conversation(Conversation.ConversationType.Single, "carol"), "carol", new TextMessageContent("别处"));
        ChatManager.Instance().receiveMessage(bob, "bob", new TextMessageContent("你好"));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // For a text message the card itself is the TextView.
        assertEquals("你好", ((TextView) card(7)).getText().toString());
    }

    @Test
    public void failedDownloadAndUnsupportedOrRefusedConferenceToast() {
        AppServer server = TestSupport.appServer();
        TestSupport.signIn(context, "13900000112");
        open(new FileMessageContent("gone.wgt", 5, server.address() + "/apps/none.wgt"),
                new ConferenceInviteMessageContent("call-2", "bob", "周会", "", 0, false, null),
                new ChannelH5MessageContent("周报", "", null, ""));
        // With null extra data, no extra rows are added to the H5 card.
        assertEquals(0, ((LinearLayout) card(2).findViewById(R.id.extraLayout)).getChildCount());
        tap(card(0));
        // none.wgt does not exist on the app server, so the download fails with a toast.
        TestSupport.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Conference support is a static switch. The finally block turns it back on whether or not
        // the assertions pass.
        AVEngineKit.setSupportConference(false);
        try {
            tap(card(1));
            assertEquals("不支持会议", ShadowToast.getTextOfLatestToast());
            assertNull(AVEngineKit.Instance().getCurrentSession());
        } finally {
            AVEngineKit.setSupportConference(true);
        }
        // With call-3 already running, joining the invite fails and call-3 remains the current
        // session.
        AVEngineKit.Instance().startConference("call-3", false, null, "bob", "评审会", "", false, false, false, null);
        tap(card(1));
        assertEquals("加入会议失败", ShadowToast.getTextOfLatestToast());
        assertEquals("call-3", AVEngineKit.Instance().getCurrentSession().getCallId());
        AVEngineKit.Instance().getCurrentSession().endCall();
    }
}
