package cn.brimetec.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.app.login.model.LoginResult;
import cn.brimetec.chat.kit.ChatManagerHolder;

/**
 * Shared test helpers: the app-server stand-in on 127.0.0.1, waiting for work posted to the main
 * thread, and a signed-in user.
 */
public final class TestSupport {
    private static AppServer server;

    private TestSupport() {
    }

    /** Starts the app-server stand-in once (free port on 127.0.0.1) and points the app at it. */
    public static AppServer appServer() {
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ChatManagerHolder.APP_SERVER_ADDRESS = server.address();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a user in the way the login screen does: SMS code from the stand-in's outbox, smsLogin,
     * IM connect, id and token in prefs "config". Returns the user id.
     */
    public static String signIn(Context context, String mobile) {
        AppServer appServer = appServer();
        final boolean[] sent = {false};
        AppService.Instance().requestAuthCode(mobile, new AppService.SendCodeCallback() {
            @Override
            public void onUiSuccess() {
                sent[0] = true;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                throw new AssertionError("send code failed: " + code + " " + msg);
            }
        });
        waitUntil(() -> sent[0]);
        final LoginResult[] result = {null};
        AppService.Instance().smsLogin(mobile, appServer.lastCode(mobile), new AppService.LoginCallback() {
            @Override
            public void onUiSuccess(LoginResult loginResult) {
                result[0] = loginResult;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                throw new AssertionError("login failed: " + code + " " + msg);
            }
        });
        waitUntil(() -> result[0] != null);
        ChatManagerHolder.gChatManager.connect(result[0].getUserId(), result[0].getToken());
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("id", result[0].getUserId())
                .putString("token", result[0].getToken())
                .commit();
        return result[0].getUserId();
    }
}
