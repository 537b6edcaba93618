/*
 * Robolectric tests that LauncherActivity finishes itself and opens login when no id and token are
 * stored in the prefs file config, or connects and opens the main screen when they are.
 */
package cn.brimetec.chat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.chat.app.login.LoginActivity;
import cn.brimetec.chat.app.main.MainActivity;
import cn.brimetec.chat.kit.ChatManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Builds and resumes the launcher, checks that it is finishing, and returns the class name of
     * the activity it started.
     */
    private String launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutStoredIdsOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void withStoredIdsConnectsAndOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("id", "launcher-user").putString("token", "launcher-token").commit();
        assertEquals(MainActivity.class.getName(), launch());
        // Checks that the stored id was used to connect the chat manager.
        assertEquals("launcher-user", ChatManagerHolder.gChatManager.getUserId());
    }
}
