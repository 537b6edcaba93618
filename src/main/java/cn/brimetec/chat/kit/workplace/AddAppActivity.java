/*
 * Screen for arranging workplace apps: a two-column grid of the user's common apps above a tabbed,
 * one-column list of all apps split into four categories. Both lists are built from fixed string
 * keys resolved through AppModel. afterViews fills the key lists and the common grid, then sets up
 * the tabs and loads tab 0. Tapping an app in the lower list inserts it into the common grid, and
 * tapping one in the grid removes it. Switching tabs shows a non-cancelable loading dialog,
 * reloads the lower list 300 ms later on the main thread, then hides the dialog.
 */
package cn.brimetec.chat.kit.workplace;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.channel.server.AppListFragment;
import cn.brimetec.chat.kit.channel.server.AppModel;
import cn.brimetec.chat.kit.channel.server.AppView;
import cn.brimetec.chat.kit.workplace.adapter.AppListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AddAppActivity extends WfcBaseActivity {

    @BindView(R2.id.appTabLayout)
    TabLayout appTabLayout;
    //应用列表
    @BindView(R2.id.appListRecycleView)
    RecyclerView appListRecycleView;
    //最常用应用
    @BindView(R2.id.commonRecycleView)
    RecyclerView commonRecycleView;
    // 全部应用
    private AppListAdapter allAppListAdapter;
    //常用应用分类
    private List<String> commonAppKeys = new ArrayList<String>();
    //全部应用分类
    private List<String> officeAppKeys = new ArrayList<String>();
    /**
     * Common apps resolved from commonAppKeys; this list backs deleteAppListAdapter.
     */
    private List<AppView> commonAppList = new ArrayList<AppView>();
    private List<AppView> allAppList = new ArrayList<AppView>();
    private List<AppListFragment> appListFragments = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    private AppListAdapter deleteAppListAdapter;
    /**
     * Starting data for allAppListAdapter before the first tab is loaded.
     */
    private List<AppView> initAppViews = new ArrayList<>();
    /**
     * Reused buffer holding the current tab's apps; cleared and refilled on every tab change.
     */
    private List<AppView> pagerDatas = new ArrayList<>();
    /**
     * Main-looper handler, so the delayed tab reload and dialog dismiss run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MaterialDialog mDialog;

    @Override
    protected int contentLayout() {
        return R.layout.workplace_add_app_activity;
    }

    @Override
    protected void afterViews() {
        // 初始化时最常用应用分类
        commonAppKeys.add("clock");
        commonAppKeys.add("report");
        commonAppKeys.add("task");
        //所有应用分类
        officeAppKeys.add("rmb");
        officeAppKeys.add("qingjiaxiaojia");
        officeAppKeys.add("form");
        officeAppKeys.add("chuchai");
        officeAppKeys.add("report");
        officeAppKeys.add("richeng");
        officeAppKeys.add("huodongtongzhi");
        officeAppKeys.add("task");
        officeAppKeys.add("qiyeziyuan");
        officeAppKeys.add("huiyiguanli");
        officeAppKeys.add("xinwengonggao");
        officeAppKeys.add("jizhongwenyin");
        officeAppKeys.add("dianziyoujian");
        officeAppKeys.add("clock");

        commonRecycleView.setItemAnimator(new DefaultItemAnimator());
        appListRecycleView.setItemAnimator(new DefaultItemAnimator());

        for (String commonAppKey : commonAppKeys) {
            commonAppList.add(AppModel.getAppModel().getAppView(commonAppKey));
        }

        // Indeterminate progress dialog; cancelable(false) keeps the user from dismissing it
        // during the delayed reload.
        mDialog = new MaterialDialog.Builder(AddAppActivity.this)
                .content("加载中...")
                .progress(true, 50)
                .cancelable(false)
                .build();

        //初始化 最常用应用
        deleteAppListAdapter = new AppListAdapter(commonAppList, AddAppActivity.this, AppListAdapter.delete_app);
        // In the common grid a tap removes the tapped app from the adapter.
        deleteAppListAdapter.setOnRecyclerItemClickListener(new AppListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                //点击删除
                deleteAppListAdapter.removeItem(position);
                Toast.makeText(getApplicationContext(), "移除功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        commonRecycleView.setAdapter(deleteAppListAdapter);

        // The common apps are shown in two columns.
        GridLayoutManager manager = new GridLayoutManager(AddAppActivity.this, 2);
        commonRecycleView.setLayoutManager(manager);

        // Tabs must exist before selectedTabDatas(0) fills the lower list for the first tab.
        initAppTab();
        selectedTabDatas(0);
    }

    private void initAppTab() {
        appTabLayout.setVisibility(View.VISIBLE);
        pagerTitles.add("行政办公");
        pagerTitles.add("企业文化");
        pagerTitles.add("问卷调查");
        pagerTitles.add("安全合规");

        // Expects the layout to already hold at least four tabs; getTabAt returns null for a
        // missing index.
        appTabLayout.getTabAt(0).setText(pagerTitles.get(0));
        appTabLayout.getTabAt(1).setText(pagerTitles.get(1));
        appTabLayout.getTabAt(2).setText(pagerTitles.get(2));
        appTabLayout.getTabAt(3).setText(pagerTitles.get(3));
        // Tab mode switches to scrolling only if the layout holds more than five tabs.
        if (appTabLayout.getTabCount() > 5) {
            appTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); // 超过5个变滑动
        }
        appTabLayout.addOnTabSelectedListener(new TabLayoutSelectListener());
    }

    class TabLayoutSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab is mapped back to its index by comparing its text with pagerTitles, so
            // titles must stay distinct.
            for (int i = 0; i < pagerTitles.size(); i++) {
                if (tab.getText().equals(pagerTitles.get(i))) {
                    mDialog.show();
                    int finalI = i;
                    // finalI copies the loop index so the Runnable can capture it; the list
                    // reloads after 300 ms while the dialog is visible.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedTabDatas(finalI);
                            mDialog.dismiss();
                        }
                    }, 300);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    private void selectedTabDatas(int index) {
        // The adapter is created and attached only on the first call; later calls just replace its
        // data.
        if (allAppListAdapter == null) {
            allAppListAdapter = new AppListAdapter(initAppViews, AddAppActivity.this, AppListAdapter.add_app);
            allAppListAdapter.setOnRecyclerItemClickListener(new AppListAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onRecyclerItemClick(int position) {
                    // A tap in the all-apps list adds that app to the common grid adapter.
                    deleteAppListAdapter.insertItem(allAppListAdapter.getData().get(position));
                }
            });

            appListRecycleView.setAdapter(allAppListAdapter);
            appListRecycleView.setLayoutManager(new GridLayoutManager(AddAppActivity.this, 1));
        }

        pagerDatas.clear();

        // Each tab takes a fixed slice of officeAppKeys: tab 0 takes indices 0–2 (3 apps), tab 1
        // takes 3–4 (2), tab 2 takes 5–11 (7), tab 3 takes only index 12.
        if (index == 0) {
            for (int i = 0; i < 3; i++) {
                pagerDatas.add(AppModel.getAppModel().getAppView(officeAppKeys.get(i)));
            }
        }

        if (index == 1) {
            for (int i = 3; i < 5; i++) {
                pagerDatas.add(AppModel.getAppModel().getAppView(officeAppKeys.get(i)));
            }
        }

        if (index == 2) {
            for (int i = 5; i < 12; i++) {
                pagerDatas.add(AppModel.getAppModel().getAppView(officeAppKeys.get(i)));
            }
        }

        if (index == 3) {
            for (int i = 12; i < 13; i++) {
                pagerDatas.add(AppModel.getAppModel().getAppView(officeAppKeys.get(i)));
            }
        }

        // The same pagerDatas list is handed over on every call.
        allAppListAdapter.updateData(pagerDatas);
    }

}
