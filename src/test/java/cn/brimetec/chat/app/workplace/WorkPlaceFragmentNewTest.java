/*
 * Tests the workplace tab: how apps are loaded and cached, the form list reached from the send-up
 * button, and the token answer given to mini-programs. start hosts a new WorkPlaceFragmentNew in a
 * plain activity. names reads app names straight from a list's CommonAppListAdapter. item lays a
 * list out at 1080 pixels wide so that the holder at a position exists. The first test runs two
 * fragments in a row: the first fetches from the server and writes the MY_APPLICATION cache, and
 * the second shows the cache at once and then the server's answer.
 */
package cn.brimetec.chat.app.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.channel.server.CommonAppListAdapter;
import cn.brimetec.chat.kit.workplace.record.LaunchRecordActivity;
import cn.brimetec.chat.kit.workplace.vo.Application;
import io.dcloud.feature.sdk.DCUniMPSDK;
import q.rorbin.badgeview.QBadgeView;

import com.zenraria.im.R;

@RunWith(RobolectricTestRunner.class)
public class WorkPlaceFragmentNewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static WorkPlaceFragmentNew start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WorkPlaceFragmentNew fragment = new WorkPlaceFragmentNew();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Reads the adapter data rather than views, so items off-screen are included and no layout is
     * needed.
     */
    static List<String> names(RecyclerView view) {
        List<String> names = new ArrayList<>();
        for (Application app : ((CommonAppListAdapter) view.getAdapter()).getData()) names.add(app.getAppName());
        return names;
    }

    static View item(RecyclerView view, int position) {
        // An exact width with an unspecified height lets the list lay out its items, so items
        // lower in the list get holders too.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loadsAppsCachesThemAndShowsTheServerAnswerOnceOnNextStart() {
        TestSupport.appServer();
        // The server's order of the six apps. The common list holds three entries, ending with the
        // add tile.
        List<String> server = Arrays.asList("__UNI__D038A61", "__UNI__BFADCDF", "__UNI__1ECA933", "task", "rmb", "card");
        WorkPlaceFragmentNew first = start();
        // Waits for both lists: the full server list, and the common list at three entries.
        TestSupport.waitUntil(() -> names(first.allAppsView).equals(server) && names(first.commonAppsView).size() == 3);
        // The common list holds the first and fourth server apps plus the addapp tile.
        assertEquals(Arrays.asList("__UNI__D038A61", "task", "addapp"), names(first.commonAppsView));
        // The cache holds an app that appears only in the full list, so it stores all apps and not
        // just the common ones.
        assertTrue(context.getSharedPreferences("MY_APPLICATION", 0).getString("APPLICATION_MAP", "").contains("__UNI__1ECA933"));
        // The first two children of topLayoutView each hold a QBadgeView as their second child,
        // with counts 12 and 15.
        assertEquals(12, ((QBadgeView) ((ViewGroup) first.topLayoutView.getChildAt(0)).getChildAt(1)).getBadgeNumber());
        assertEquals(15, ((QBadgeView) ((ViewGroup) first.topLayoutView.getChildAt(1)).getChildAt(1)).getBadgeNumber());

        // The second fragment runs in the same application, so it reads the preferences the first
        // one wrote.
        WorkPlaceFragmentNew second = start();
        // the cache (kept sorted by name) shows at once, then the server's answer replaces it
        assertEquals(Arrays.asList("__UNI__1ECA933", "__UNI__BFADCDF", "__UNI__D038A61", "card", "rmb", "task"), names(second.allAppsView));
        // The cached common list is sorted the same way, so addapp comes before task.
        assertEquals(Arrays.asList("__UNI__D038A61", "addapp", "task"), names(second.commonAppsView));
        // A one-element array lets the anonymous observer set a flag that the test reads
        // afterwards.
        boolean[] told = {false};
        second.allAppsView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // Waits until the server order is back and task is second in the common list again; the
        // cache had addapp in that place.
        TestSupport.waitUntil(() -> names(second.allAppsView).equals(server) && names(second.commonAppsView).get(1).equals("task"));
        assertEquals(3, names(second.commonAppsView).size());
        // onChanged fires only for a whole-data-set change, so the server answer replaced the list
        // through notifyDataSetChanged.
        assertTrue(told[0]);
    }

    @Test
    public void sendUpOpensTheFormsWithButtonToastAndShareSheet() {
        TestSupport.appServer();
        WorkPlaceFragmentNew fragment = start();
        fragment.sendUpView.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        LaunchRecordActivity record = Robolectric.buildActivity(LaunchRecordActivity.class, intent).setup().get();
        RecyclerView now = record.findViewById(R.id.nowListView);
        // The form screen lists 20 current forms and 9 past ones.
        assertEquals(20, now.getAdapter().getItemCount());
        assertEquals(9, ((RecyclerView) record.findViewById(R.id.hisListView)).getAdapter().getItemCount());
        // item lays the list out so that position 3 has a holder. Its button shows a toast whose
        // text carries the number 3.
        item(now, 3).findViewById(R.id.form_button_view).performClick();
        assertEquals("疫情信息第3次收集", ShadowToast.getTextOfLatestToast());
        item(now, 0).findViewById(R.id.form_share_view).performClick();
        // The share button opens a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answersGetTokenWithTheStoredIds() {
        String userId = TestSupport.signIn(context, "13800000005");
        // commit writes synchronously, so the ids are in place before the fragment starts.
        context.getSharedPreferences("config", 0).edit().putString("outid", "out-1").putString("clienttk", "ctk-1").commit();
        start();
        JSONObject[] answer = {null};
        // The answer is read right after this call, so the test relies on the callback running
        // before sendUniMPEvent returns.
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__D038A61", "get_token", null, data -> answer[0] = (JSONObject) data);
        assertEquals(userId, answer[0].getString("userId"));
        assertEquals(context.getSharedPreferences("config", 0).getString("token", null), answer[0].getString("token"));
        assertEquals("out-1", answer[0].getString("outId"));
        assertEquals("ctk-1", answer[0].getString("clienttk"));
    }
}
