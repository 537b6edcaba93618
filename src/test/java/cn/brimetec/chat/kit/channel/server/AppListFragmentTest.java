/*
 * Tests that the app list fragment turns a list of app keys into rows by looking each key up in
 * the workplace's static application map. Keys with no entry are dropped, and an empty key list
 * shows the empty-state tip instead.
 */
package cn.brimetec.chat.kit.channel.server;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.vo.AppViewList;
import cn.brimetec.chat.kit.workplace.vo.Application;

/**
 * Each test builds its own host activity and fragment. Only the static map is shared between
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    @Test
    public void emptyKeyListShowsTheEmptyTip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With no keys the tip view must be visible.
        AppListFragment fragment = AppListFragment.newInstance(new AppViewList(null, new ArrayList<>()));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.app_null_tips).getVisibility());
    }

    @Test
    public void keyListShowsTheKnownAppsOfTheWorkplace() {
        Application app = new Application();
        app.setAppName("__UNI__A");
        // The map is static, so this entry stays for any later code that reads it.
        ApplicationModel.applicationMap.put("__UNI__A", app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the first key is in the map, so one row is expected out of two keys.
        AppListFragment fragment = AppListFragment.newInstance(new AppViewList(null, Arrays.asList("__UNI__A", "__UNI__NONE")));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, ((RecyclerView) fragment.getView().findViewById(R.id.app_list_view)).getAdapter().getItemCount());
    }
}
