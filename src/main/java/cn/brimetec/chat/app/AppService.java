package cn.brimetec.chat.app;

import cn.brimetec.chat.app.login.model.LoginResult;
import cn.brimetec.chat.kit.AppServiceProvider;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.favorite.FavoriteItem;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls to the app server (ChatManagerHolder.APP_SERVER_ADDRESS): SMS login, PC login, favorites.
 */
public class AppService implements AppServiceProvider {
    private static final AppService Instance = new AppService();

    public interface LoginCallback {
        void onUiSuccess(LoginResult loginResult);

        void onUiFailure(int code, String msg);
    }

    public interface SendCodeCallback {
        void onUiSuccess();

        void onUiFailure(int code, String msg);
    }

    private AppService() {
    }

    public static AppService Instance() {
        return Instance;
    }

    public void requestAuthCode(String mobile, SendCodeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        OKHttpHelper.post(url("/send_code"), params, new SimpleCallback<Void>() {
            @Override
            public void onUiSuccess(Void aVoid) {
                callback.onUiSuccess();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    public void smsLogin(String mobile, String code, LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("clientId", ChatManagerHolder.gChatManager == null ? null : ChatManagerHolder.gChatManager.getClientId());
        OKHttpHelper.post(url("/login"), params, new SimpleCallback<LoginResult>() {
            @Override
            public void onUiSuccess(LoginResult loginResult) {
                callback.onUiSuccess(loginResult);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    public void pcConfirmLogin(String token, String userId, SimpleCallback<Void> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        OKHttpHelper.post(url("/confirm_pc"), params, callback);
    }

    public void pcCancelLogin(String token, SimpleCallback<Void> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        OKHttpHelper.post(url("/cancel_pc"), params, callback);
    }

    @Override
    public void addFavoriteItem(FavoriteItem item, SimpleCallback<Void> callback) {
        OKHttpHelper.post(url("/fav/add"), item, callback);
    }

    @Override
    public void getFavoriteItems(SimpleCallback<List<FavoriteItem>> callback) {
        OKHttpHelper.get(url("/fav/list"), null, callback);
    }

    private static String url(String path) {
        return ChatManagerHolder.APP_SERVER_ADDRESS + path;
    }
}
