/*
 * Builds the workplace screen: a grid of common apps, a grid of all apps, four counter badges
 * along a top row, and a handler for requests from uni mini-programs. onCreateView inflates and
 * binds the layout and opens the "MY_APPLICATION" preferences. Only then can initCommonApp and
 * initAllApps run, because both read their cached JSON maps from those preferences. Each list
 * first shows the cached entries, then asks ApplicationModel for fresh data and writes it back to
 * the cache. Taps in either grid go to the OnClickAppListener that the host supplies.
 */
package cn.brimetec.chat.app.workplace;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.chat.kit.channel.server.AppListFragment;
import cn.brimetec.chat.kit.channel.server.AppView;
import cn.brimetec.chat.kit.channel.server.CommonAppListAdapter;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.utils.springview.MySpringHeader;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.PagerAutoHeight;
import cn.brimetec.chat.kit.workplace.record.LaunchRecordActivity;
import cn.brimetec.chat.kit.workplace.vo.AppViewList;
import cn.brimetec.chat.kit.workplace.vo.Application;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.im.R;
import com.liaoinstan.springview.widget.SpringView;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import q.rorbin.badgeview.QBadgeView;

/**
 * 名称：工作台
 */
public class WorkPlaceFragmentNew extends androidx.fragment.app.Fragment {

    @BindView(R.id.common_software_view)
    RecyclerView commonAppsView;
    @BindView(R.id.app_tab_view)
    TabLayout appTabLayout;
    @BindView(R.id.app_pager_view)
    PagerAutoHeight appPagerView;
    @BindView(R.id.topLayoutView)
    LinearLayout topLayoutView;
    SpringView springView;
    @BindView(R.id.sendUpView)
    LinearLayout sendUpView;
    @BindView(R.id.copySendView)
    LinearLayout copySendView;
    @BindView(R.id.pendingApprovalView)
    LinearLayout pendingApprovalView;
    @BindView(R.id.finishView)
    LinearLayout finishView;
    @BindView(R.id.app_list_view)
    RecyclerView allAppsView;
    /**
     * Created lazily by the matching show method and attached to child 0 to 3 of topLayoutView, in
     * this field order.
     */
    QBadgeView sendUpBadgeView;
    QBadgeView copySendBadgeView;
    QBadgeView pendingApproveBadgeView;
    QBadgeView finishBadgeView;
    private List<AppView> commonAppList = new ArrayList<>();
    //办公软件列表
    private List<AppView> officeAppList = new ArrayList<>();
    // 每个标签页包含的软件列表
    private List<AppListFragment> appListFragments = new ArrayList<>();
    /**
     * Passed as the key list to every tab page that initAppTab builds.
     */
    private List<String> commonAppKeys = new ArrayList<>();
    private List<String> officeAppKeys = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    /**
     * Opened in onCreateView before either app list loads; both loaders read and write their
     * caches through it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Read at click time, so it may be set after the view exists; while it is null, taps in both
     * grids are ignored.
     */
    private OnClickAppListener onClickAppListener;

    /**
     * Receives the Application tapped in either the common grid or the all-apps grid.
     */
    public interface OnClickAppListener {
        void onClick(Application application);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_workplace_new, container, false);
        ButterKnife.bind(this, view);
        // ButterKnife has already filled these fields; the lookups assign the same ids again, and
        // springView gets its only value here.
        commonAppsView = view.findViewById(R.id.common_software_view);
        appTabLayout = view.findViewById(R.id.app_tab_view);
        appPagerView = view.findViewById(R.id.app_pager_view);
        topLayoutView = view.findViewById(R.id.topLayoutView);
        springView = view.findViewById(R.id.springView);

        // Holds COMMON_APPLICATION_MAP, APPLICATION_MAP and the per-app NAME_ and ICON_ strings;
        // it must be set before the two init calls below, which dereference it.
        sharedPreferences = getContext().getSharedPreferences("MY_APPLICATION", Context.MODE_PRIVATE);
        //初始化上下滚动刷新
        initSpringView();
        //获取更新常用应用
        initCommonApp();
        //获取更新所有应用
        initAllApps();
        ButterKnife.bind(this, view);
        Log.d("WorkplaceFragment", "获取用户设置Token");
        // The four values are read once here and captured by the callback below, so later changes
        // in "config" reach mini-programs only after the view is created again.
        SharedPreferences sharedPreferencesConfig = getContext().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sharedPreferencesConfig.getString("id", null);
        String token = sharedPreferencesConfig.getString("token", null);
        String clienttk = sharedPreferencesConfig.getString("clienttk", null);
        String outid = sharedPreferencesConfig.getString("outid", null);


