/*
 * Shows one page of mini-program applications as a two-column grid. newInstance stores an
 * AppViewList in the arguments under "appList". onCreate reads its key list, and onCreateView
 * turns each key into an Application through ApplicationModel.applicationMap before handing the
 * result to CommonAppListAdapter. Keys with no entry in that map are skipped silently.
 */
package cn.brimetec.chat.kit.channel.server;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.vo.AppViewList;
import cn.brimetec.chat.kit.workplace.vo.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序列表页面
 */
public class AppListFragment extends Fragment {
    private static final String TAG = "小程序列表测试：";
    TextView tips;
    /**
     * Outlives the fragment's view and is also the list the adapter holds and may change.
     */
    List<Application> list = new ArrayList<>();
    /**
     * Stays null when the arguments carry no AppViewList, so onCreateView needs the fragment to be
     * built by newInstance with a non-null list.
     */
    List<String> keyList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        AppViewList appViewList = arguments.getParcelable("appList");
        if (appViewList != null) {
            keyList = appViewList.getKeyList();
        }
    }

    public static AppListFragment newInstance(AppViewList appViewList){
        AppListFragment appListFragment = new AppListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appList", appViewList);
        appListFragment.setArguments(bundle);
        return appListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first because onCreateView can run again for the same fragment instance, and the
        // kept list would otherwise gain duplicate entries.
        list.clear();
        for (String key : keyList) {
            Application app = ApplicationModel.applicationMap.get(key);
            if (app != null) {
                list.add(app);
            }
        }
        View view = inflater.inflate(R.layout.app_list_fragment,null);
        tips = view.findViewById(R.id.app_null_tips);
        // Depends on the number of keys, not on how many resolved; for example, three keys that
        // all miss the map give an empty grid with the tip still hidden.
        if(keyList.size()==0){
            tips.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "onCreateView: "+list.size() );
        RecyclerView recyclerView = view.findViewById(R.id.app_list_view);
        // Vertical scrolling is turned off, so the grid never scrolls by itself and shows every
        // row it is given.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        CommonAppListAdapter commonAppListAdapter = new CommonAppListAdapter(list,getContext());
        recyclerView.setAdapter(commonAppListAdapter);
        return view;
    }

}
