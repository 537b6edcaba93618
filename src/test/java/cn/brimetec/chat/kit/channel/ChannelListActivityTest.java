/*
 * Walks a channel from creation to opening its conversation. With a freshly signed-in user the
 * channel list starts empty. The createChannel menu item starts CreateChannelActivity, and the
 * portrait tap asks ImagePickerActivity for a result, which the test supplies as an image path.
 * Once name and description are filled in, the confirm item creates the channel and finishes the
 * screen. Pausing and resuming the list is expected to refresh it. The new channel must then be
 * listed with stored info matching the inputs, and tapping its row must open ConversationActivity
 * for that channel.
 */
package cn.brimetec.chat.kit.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.ImagePickerActivity;
import com.lqr.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    @Test
    public void createdChannelIsListedAndOpensItsConversation() {
        // A new number means the user owns no channels yet, so the list starts at zero.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "13900000011");
        ActivityController<ChannelListActivity> list = Robolectric.buildActivity(ChannelListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = list.get().findViewById(R.id.channelRecyclerView);
        assertEquals(0, recyclerView.getAdapter().getItemCount());

        Toolbar listBar = list.get().findViewById(R.id.action_bar);
        // performIdentifierAction returns true only when the menu item handled the action.
        assertTrue(listBar.getMenu().performIdentifierAction(R.id.createChannel, 0));
        Intent createIntent = shadowOf(list.get()).getNextStartedActivity();
        CreateChannelActivity create = Robolectric.buildActivity(CreateChannelActivity.class, createIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        create.portraitImageView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result has the picker's shape: a list of ImageItem under EXTRA_RESULT_ITEMS, here
        // holding one path.
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(new ImageItem("/sdcard/p.png"))));
        // receiveResult delivers the result to the activity as the answer to that request intent.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        Toolbar createBar = create.findViewById(R.id.action_bar);
        // Confirm starts disabled; once name and description are set it accepts the action.
        assertFalse(createBar.getMenu().findItem(R.id.confirm).isEnabled());
        create.nameInputEditText.setText("研发频道");
        create.descInputEditText.setText("研发部的通知");
        assertTrue(createBar.getMenu().performIdentifierAction(R.id.confirm, 0));
        // Creating the channel is asynchronous, so the test waits for the screen to finish.
        TestSupport.waitUntil(create::isFinishing);

        // The same list controller is reused, so the recyclerView taken earlier is the one that
        // must now show the channel.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        // The user's only channel sits at index 0.
        String channelId = ChatManager.Instance().getMyChannels().get(0);
        ChannelInfo info = ChatManager.Instance().getChannelInfo(channelId, false);
        assertEquals("研发部的通知", info.desc);
        assertEquals("/sdcard/p.png", info.portrait);
        // measure(0, 0) passes unspecified specs. Laying out at 480x800 then makes child 0 exist
        // for the text check.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        assertEquals("研发频道", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.itemNameTextView)).getText().toString());

        recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        // Conversations are compared with equals, so both the type and the channel id must match.
        assertEquals(new Conversation(Conversation.ConversationType.Channel, channelId), open.getSerializableExtra("conversation"));
    }
}
