package cn.brimetec.chat.app.me;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenraria.im.R;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.favorite.FavoriteItem;
import cn.brimetec.chat.kit.net.SimpleCallback;

/**
 * My favorites from the app server, one title per row.
 */
public class FavoriteListActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.me_favorite_list_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("收藏");
        ListView listView = findViewById(R.id.favListView);
        listView.setEmptyView(findViewById(R.id.emptyTextView));
        WfcUIKit.getWfcUIKit().getAppServiceProvider().getFavoriteItems(new SimpleCallback<List<FavoriteItem>>() {
            @Override
            public void onUiSuccess(List<FavoriteItem> items) {
                List<String> titles = new ArrayList<>();
                for (FavoriteItem item : items) {
                    titles.add(item.getTitle());
                }
                listView.setAdapter(new ArrayAdapter<>(FavoriteListActivity.this, android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void onUiFailure(int code, String msg) {
                Toast.makeText(FavoriteListActivity.this, "获取收藏失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
