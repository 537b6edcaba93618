/*
 * Checks that confirming or cancelling a desktop login on the phone is reported to the app server.
 * call plays the desktop side over HTTP with OkHttp. tapOnNewSession creates a session, opens
 * PCLoginActivity with that session's token, taps a button and waits for the screen to finish.
 * Each session's status is then read back: 1 after confirm and 2 after cancel.
 */
package cn.brimetec.chat.app.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.ChatManagerHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class PCLoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The app server's "result" for GET path, or POST path with the JSON body (what a PC client does). */
    public static JsonObject call(String path, String json) throws IOException {
        // The path is appended to the shared server address. A JSON body makes the request a POST
        // with application/json; a null body leaves it a GET.
        Request.Builder request = new Request.Builder().url(ChatManagerHolder.APP_SERVER_ADDRESS + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        // The call blocks the test thread. The body is read as a string and parsed, and only its
        // "result" object is returned.
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("result");
    }

    private String tapOnNewSession(int buttonId) throws IOException {
        // Every tap gets a new session, so the confirm and cancel statuses are checked
        // independently.
        String token = call("/pc_session", "{\"clientId\":\"pc-21\"}").get("token").getAsString();
        PCLoginActivity screen = Robolectric.buildActivity(PCLoginActivity.class,
                new Intent(context, PCLoginActivity.class).putExtra("token", token)).setup().get();
        screen.findViewById(buttonId).performClick();
        // Finishing marks that the server reply has been handled, after which the toast can be
        // read.
        TestSupport.waitUntil(screen::isFinishing);
        return token;
    }

    @Test
    public void confirmAndCancelReachTheAppServer() throws IOException {
        TestSupport.signIn(context, "13800002101");
        String confirmed = tapOnNewSession(com.zenraria.im.R.id.confirmButton);
        assertEquals("已确认电脑登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("/pc_session/" + confirmed, null).get("status").getAsInt());
        String canceled = tapOnNewSession(com.zenraria.im.R.id.cancelButton);
        assertEquals("已取消电脑登录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, call("/pc_session/" + canceled, null).get("status").getAsInt());
    }
}
