/*
 * Exercises the SMS-code login screen against the app-server from TestSupport. setUp builds a
 * fresh LoginActivity for each test and looks up the four controls. requestCode types a number,
 * taps the code button, waits for the expected toast and then reads the code the server recorded
 * for that number. The tests cover the number check and countdown on the code button, a right code
 * that stores id and token in the "config" preferences and opens MainActivity, and a wrong code
 * that leaves those preferences without an id.
 */
package cn.brimetec.chat.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;
import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.main.MainActivity;
import cn.brimetec.chat.kit.ChatManagerHolder;
import com.zenraria.im.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppServer server;
    private LoginActivity activity;
    private EditText phone;
    private EditText code;
    private TextView codeButton;
    private TextView loginButton;

    @Before
    public void setUp() {
        server = TestSupport.appServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling here lets work posted during creation finish before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        phone = activity.findViewById(R.id.phoneNumberEditText);
        code = activity.findViewById(R.id.authCodeEditText);
        codeButton = activity.findViewById(R.id.requestAuthCodeButton);
        loginButton = activity.findViewById(R.id.loginButton);
    }

    private String requestCode(String mobile) {
        phone.setText(mobile);
        codeButton.performClick();
        // The request completes asynchronously, so the test polls for the toast instead of
        // asserting at once. Only after the toast is the server's lastCode for the number expected
        // to be set.
        TestSupport.waitUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastCode(mobile);
    }

    @Test
    public void validNumberEnablesCodeButtonAndTapStartsCountdownAndSendsCode() {
        // A 10-digit number, and an 11-digit number starting with 12, keep the button disabled. An
        // 11-digit number starting with 166 enables it.
        phone.setText("1380000000");
        assertFalse(codeButton.isEnabled());
        phone.setText("12800000001");
        assertFalse(codeButton.isEnabled());
        phone.setText("16600000001");
        assertTrue(codeButton.isEnabled());
        String sent = requestCode("13800000001");
        assertFalse(codeButton.isEnabled());
        // During the countdown the label is one or more digits followed by a unit character, and
        // the button stays disabled.
        assertTrue(codeButton.getText().toString().matches("\\d+秒"));
        assertNotNull(sent);
        // The server issues 4-digit codes.
        assertEquals(4, sent.length());
        // after the countdown the same number, retyped, may ask again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Typing a short number first forces a real text change, so the watcher re-checks the same
        // full number.
        phone.setText("1380000000");
        phone.setText("13800000001");
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void rightCodeConnectsStoresIdsAndOpensMain() {
        // Each test uses its own number, so codes recorded on the shared server do not mix between
        // tests.
        code.setText(requestCode("13800000002"));
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
        TestSupport.waitUntil(() -> activity.isFinishing());
        String id = activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("id", null);
        assertNotNull(id);
        assertNotNull(activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
        // The chat client must be connected as the same user whose id was stored.
        assertEquals(id, ChatManagerHolder.gChatManager.getUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsFailureAndReenablesLogin() {
        // Appending a digit turns the 4-digit code into a 5-digit wrong one.
        code.setText(requestCode("13800000003") + "9");
        loginButton.performClick();
        // The button is disabled as soon as it is clicked, while the login is still pending.
        assertFalse(loginButton.isEnabled());
        // The failure toast carries a fixed prefix followed by a number that starts with 9.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败：9"));
        assertTrue(loginButton.isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("config", Context.MODE_PRIVATE).contains("id"));
    }
}
