/*
 * Tests how the channel services list turns the channel's menu JSON into app entries and what each
 * tap opens. start() first loads the workplace so the app catalog is cached in preferences, then
 * adds the fragment to a second host activity and lays out its list. tap() clicks a row and reads
 * the next activity started from that host. The first test opens a web page, a mini program
 * through a one-time loading screen and then directly, and a row that only shows a toast. The
 * other tests cover a failed mini-program download and the get_token event, which is answered with
 * the signed-in user's id and token.
 */
package cn.brimetec.chat.kit.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.utils.splash.UniSplashActivity;
import cn.brimetec.chat.kit.utils.splash.UniSplashFirstActivity;
import cn.brimetec.chat.kit.workplace.FirstLoadSplashActivity;
import cn.brimetec.chat.kit.workplace.vo.Application;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** Channel services list apps of the channel's menus; a tap opens them by app type (no listener set). */
@RunWith(RobolectricTestRunner.class)
public class ChannelServeFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The first menu has two children and the second is a leaf. The tests expect three rows: the
     * two children, then the leaf.
     */
    private static final String EXTRA = "{\"menuList\":[{\"label\":\"服务\",\"type\":\"UNI_KET\",\"url\":\"x\",\"children\":["
            + "{\"label\":\"任务\",\"type\":\"UNI_KET\",\"url\":\"task\"},{\"label\":\"日报\",\"type\":\"UNI_KET\",\"url\":\"__UNI__BFADCDF\"}]},"
            + "{\"label\":\"名片\",\"type\":\"UNI_KET\",\"url\":\"card\"}]}";

    /**
     * Set by start() and read by tap(), so tap() only works after start().
     */
    private AppCompatActivity host;

    private RecyclerView start() {
        // the workplace caches the app catalog that the channel services look apps up in
        AppCompatActivity workplace = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        workplace.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new cn.brimetec.chat.app.workplace.WorkPlaceFragmentNew()).commitNow();
        // The fragment is built only once the catalog JSON saved by the workplace names the leaf
        // app. Without this wait the fragment could be created before its catalog exists.
        TestSupport.waitUntil(() -> context.getSharedPreferences("MY_APPLICATION", 0).getString("APPLICATION_MAP", "").contains("card"));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChannelServeFragment fragment = ChannelServeFragment.newInstance(null, 1, EXTRA);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.common_software_view);
        // The width is fixed and the height is unspecified, so every row gets laid out. Otherwise
        // findViewHolderForAdapterPosition could return null for a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Returns null when the tap starts no activity, as for the toast row.
     */
    private Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void tapOpensWebPageOrMiniProgramOrToasts() {
        TestSupport.appServer();
        RecyclerView list = start();
        assertEquals(3, list.getAdapter().getItemCount());

        Intent web = tap(list, 0);
        assertEquals(WfcWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://sns.corp.example/w/issues", web.getStringExtra("url"));

        // The first tap on the mini program goes through the loading screen, which fetches the
        // package before opening it.
        Intent load = tap(list, 1);
        assertEquals(FirstLoadSplashActivity.class.getName(), load.getComponent().getClassName());
        FirstLoadSplashActivity loading = Robolectric.buildActivity(FirstLoadSplashActivity.class, load).setup().get();
        Intent[] opened = {null};
        // The download finishes off the main thread. The loop idles the main looper in 100 ms
        // steps until the loading screen starts its next activity, and the one-element array
        // carries that intent out of the lambda.
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (opened[0] = shadowOf(loading).getNextStartedActivity()) != null;
        });
        assertEquals(UniSplashFirstActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("__UNI__BFADCDF", opened[0].getStringExtra("appid"));
        assertTrue(loading.isFinishing());
        assertTrue(DCUniMPSDK.getInstance().isExistsApp("__UNI__BFADCDF"));

        // The same row now opens the splash screen straight away, because the SDK already holds
        // the app installed above.
        Intent released = tap(list, 1);
        assertEquals(UniSplashActivity.class.getName(), released.getComponent().getClassName());
        assertEquals("__UNI__BFADCDF", released.getStringExtra("appid"));

        tap(list, 2);
        assertEquals("功能正在开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadToastsAndFinishes() {
        Application app = new Application();
        // Nothing listens on port 1 of the loopback address, so the connection is refused and the
        // download fails.
        app.setPhoneAppUrl("http://127.0.0.1:1/a.wgt");
        FirstLoadSplashActivity loading = Robolectric.buildActivity(FirstLoadSplashActivity.class, new Intent().putExtra("application", app)).setup().get();
        TestSupport.waitUntil(loading::isFinishing);
        assertEquals("小程序加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersGetTokenWithUserIdAndToken() throws Exception {
        String userId = TestSupport.signIn(context, "13800000006");
        // The returned list is unused; start() runs only so the channel services exist before the
        // event is sent.
        start();
        JSONObject[] answer = {null};
        // The answer is read right after the call, so the test relies on the callback running
        // before sendUniMPEvent returns.
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__BFADCDF", "get_token", null, data -> answer[0] = (JSONObject) data);
        assertEquals(userId, answer[0].getString("userId"));
        assertEquals(context.getSharedPreferences("config", 0).getString("token", null), answer[0].getString("token"));
    }
}
