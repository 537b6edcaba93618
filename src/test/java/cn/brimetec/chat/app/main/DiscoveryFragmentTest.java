/*
 * Checks the discovery tab's entry points by hosting DiscoveryFragment in a plain
 * AppCompatActivity and clicking each entry. click taps a view by id, idles the main looper and
 * returns the next started intent, so each call consumes one recorded start. Web entries must open
 * WfcWebViewActivity with a title ending in, and a URL starting with, the expected values. The
 * channel and conference entries open their own activities, and with conference support off the
 * conference entry is gone. The After hook turns conference support back on, because
 * AVEngineKit.setSupportConference is a static setting that would otherwise carry over into later
 * tests.
 */
package cn.brimetec.chat.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenraria.im.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.channel.ChannelListActivity;
import cn.brimetec.chat.kit.voip.conference.CreateConferenceActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {
    private AppCompatActivity host;

    private void show() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found right after
        // show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryFragment()).commitNow();
    }

    private Intent click(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    @After
    public void restore() {
        AVEngineKit.setSupportConference(true);
    }

    @Test
    public void webEntriesOpenTheirPages() {
        show();
        // Each row holds a view id, an expected title suffix and an expected URL prefix. Matching
        // by suffix and prefix lets extra leading title text or trailing URL parts still pass.
        Object[][] entries = {
                {R.id.dis_work_moment, "工作圈", "http://sns.portal.example/w/"},
                {R.id.dis_group, "群组", "http://sns.portal.example/w/groups"},
                {R.id.dis_active, "活动", "http://sns.portal.example/w/activity"},
                {R.id.dis_search, "搜一搜", "http://sns.portal.example/wsearch"},
                {R.id.dis_official, "官网", "http://www.portal.example/"},
                {R.id.dis_enter_int, "企业内网", "http://cp.portal.example/st/130001"},
                {R.id.dis_product_center, "产品中心", "http://cp.portal.example"},
                {R.id.dis_developer_center, "开发者中心", "http://dev.portal.example"},
                {R.id.dis_classroom, "学一学", "http://cp.portal.example/st/130008"},
                {R.id.cookbookOptionItemView, "开发文档", "https://docs."}};
        for (Object[] entry : entries) {
            Intent intent = click((Integer) entry[0]);
            assertEquals(WfcWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("title").endsWith((String) entry[1]));
            assertTrue(intent.getStringExtra("url").startsWith((String) entry[2]));
        }
    }

    @Test
    public void channelAndConferenceEntries() {
        show();
        assertEquals(ChannelListActivity.class.getName(), click(R.id.channelOptionItemView).getComponent().getClassName());
        assertEquals(CreateConferenceActivity.class.getName(), click(R.id.conferenceOptionItemView).getComponent().getClassName());

        // show builds a new host and fragment, so the changed flag is seen by a fragment created
        // after it. The earlier host is left as it is.
        AVEngineKit.setSupportConference(false);
        show();
        assertEquals(View.GONE, host.findViewById(R.id.conferenceOptionItemView).getVisibility());
    }
}
