/*
 * Tests the conference creation screen. create fills in the title and description, clicks create
 * and drains the main looper. Each test then inspects AVEngineKit's current session, the latest
 * toast and whether the screen finished. Because the current session is shared through
 * AVEngineKit.Instance(), endSession runs after every test and ends any session still running.
 */
package cn.brimetec.chat.kit.voip.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.avenginekit.CallSession;

@RunWith(RobolectricTestRunner.class)
public class CreateConferenceActivityTest {

    private CreateConferenceActivity create(String title, String desc) {
        CreateConferenceActivity activity = Robolectric.buildActivity(CreateConferenceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.titleEditText)).setText(title);
        ((EditText) activity.findViewById(R.id.descEditText)).setText(desc);
        activity.findViewById(R.id.createButton).performClick();
        // Idling the main looper runs the tasks the click posted, so the session, toast and
        // finishing state are settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void endSession() {
        CallSession session = AVEngineKit.Instance().getCurrentSession();
        if (session != null) {
            session.endCall();
        }
    }

    @Test
    public void createsAConferenceHostedByMe() {
        String me = TestSupport.signIn(RuntimeEnvironment.getApplication(), "13800000022");
        CreateConferenceActivity activity = create("周会", "讨论进度");
        CallSession session = AVEngineKit.Instance().getCurrentSession();
        assertEquals("周会", session.getTitle());
        assertEquals("讨论进度", session.getDesc());
        assertEquals(me, session.getHost());
        assertEquals("会议已创建", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusals() {
        // A title of a single space is refused like an empty one: no session starts and the screen
        // stays open.
        CreateConferenceActivity activity = create(" ", "");
        assertNull(AVEngineKit.Instance().getCurrentSession());
        assertEquals("请输入会议标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With a conference already running, creating another must fail and leave the running one
        // as the current session.
        CallSession running = AVEngineKit.Instance().startConference("c1", false, "1234", "u", "旧会", "", false, false, false, null);
        activity = create("新会", "");
        assertEquals(running, AVEngineKit.Instance().getCurrentSession());
        assertEquals("创建会议失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
