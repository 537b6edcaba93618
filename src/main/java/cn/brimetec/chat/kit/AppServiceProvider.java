package cn.brimetec.chat.kit;

import cn.brimetec.chat.kit.favorite.FavoriteItem;
import cn.brimetec.chat.kit.net.SimpleCallback;

import java.util.List;

/**
 * App-server calls that the kit's screens need; the app hands its implementation to WfcUIKit.
 */
public interface AppServiceProvider {

    void addFavoriteItem(FavoriteItem item, SimpleCallback<Void> callback);

    void getFavoriteItems(SimpleCallback<List<FavoriteItem>> callback);
}
