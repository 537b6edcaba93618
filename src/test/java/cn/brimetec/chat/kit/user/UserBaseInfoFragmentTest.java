/*
 * Exercises the signed-in user's info screen end to end. openInfo signs in and waits until the me
 * tab has stored the SNS user. tap clicks a row and builds the activity that was started for a
 * result, and handBack waits for that activity to finish and delivers its result to the info
 * screen. Each change is checked both on screen and in the server's /sns/user record.
 */
package cn.brimetec.chat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lqr.imagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.main.MeFragmentTest;
import cn.brimetec.chat.app.main.PCLoginActivityTest;
import cn.brimetec.chat.kit.R;

@RunWith(RobolectricTestRunner.class)
public class UserBaseInfoFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String uid;

    /** Signs in, lets the me tab load the SNS user, opens the info screen. */
    private Activity openInfo(String mobile) {
        uid = TestSupport.signIn(context, mobile);
        MeFragmentTest.showMeTab();
        // The info screen reads the user that the me tab saved, so it is opened only once that
        // user is in storage.
        TestSupport.waitUntil(() -> new SnsUserInfoManager(context).getUser() != null);
        return Robolectric.setupActivity(SnsUserInfoActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and runs the screen it starts for a result. */
    private static Activity tap(Activity from, int viewId, Class<? extends Activity> screen) {
        from.findViewById(viewId).performClick();
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    /**
     * Holds the intent from the last tap; handBack passes it to receiveResult, so every tap must
     * be followed by its own handBack before the next tap.
     */
    private static Intent request;

    private static void handBack(Activity from, Activity opened) {
        TestSupport.waitUntil(opened::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    public void showsTheSnsUserAndSavesAnEditedName() throws Exception {
        Activity info = openInfo("13800001901");
        assertEquals("13800001901", text(info, R.id.base_user_phone));
        assertEquals("研发部", text(info, R.id.base_user_dept));
        // A newly registered account has no name yet, so the screen shows its placeholder instead.
        assertEquals("未设置", text(info, R.id.base_user_name));

        Activity change = tap(info, R.id.name_layout, ChangeMyInfoActivity.class);
        ((EditText) change.findViewById(R.id.infoEditText)).setText("张三");
        shadowOf(change).clickMenuItem(R.id.save);
        handBack(info, change);
        assertEquals("张三", text(info, R.id.base_user_name));
        assertEquals("张三", PCLoginActivityTest.call("/sns/user/" + uid, null).get("userName").getAsString());
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        Activity info = openInfo("13800001903");
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The picker's first list item is clicked below, so this 600x400 PNG in the app's pictures
        // folder has to be the one it lists there.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picker = tap(info, R.id.avatar_layout, ImagePickerActivity.class);
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        handBack(info, picker);
        // The upload runs after the picker's result is handled, so the test waits for the success
        // toast before querying the server. The name is then expected to end in .jpg, even though
        // a PNG was written above.
        TestSupport.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PCLoginActivityTest.call("/sns/user/" + uid, null).get("avatar").getAsString().endsWith(".jpg"));
    }
}
