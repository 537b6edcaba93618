/*
 * Tests the confirmation screen shown before an outside web page opens. The URL is displayed.
 * Confirm passes the URL and title on to the web view activity and finishes. Cancel finishes
 * without starting anything.
 */
package cn.brimetec.chat.kit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class UnknowWebActivityTest {
    private static final String URL = "http://outside.example/page";

    private UnknowWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnknowWebActivity.class)
                .putExtra("url", URL).putExtra("title", "外部");
        return Robolectric.buildActivity(UnknowWebActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper so posted click work runs before the assertions.
     */
    private void tap(UnknowWebActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmOpensThePage() {
        UnknowWebActivity activity = open();
        assertEquals(URL, ((TextView) activity.findViewById(R.id.urlTextView)).getText().toString());
        tap(activity, R.id.confirm_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WfcWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL, next.getStringExtra("url"));
        assertEquals("外部", next.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnlyFinishes() {
        UnknowWebActivity activity = open();
        tap(activity, R.id.cancel_button);
        // Cancel starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
