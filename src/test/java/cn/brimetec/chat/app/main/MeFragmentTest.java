/*
 * Tests the Me tab and the screens it leads to, each on a user signed in through TestSupport with
 * its own number. showMeTab is public and static; it hosts a new MeFragment in a plain
 * FragmentActivity. The tests check the name and account lines and the tap that opens the profile.
 * Logout must clear the chat user, every config preference and the stored SNS user, and restart
 * LoginActivity with the task cleared. The notification switch must turn global silence on, and
 * the chosen theme must be kept so that applyTheme restores it.
 */
package cn.brimetec.chat.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.login.LoginActivity;
import cn.brimetec.chat.app.me.MsgNotifySettingActivity;
import cn.brimetec.chat.app.me.SettingActivity;
import cn.brimetec.chat.kit.user.SnsUserInfoActivity;
import cn.brimetec.chat.kit.user.SnsUserInfoManager;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static MeFragment showMeTab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MeFragment fragment = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void meTabShowsMyNameAndAccountAndOpensMyInfo() {
        String uid = TestSupport.signIn(context, "13800001801");
        // The display name is changed before the tab is built, so the check reflects what the
        // fragment shows on first display. The callback is null because nothing waits on it.
        ChatManager.Instance().modifyMyInfo(Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName, "小明")), null);
        MeFragment me = showMeTab();
        assertEquals("小明", me.nameTextView.getText().toString());
        // The account line is a fixed prefix followed by the user id that signIn returned.
        assertEquals("账号：" + uid, me.accountTextView.getText().toString());
        me.meLinearLayout.performClick();
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertEquals(SnsUserInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutClearsConfigAndOpensLogin() {
        TestSupport.signIn(context, "13800001802");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(com.zenraria.im.R.id.logoutButton).performClick();
        assertNull(ChatManager.Instance().getUserId());
        // Every key in config must be gone, not just id and token.
        assertTrue(context.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(new SnsUserInfoManager(context).getUser());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void notificationSwitchSetsGlobalSilent() {
        TestSupport.signIn(context, "13800001803");
        MsgNotifySettingActivity screen = Robolectric.setupActivity(MsgNotifySettingActivity.class);
        CompoundButton silent = screen.findViewById(com.zenraria.im.R.id.silentSwitch);
        silent.performClick();
        // Silence is set through the chat client, so the test polls for it instead of asserting
        // right after the click.
        TestSupport.waitUntil(() -> ChatManager.Instance().isGlobalSilent());
    }

    @Test
    public void themeChoiceIsKeptAndAppliedAtStart() {
        MeFragment me = showMeTab();
        // theme() opens a chooser dialog. In this dialog, item index 1 leads to night mode.
        me.theme();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resetting to day mode gives applyTheme something to change. Reading the stored choice
        // must set night mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        MeFragment.applyTheme(context);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is process-wide static state, so it is put back to day mode for
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
