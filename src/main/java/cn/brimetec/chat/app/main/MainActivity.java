package cn.brimetec.chat.app.main;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.app.workplace.WorkPlaceFragmentNew;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;
import cn.brimetec.chat.kit.workplace.AddAppActivity;
import cn.brimetec.chat.kit.workplace.AppUtils;
import cn.brimetec.chat.kit.workplace.vo.Application;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.liaoinstan.springview.widget.SpringView;
import com.zenraria.im.R;

import java.util.Arrays;
import java.util.List;

/**
 * Main screen: workplace, discovery and me pages, switched by the bottom navigation.
 */
public class MainActivity extends WfcBaseActivity {
    BottomNavigationView bottomNavigationView;
    ViewPagerFixed contentViewPager;
    TextView startingTextView;
    FrameLayout contentLinearLayout;
    Toolbar toolBar;
    SpringView springView;

    private final List<Integer> tabIds = Arrays.asList(R.id.main_tab_workplace, R.id.main_tab_discovery, R.id.main_tab_me);

    @Override
    protected int contentLayout() {
        return R.layout.main_activity;
    }

    @Override
    protected void afterViews() {
        setSupportActionBar(toolBar);
        WorkPlaceFragmentNew workPlaceFragment = new WorkPlaceFragmentNew();
        workPlaceFragment.setOnClickAppListener(this::openApp);
        List<Fragment> fragments = Arrays.asList(workPlaceFragment, new DiscoveryFragment(), new MeFragment());
        contentViewPager.setOffscreenPageLimit(fragments.size());
        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                setTitle(bottomNavigationView.getMenu().getItem(position).getTitle());
            }
        });
        bottomNavigationView.setOnNavigationItemSelectedListener((MenuItem item) -> {
            contentViewPager.setCurrentItem(tabIds.indexOf(item.getItemId()), false);
            return true;
        });
        setTitle(bottomNavigationView.getMenu().getItem(0).getTitle());
    }

    private void openApp(Application app) {
        try {
            if ("Applet".equals(app.getAppType())) {
                AppUtils.openUniApp(this, app.getAppName(), null);
            } else if ("addapp".equals(app.getAppType())) {
                startActivity(new Intent(this, AddAppActivity.class));
            } else if ("H5".equals(app.getAppType())) {
                WfcWebViewActivity.loadUrl(this, app.getAppName(), app.getWindowsAdaptUrl());
            } else {
                Toast.makeText(this, "功能正在开发", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("MainActivity", "open app failed", e);
        }
    }
}
