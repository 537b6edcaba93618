/*
 * ViewModel that answers whether a user id is a friend by asking ChatManager on every call, with
 * no caching of its own.
 */
package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.ViewModel;

import cn.wildfirechat.remote.ChatManager;

/**
 * Friend relations of the signed-in user.
 */
public class ContactViewModel extends ViewModel {

    public boolean isFriend(String userId) {
        return ChatManager.Instance().isMyFriend(userId);
    }
}
