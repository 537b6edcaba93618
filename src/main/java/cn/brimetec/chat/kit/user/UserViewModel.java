/*
 * Thin wrapper over the chat SDK singleton for the user screens. Reads return the SDK values
 * directly. Each of the two writes creates a fresh MutableLiveData, hands the SDK a callback that
 * fills it, and returns it at once so the screen can observe the single true or false result.
 */
package cn.brimetec.chat.kit.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

/**
 * The signed-in user and IM user infos; the changes the Set* screens write to the IM.
 */
public class UserViewModel extends ViewModel {

    public String getUserId() {
        return ChatManager.Instance().getUserId();
    }

    public UserInfo getUserInfo(String userId, boolean refresh) {
        return ChatManager.Instance().getUserInfo(userId, refresh);
    }

    public String getFriendAlias(String userId) {
        return ChatManager.Instance().getFriendAlias(userId);
    }

    public MutableLiveData<Boolean> modifyMyInfo(List<ModifyMyInfoEntry> values) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().modifyMyInfo(values, callback(result));
        return result;
    }

    public MutableLiveData<Boolean> setFriendAlias(String userId, String alias) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().setFriendAlias(userId, alias, callback(result));
        return result;
    }

    /**
     * postValue works from any thread, so the thread the SDK calls back on does not matter. The
     * error code is dropped, so observers see only false on failure.
     */
    private static GeneralCallback callback(MutableLiveData<Boolean> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.postValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.postValue(false);
            }
        };
    }
}