        // Logs only whether a token exists, never its value.
        Log.d("WorkplaceFragment", "当前Token=" + (token != null ? "******" : "null"));
        // Registered on the shared SDK instance each time this view is created.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                Log.d("WorkplaceFragment", "APPID=" + appid + "，ENEVT=" + event);
                //获取宿主传递参数标签
                if (event.equals("get_token")) {
                    JSONObject parm = new JSONObject();
                    parm.put("userId", userId);
                    parm.put("token", token);
                    parm.put("outId", outid);
                    parm.put("clienttk", clienttk);
                    //回调参数给uniapp
                    callback.invoke(parm);
                }
            }
        });
        init();
        return view;
    }

    private void init() {
        // The four counts are fixed here rather than loaded from data.
        showUnreadSendUpBadgeView(12);
        showUnreadCopySendBadgeView(15);
        showUnreadPendingApproveBadgeView(0);
        showUnreadFinishBadgeView(0);
    }


    /**
     * Shows the cached common apps at once, then asks for the default apps and replaces both the
     * display and the cache with the answer.
     */
    private void initCommonApp() {
        //获取常用APP列表
        List<Application> commonAppList = new ArrayList<>();
        // With nothing stored the default "{}" yields an empty map, which leads to the else branch
        // below.
        String json = sharedPreferences.getString("COMMON_APPLICATION_MAP", "{}");
        Map<String, Application> strToMap = GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, Application.class));
        // This local list hides the field of the same name; the adapter works on the local one.
        CommonAppListAdapter commonAppListAdapter = new CommonAppListAdapter(commonAppList, getContext());
        commonAppsView.setNestedScrollingEnabled(false);
        commonAppsView.setAdapter(commonAppListAdapter);
        //列表不可滚动
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commonAppsView.setLayoutManager(gridLayoutManager);
        commonAppListAdapter.setOnRecyclerItemClickListener(new CommonAppListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(Application app) {
                if (onClickAppListener != null) {
                    onClickAppListener.onClick(app);
                }
            }
        });
        // Cached entries go in the order the map returns its keys.
        Iterator it = strToMap.keySet().iterator();
        while (it.hasNext()) {
            String appName = (String) it.next();
            commonAppListAdapter.addData(strToMap.get(appName));
        }
        // Both branches make the same request. On success the server list replaces what is shown;
        // on failure nothing changes, so any cached entries stay visible.
        if (strToMap != null && strToMap.size() > 0) {
            ApplicationModel.getDefaultApp(new SimpleCallback<List<Application>>() {
                @Override
                public void onUiSuccess(List<Application> applications) {
                    // The TreeMap keeps names sorted, and when two apps share a name only the last
                    // one is kept in the saved map, though updateData still gets the full list.
                    Map<String, Application> map = new TreeMap<>();
                    for (Application app : applications) {
                        map.put(app.getAppName(), app);
                    }
                    sharedPreferences.edit().putString("COMMON_APPLICATION_MAP", GsonUtils.toJson(map)).apply();
                    sharedPreferences.edit().apply();
                    commonAppListAdapter.updateData(applications);
                }

                @Override
                public void onUiFailure(int code, String msg) {

                }
            });
        } else {
            ApplicationModel.getDefaultApp(new SimpleCallback<List<Application>>() {
                @Override
                public void onUiSuccess(List<Application> applications) {
                    Map<String, Application> map = new TreeMap<>();
                    for (Application app : applications) {
                        map.put(app.getAppName(), app);
                    }
                    sharedPreferences.edit().putString("COMMON_APPLICATION_MAP", GsonUtils.toJson(map)).apply();
                    sharedPreferences.edit().apply();
                    commonAppListAdapter.updateData(applications);
                }

                @Override
                public void onUiFailure(int code, String msg) {

                }
            });
        }
    }

    /**
     * 获取所有应用列表
     */
    private void initAllApps() {
        // Fills the all-apps grid from APPLICATION_MAP, fetches every app, and records each one in
        // the preferences and in ApplicationModel.applicationMap.
        GridLayoutManager allAppGridLayoutManager = new GridLayoutManager(getContext(), 2);
        Map<String, Application> strToMap = GsonUtils.fromJson(sharedPreferences.getString("APPLICATION_MAP", "{}"), GsonUtils.getMapType(String.class, Application.class));
        List<Application> allAppList = new ArrayList<>();
        CommonAppListAdapter allAppsAdapter = new CommonAppListAdapter(allAppList, getContext());
        allAppsAdapter.setOnRecyclerItemClickListener(new CommonAppListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(Application app) {
                if (onClickAppListener != null) {
                    onClickAppListener.onClick(app);
                }
            }
        });
        allAppsView.setAdapter(allAppsAdapter);
        allAppsView.setLayoutManager(allAppGridLayoutManager);
        allAppsView.setNestedScrollingEnabled(false);
        // With a non-empty cache, the cached items are shown first and then swapped for the server
        // list via updateData. With an empty cache, each fetched app is appended as it is read.
        if (strToMap != null && strToMap.size() > 0) {
            allAppsView.setNestedScrollingEnabled(false);
            Iterator it = strToMap.keySet().iterator();
            while (it.hasNext()) {
                String appName = (String) it.next();
                allAppsAdapter.addData(strToMap.get(appName));
            }
            ApplicationModel.getAllApp(new SimpleCallback<List<Application>>() {
                @Override
                public void onUiSuccess(List<Application> applications) {
                    Map<String, Application> map = new TreeMap<>();
                    for (Application app : applications) {
                        // Two keys per app, for example NAME_x and ICON_x for an app named x; a
                        // null display name or icon is stored as an empty string.
                        sharedPreferences.edit().putString("NAME_" + app.getAppName(), app.getDisplayName() != null ? app.getDisplayName() : "").apply();
                        sharedPreferences.edit().putString("ICON_" + app.getAppName(), app.getAppPhoneIcon() != null ? app.getAppPhoneIcon() : "").apply();
                        //把新的app放到全局变量
                        ApplicationModel.applicationMap.put(app.getAppName(), app);
                        map.put(app.getAppName(), app);
                    }
                    sharedPreferences.edit().putString("APPLICATION_MAP", GsonUtils.toJson(map)).apply();
                    sharedPreferences.edit().apply();
                    allAppsAdapter.updateData(applications);
                }

                @Override
                public void onUiFailure(int code, String msg) {

                }
            });
        } else {
            ApplicationModel.getAllApp(new SimpleCallback<List<Application>>() {
                @Override
                public void onUiSuccess(List<Application> applications) {
                    Map<String, Application> map = new TreeMap<>();
                    for (Application app : applications) {
                        sharedPreferences.edit().putString("NAME_" + app.getAppName(), app.getDisplayName() != null ? app.getDisplayName() : "").apply();
                        sharedPreferences.edit().putString("ICON_" + app.getAppName(), app.getAppPhoneIcon() != null ? app.getAppPhoneIcon() : "").apply();
                        //把新的app放到全局变量
                        ApplicationModel.applicationMap.put(app.getAppName(), app);
                        map.put(app.getAppName(), app);
                        allAppsAdapter.addData(app);
                    }
                    sharedPreferences.edit().putString("APPLICATION_MAP", GsonUtils.toJson(map)).apply();
                    sharedPreferences.edit().apply();
                }

                @Override
                public void onUiFailure(int code, String msg) {

                }
            });
        }

    }

    /**
     * Shows the tab bar and pager with four fixed titles and four pages.
     */
    private void initAppTab() {
        appTabLayout.setVisibility(View.VISIBLE);
        appPagerView.setVisibility(View.VISIBLE);
        //设置中间标签
        pagerTitles.add("行政办公");
        pagerTitles.add("企业文化");
        pagerTitles.add("问卷调查");
        pagerTitles.add("安全合规");

        // All four pages are built over the same officeAppKeys list.
        appListFragments.add(AppListFragment.newInstance(new AppViewList(null, officeAppKeys)));
        appListFragments.add(AppListFragment.newInstance(new AppViewList(null, officeAppKeys)));
        appListFragments.add(AppListFragment.newInstance(new AppViewList(null, officeAppKeys)));
        appListFragments.add(AppListFragment.newInstance(new AppViewList(null, officeAppKeys)));
        // The pager's pages are managed by the parent fragment's manager, and with
        // BEHAVIOR_SET_USER_VISIBLE_HINT each page is told when it becomes visible.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getParentFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        appPagerView.setAdapter(adapter);
        appPagerView.setCurrentItem(0);
        appPagerView.setOffscreenPageLimit(2);
        appTabLayout.setupWithViewPager(appPagerView);
        // These four calls need at least four tabs; setupWithViewPager creates one per page, and
        // there are four pages.
        appTabLayout.getTabAt(0).setText(pagerTitles.get(0));
        appTabLayout.getTabAt(1).setText(pagerTitles.get(1));
        appTabLayout.getTabAt(2).setText(pagerTitles.get(2));
        appTabLayout.getTabAt(3).setText(pagerTitles.get(3));
        // The bar switches to scrolling tabs only above five tabs, so four tabs keep the fixed
        // layout.
        if (appTabLayout.getTabCount() > 5) {
            appTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }


    /**
     * Serves the pages from appListFragments; the list's size sets the page count, so pages must
     * be added before the adapter is attached.
     */
    class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fragmentManager, int type) {
            super(fragmentManager, type);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end returns null instead of throwing.
            if (position >= appListFragments.size())
                return null;
            return appListFragments.get(position);
        }

        @Override
        public int getCount() {
            return appListFragments.size();
        }

    }

    /**
     * Each of the four show methods attaches its badge on first use and then sets padding, offset
     * and number the same way.
     */
    private void showUnreadSendUpBadgeView(int badgeNum) {
        if (sendUpBadgeView == null) {
            View targetView = topLayoutView.getChildAt(0);
            sendUpBadgeView = new QBadgeView(getActivity());
            sendUpBadgeView.bindTarget(targetView);
        }
        sendUpBadgeView.setBadgePadding(10, false);
        // The offset is applied to the current position, so each call moves the badge again: two
        // calls shift it 100 left and 20 down.
        sendUpBadgeView.setX(sendUpBadgeView.getX() - 50);
        //设置徽章垂直偏移
        sendUpBadgeView.setY(sendUpBadgeView.getY() + 10);
        sendUpBadgeView.setBadgeNumber(badgeNum);
    }

    private void showUnreadCopySendBadgeView(int badgeNum) {
        if (copySendBadgeView == null) {
            View targetView = topLayoutView.getChildAt(1);
            copySendBadgeView = new QBadgeView(getActivity());
            copySendBadgeView.bindTarget(targetView);
        }
        copySendBadgeView.setBadgePadding(10, false);
        copySendBadgeView.setX(copySendBadgeView.getX() - 50);
        //设置徽章垂直偏移
        copySendBadgeView.setY(copySendBadgeView.getY() + 10);
        copySendBadgeView.setBadgeNumber(badgeNum);
    }

    private void showUnreadPendingApproveBadgeView(int badgeNum) {
        if (pendingApproveBadgeView == null) {
            View targetView = topLayoutView.getChildAt(2);
            pendingApproveBadgeView = new QBadgeView(getActivity());
            pendingApproveBadgeView.bindTarget(targetView);
        }
        pendingApproveBadgeView.setBadgePadding(10, false);
        pendingApproveBadgeView.setX(pendingApproveBadgeView.getX() - 50);
        //设置徽章垂直偏移
        pendingApproveBadgeView.setY(pendingApproveBadgeView.getY() + 10);
        pendingApproveBadgeView.setBadgeNumber(badgeNum);
    }

    private void showUnreadFinishBadgeView(int badgeNum) {
        if (finishBadgeView == null) {
            View targetView = topLayoutView.getChildAt(3);
            finishBadgeView = new QBadgeView(getActivity());
            finishBadgeView.bindTarget(targetView);
        }
        finishBadgeView.setBadgePadding(10, false);
        finishBadgeView.setX(finishBadgeView.getX() - 50);
        //设置徽章垂直偏移
        finishBadgeView.setY(finishBadgeView.getY() + 10);
        finishBadgeView.setBadgeNumber(badgeNum);
    }


    /**
     * 上下滚动刷新
     */
    private void initSpringView() {
        if (springView == null) {
            return;
        }
        springView.setHeader(getSimpleHeader(true));
        springView.setFooter(getSimpleHeader(false));
    }

    /**
     * true gives the header variant and false the footer variant.
     */
    private MySpringHeader getSimpleHeader(Boolean isHead) {
        return new MySpringHeader().setHead(isHead);
    }

    //查看发起记录
    @OnClick(R.id.sendUpView)
    void toSendUp() {
        // Called through the debounced click listener that the binding class puts on sendUpView.
        Intent intent = new Intent(getContext(), LaunchRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 点击应用
     *
     * @param onClickAppListener
     */
    public void setOnClickAppListener(OnClickAppListener onClickAppListener) {
        this.onClickAppListener = onClickAppListener;
    }


}
