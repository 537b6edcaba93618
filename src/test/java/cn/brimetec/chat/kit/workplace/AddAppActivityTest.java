/*
 * Checks the add-app screen's two lists and its category tabs. Tapping an entry in the common list
 * removes it and shows a toast. Tapping the first entry of the all-apps list appends it to the end
 * of the common list. Selecting another tab replaces the all-apps list with that category's apps,
 * for example seven entries on the third tab.
 */
package cn.brimetec.chat.kit.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.brimetec.chat.kit.channel.server.AppView;
import cn.brimetec.chat.kit.workplace.adapter.AppListAdapter;

@RunWith(RobolectricTestRunner.class)
public class AddAppActivityTest {

    private static List<String> names(RecyclerView view) {
        List<String> names = new ArrayList<>();
        for (AppView app : ((AppListAdapter) view.getAdapter()).getData()) names.add(app.getName());
        return names;
    }

    private static void tap(RecyclerView view, int position) {
        // The list is measured at 1080 pixels wide with unbounded height and laid out at that
        // height, so every row gets bound. findViewHolderForAdapterPosition can then return a
        // holder for the tapped position.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void deletesAddsAndSwitchesCategories() {
        AddAppActivity activity = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        assertEquals(Arrays.asList("考勤打卡", "日报周报", "任务"), names(activity.commonRecycleView));
        assertEquals(4, activity.appTabLayout.getTabCount());
        assertEquals("安全合规", activity.appTabLayout.getTabAt(3).getText());

        tap(activity.commonRecycleView, 0);
        assertEquals(Arrays.asList("日报周报", "任务"), names(activity.commonRecycleView));
        assertEquals("移除功能开发中", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("报销", "请假销假", "表单收集"), names(activity.appListRecycleView));
        tap(activity.appListRecycleView, 0);
        assertEquals(Arrays.asList("日报周报", "任务", "报销"), names(activity.commonRecycleView));

        activity.appTabLayout.getTabAt(2).select();
        // Advances the main looper by 300 ms so the work posted by the tab selection runs before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(7, names(activity.appListRecycleView).size());
        assertTrue(names(activity.appListRecycleView).contains("会议管理"));
    }
}
