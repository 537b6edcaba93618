/*
 * Starts the app the way the launcher does and inspects the first real screen. The test brings up
 * the app-server through TestSupport and resolves the manifest's launch intent. It starts that
 * activity, follows the intent it fires to a second activity, and walks that screen's view tree to
 * print every visible text. It then renders the decor view into a PNG under target and asserts
 * that the screen is LoginActivity and shows the expected button text. Robolectric runs with
 * native graphics and fixed screen qualifiers, so the drawn bitmap has real pixels and a set size.
 */
package cn.brimetec.chat.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.login.LoginActivity;

/**
 * The start command: app-server stand-in up, the launcher activity started as Android starts it,
 * the screen it opens printed and saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    /**
     * Collects visible texts depth-first into out, in view-tree order, as "SimpleClassName: text".
     * A view that is not shown ends the walk for its whole subtree, because isShown also looks at
     * ancestors.
     */
    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty input field still reports what it
            // prompts for. A view with neither text nor hint adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the activity class by name from the intent's component, so the intent must name a
        // class that exists on the test classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start, resume and visible. Idling the main looper afterwards runs
        // posted work, so a redirect made by the launcher is recorded before the caller looks for
        // it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        AppServer server = TestSupport.appServer();
        System.out.println("app server stand-in: " + server.address());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity launcher = start(launch);
        // The launcher is expected to hand off to another screen. getNextStartedActivity takes the
        // intent Robolectric recorded for that start.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(launcher.getClass().getSimpleName() + " opened no screen", next);
        Activity screen = start(next);

        List<String> shown = new ArrayList<>();
        View root = screen.getWindow().getDecorView().getRootView();
        texts(root, shown);
        System.out.println("screen: " + screen.getClass().getName());
        for (String line : shown) {
            System.out.println("  " + line);
        }
        // The bitmap is sized from the laid-out root, whose size follows from the Config
        // qualifiers. ARGB_8888 keeps full colour for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");

        assertTrue(screen instanceof LoginActivity);
        // The text is checked through the collected list, so the button label has to be visible
        // and non-empty to pass.
        assertTrue(shown.toString().contains("获取验证码"));
    }
}
