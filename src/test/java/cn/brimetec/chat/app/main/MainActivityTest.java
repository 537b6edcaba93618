/*
 * Checks the signed-in main screen. The bottom navigation must drive the ViewPager and the
 * activity title, and a workplace tile must open its H5 app in WfcWebViewActivity. The test signs
 * a user in through TestSupport before building MainActivity. Tabs are selected out of order, so
 * every selection moves the pager to a different page.
 */
package cn.brimetec.chat.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.app.workplace.WorkPlaceFragmentNew;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import com.zenraria.im.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Scans only the RecyclerView's attached children and matches the label text exactly. A tile
     * that is not bound or laid out yields null.
     */
    private View appTile(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.app_title_view);
            if (label != null && title.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bottomNavigationPagesTabsAndWorkplaceOpensH5App() {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "13800000004");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> true);
        Class<?>[] pages = {WorkPlaceFragmentNew.class, DiscoveryFragment.class, MeFragment.class};
        int[] tabs = {R.id.main_tab_discovery, R.id.main_tab_me, R.id.main_tab_workplace};
        // expected[i] is the pager index for tabs[i]: discovery gives 1, me gives 2 and workplace
        // gives 0. pages maps each index to the fragment class shown there.
        int[] expected = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.bottomNavigationView.setSelectedItemId(tabs[i]);
            int page = activity.contentViewPager.getCurrentItem();
            assertEquals(expected[i], page);
            // Asks the adapter for the object at the current page so its class can be checked
            // against pages.
            Object shown = activity.contentViewPager.getAdapter().instantiateItem(activity.contentViewPager, page);
            assertTrue(pages[page].isInstance(shown));
            // The title must equal the menu item at the same index, so the menu order and the
            // pager order have to agree.
            assertEquals(activity.bottomNavigationView.getMenu().getItem(page).getTitle(), activity.getTitle());
        }

        RecyclerView common = activity.findViewById(R.id.common_software_view);
        // Tiles load asynchronously, so the test waits until the labelled tile appears before
        // clicking it.
        TestSupport.waitUntil(() -> appTile(common, "任务") != null);
        appTile(common, "任务").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WfcWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://sns.corp.example/w/issues", web.getStringExtra("url"));
    }
}
