package cn.brimetec.chat.kit.channel.server;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.workplace.vo.AppViewList;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    @Test
    public void emptyKeyListShowsTheEmptyTip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppListFragment fragment = AppListFragment.newInstance(new AppViewList(null, new ArrayList<>()));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.app_null_tips).getVisibility());
    }
}
