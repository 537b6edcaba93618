/*
 * Shows a channel's service applications in a two-column grid that does not scroll on its own, and
 * answers token requests from uni mini-programs. onCreate parses the JSON "extra" argument and
 * keeps its "menuList". initCommonApp, called from onCreateView, turns that list into Application
 * items for the grid. onCreateView also reads the stored user id and token and registers an event
 * callback on the DCUniMPSDK singleton that hands them to mini-programs. Create instances through
 * newInstance so the "extra" argument exists before onCreate runs.
 */
package cn.brimetec.chat.kit.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.channel.server.AppModel;
import cn.brimetec.chat.kit.channel.server.AppView;
import cn.brimetec.chat.kit.channel.server.CommonAppListAdapter;
import cn.brimetec.chat.kit.view.NoSwipeViewPager;
import cn.brimetec.chat.kit.workplace.ApplicationsInfo;
import cn.brimetec.chat.kit.workplace.vo.Application;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelServeFragment extends Fragment {
    RecyclerView commonAppsView;
    private List<AppView> commonAppList = new ArrayList<>();
    private List<String> commonAppKeys = new ArrayList<>();
    int position;
    /**
     * Raw maps parsed from the "extra" JSON, where each entry may carry "type", "url" and a
     * "children" list of entries shaped the same way.
     */
    List<Map> menuList;

    NoSwipeViewPager viewPager;

    public ChannelServeFragment() {
    }

    public ChannelServeFragment(NoSwipeViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment depends on newInstance (or
        // another caller) having set arguments; an empty or missing "extra" just leaves menuList
        // null.
        String jsonStr = getArguments().getString("extra");
        if (!StringUtils.isEmpty(jsonStr)) {
            // Parsing into a raw Map makes Gson build nested arrays as Lists and objects as Maps,
            // so {"menuList":[{"type":"x","url":"y"}]} yields a List of one Map, which is what the
            // unchecked cast below relies on.
            Map map = GsonUtils.fromJson(jsonStr, Map.class);
            if (map != null) {
                if (map.containsKey("menuList")) {
                    if (map.get("menuList")!=null) {
                        this.menuList = (List<Map>) map.get("menuList");
                    }
                }
            }
        }
    }

    public static ChannelServeFragment newInstance(NoSwipeViewPager viewPager, int pos, String extra) {
        ChannelServeFragment fragment = new ChannelServeFragment(viewPager, pos);
        Bundle bundle = new Bundle();
        bundle.putString("extra", extra);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_serve, container, false);
        ButterKnife.bind(this, view);

        commonAppsView = view.findViewById(R.id.common_software_view);

        commonAppKeys.add("clock");
        commonAppKeys.add("report");
        commonAppKeys.add("task");


        initCommonApp();
        ButterKnife.bind(this, view);

        Log.d("WorkplaceFragment", "获取用户设置Token");
        // The id and token are read once here and captured by the callback, so a token saved later
        // is only seen after the view is created again; either may be null when nothing is stored.
        SharedPreferences mSettings = this.getContext().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = mSettings.getString("id", null);
        String token = mSettings.getString("token", null);
        Log.d("WorkplaceFragment", "当前Token=" + (token != null ? "***" : null));
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                Log.d("WorkplaceFragment", "APPID=" + appid + "，ENEVT=" + event);
                // Events other than "get_token" are ignored and their callback is never invoked.
                if (event.equals("get_token")) {

                    // On Android, putting a null value removes the key, so a missing id or token
                    // is left out of the reply instead of being sent as null.
                    JSONObject res = new JSONObject();
                    try {
                        res.put("userId", userId);
                        res.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.invoke(res);
                }
            }

        });

        return view;
    }

    /**
     * Walks only one level of nesting: an entry with a non-empty "children" list contributes just
     * those children of the UNI_KEY type and is never added itself, while an entry without
     * children is added when its own type matches. For [A{children:[B uni, C other]}, D uni] the
     * list becomes [B, D], in menu order.
     */
    private void initCommonApp() {
        List<Application> list = new ArrayList<>();
        ApplicationsInfo applicationsInfo = new ApplicationsInfo(getContext());
        if (this.menuList != null && this.menuList.size() > 0) {
            for (Map map : this.menuList) {
                List<Map> children = (List<Map>) map.get("children");
                if (children != null && children.size() > 0) {
                    for (Map child : children) {
                        // Every child must have a non-null "type", or equals throws; "url" must be
                        // a String for the cast.
                        if (child.get("type").equals(AppModel.UNI_KEY)) {
                            Application application = applicationsInfo.getApplication((String) child.get("url"));
                            list.add(application);
                        }
                    }
                } else {
                    if (map.get("type").equals(AppModel.UNI_KEY)) {
                        Application application = applicationsInfo.getApplication((String) map.get("url"));
                        list.add(application);
                    }
                }
            }
        }

        CommonAppListAdapter commonAppListAdapter = new CommonAppListAdapter(list, getContext());
        commonAppsView.setNestedScrollingEnabled(false);
        commonAppsView.setAdapter(commonAppListAdapter);

        // Two items per row; vertical scrolling is disabled here and nested scrolling above, so
        // the full grid is laid out and the surrounding page scrolls instead.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                //重写canScrollVertically方法，禁止竖向滑动
                return false;
            }
        };
        commonAppsView.setLayoutManager(layoutManager);
    }


}
