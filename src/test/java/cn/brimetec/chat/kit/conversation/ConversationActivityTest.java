/*
 * Tests the channel conversation screen end to end. The workplace catalog is loaded, a channel is
 * created whose extra JSON holds the menus, and the activity is opened and recreated. The switch
 * button flips the pager between the chat page and the services page. Menu buttons open a popup of
 * child items or act at once when they have no children. click() idles the main looper before
 * reading the next started activity, and popupItem() reaches a child through the most recent popup
 * window.
 */
package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.workplace.WorkPlaceFragmentNew;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.view.NoSwipeViewPager;
import cn.brimetec.chat.kit.workplace.vo.Application;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

/** A channel's screen pages to its services; its menus open apps and pages. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    /**
     * The first menu holds a mini program and a web page as children. The second menu is a leaf
     * that opens a mini program.
     */
    private static final String EXTRA = "{\"menuList\":[{\"label\":\"应用\",\"type\":\"UNI_KET\",\"url\":\"\",\"children\":["
            + "{\"label\":\"日报\",\"type\":\"UNI_KET\",\"url\":\"__UNI__BFADCDF\"},{\"label\":\"任务\",\"type\":\"WEB_KET\",\"url\":\"http://example.test/task\"}]},"
            + "{\"label\":\"新闻\",\"type\":\"UNI_KET\",\"url\":\"__UNI__1ECA933\"}]}";
    private final Context context = RuntimeEnvironment.getApplication();
    private ConversationActivity activity;

    /**
     * Idles the main looper so click handlers that post their work have run before the started
     * intent is read.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps the menu button to show its submenu, then returns the child at the given index from the
     * popup's content layout.
     */
    private View popupItem(Button menu, int index) {
        click(menu);
        View content = shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView();
        return ((LinearLayout) content.findViewById(R.id.layout_subcustommenu)).getChildAt(index);
    }

    /**
     * A mini program opens either with its id under "appid" or with the Application parcelable
     * under "application". Reading whichever is present keeps the assertion independent of whether
     * the app is already installed.
     */
    private static String miniProgram(Intent intent) {
        return intent.hasExtra("appid") ? intent.getStringExtra("appid") : ((Application) intent.getParcelableExtra("application")).getAppName();
    }

    @Test
    public void channelPagesToServicesAndMenusOpenAppsAndPages() {
        TestSupport.appServer();
        TestSupport.signIn(context, "13900000013");
        AppCompatActivity workplace = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        workplace.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkPlaceFragmentNew()).commitNow();
        // The second menu's app must be in the cached catalog before the channel screen reads it.
        TestSupport.waitUntil(() -> context.getSharedPreferences("MY_APPLICATION", 0).getString("APPLICATION_MAP", "").contains("__UNI__1ECA933"));
        String[] channel = {null};
        // EXTRA is handed over as the channel's extra data, and this is where the menus come from.
        // On success the new channel id is stored in the one-element array.
        ChatManager.Instance().createChannel(null, "研发频道", null, "", EXTRA, new GeneralCallback2() {
            @Override
            public void onSuccess(String result) {
                channel[0] = result;
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        TestSupport.waitUntil(() -> channel[0] != null);
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Channel, channel[0]));
        // Re-created as on a rotation: Android restores the pages.
        activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().recreate().get();

        NoSwipeViewPager pager = activity.findViewById(R.id.conversationViewPager);
        Button switchButton = activity.findViewById(R.id.channelSwitchButton);
        click(switchButton);
        // Page 1 holds the services list, and the next assertion checks that it is on screen.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.common_software_view).isShown());
        click(switchButton);
        assertEquals(0, pager.getCurrentItem());

        LinearLayout menus = activity.findViewById(R.id.channelMenusLayout);
        // Child 0 is the menu with children, so its items are reached through popupItem(). Child 1
        // is a leaf and is clicked directly.
        Button apps = (Button) menus.getChildAt(0);
        Intent web = click(popupItem(apps, 1));
        assertEquals(WfcWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.test/task", web.getStringExtra("url"));
        assertEquals("__UNI__BFADCDF", miniProgram(click(popupItem(apps, 0))));
        assertEquals("__UNI__1ECA933", miniProgram(click(menus.getChildAt(1))));
    }
}
