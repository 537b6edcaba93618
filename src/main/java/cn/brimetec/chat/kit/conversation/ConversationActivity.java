/*
 * Hosts one conversation, taken from the "conversation" extra, in a pager. Every conversation gets
 * a message page. A channel also gets a service page at index 1, a visible menu bar built from the
 * "menuList" array in the channel's extra JSON, and a button that flips between the two pages. The
 * title comes from the channel name, the user name or the raw target. A menu button either pops up
 * its children or opens an applet or a web page, depending on the item's type.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.channel.ChannelServeFragment;
import cn.brimetec.chat.kit.channel.server.AppModel;
import cn.brimetec.chat.kit.popper.PopMenus;
import cn.brimetec.chat.kit.view.NoSwipeViewPager;
import cn.brimetec.chat.kit.workplace.AppUtils;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.vo.Application;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A conversation (extra "conversation"). A channel's screen also pages to its service page and
 * shows its top-level menus in a bar; a menu with children opens them in PopMenus.
 */
public class ConversationActivity extends WfcBaseActivity {
    private NoSwipeViewPager viewPager;
    private LinearLayout channelMenusLayout;
    private Button switchButton;

    /**
     * Pages in pager order: index 0 is always the message page, and index 1 exists only for
     * channels. switchPage relies on exactly this layout.
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected int contentLayout() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void afterViews() {
        viewPager = findViewById(R.id.conversationViewPager);
        channelMenusLayout = findViewById(R.id.channelMenusLayout);
        switchButton = findViewById(R.id.channelSwitchButton);
        switchButton.setOnClickListener(v -> switchPage());
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        pages.add(ConversationFragment.newInstance(conversation));
        if (conversation.type == Conversation.ConversationType.Channel) {
            ChannelInfo channelInfo = ChatManager.Instance().getChannelInfo(conversation.target, false);
            // Missing channel info yields a null extra, which showMenus treats as having no menus.
            String extra = channelInfo == null ? null : channelInfo.extra;
            setTitle(channelInfo == null ? conversation.target : channelInfo.name);
            // Added before the adapter is set, so the adapter sees both pages from the start.
            pages.add(ChannelServeFragment.newInstance(viewPager, 1, extra));
            findViewById(R.id.channelMenuBar).setVisibility(View.VISIBLE);
            showMenus(extra);
        } else if (conversation.type == Conversation.ConversationType.Single) {
            setTitle(ChatManager.Instance().getUserInfo(conversation.target, false).name);
        } else {
            setTitle(conversation.target);
        }
        // Only the visible page reaches RESUMED; the other page stays at most STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    private void switchPage() {
        // Toggles between 0 and 1; for example, a current page of 1 gives 0.
        int page = 1 - viewPager.getCurrentItem();
        viewPager.setCurrentItem(page, false);
        // The label changes with the page now shown, so it always refers to the other page.
        switchButton.setText(page == 0 ? "服务" : "消息");
    }

    private void showMenus(String extra) {
        JSONArray menus;
        try {
            // A null extra or JSON without a "menuList" array ends here and leaves the bar empty.
            menus = new JSONObject(extra).getJSONArray("menuList");
        } catch (JSONException | NullPointerException e) {
            return;
        }
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.optJSONObject(i);
            Button button = new Button(this);
            button.setText(menu.optString("label"));
            button.setOnClickListener(v -> onMenuClick(v, menu));
            // Zero width with weight 1 gives every top-level menu an equal share of the bar.
            channelMenusLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onMenuClick(View button, JSONObject menu) {
        JSONArray children = menu.optJSONArray("children");
        // A menu with a non-empty children array only opens the popup, and its own url and type
        // are ignored.
        if (children != null && children.length() > 0) {
            new PopMenus(this, children, 0, 0).showAtLocation(button);
            return;
        }
        String url = menu.optString("url");
        // Only uni-type items are looked up in ApplicationModel.applicationMap, keyed by the
        // item's url. For every other type, app stays null.
        Application app = AppModel.UNI_KEY.equals(menu.optString("type")) ? ApplicationModel.applicationMap.get(url) : null;
        try {
            // An applet opens by app name, a web item loads its url with its label as the title,
            // and any other case shows an under-development toast.
            if (app != null && "Applet".equals(app.getAppType())) {
                AppUtils.openUniApp(this, app.getAppName(), null);
            } else if (AppModel.WEB_KEY.equals(menu.optString("type"))) {
                WfcWebViewActivity.loadUrl(this, menu.optString("label"), url);
            } else {
                Toast.makeText(this, "功能正在开发", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
