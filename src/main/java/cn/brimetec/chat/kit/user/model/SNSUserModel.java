package cn.brimetec.chat.kit.user.model;

import java.io.File;
import java.util.Collections;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.user.uservo.User;
import okhttp3.MediaType;

/**
 * SNS user calls to the app server.
 */
public class SNSUserModel {

    public static void getUser(String userId, SimpleCallback<User> callback) {
        OKHttpHelper.get(ChatManagerHolder.APP_SERVER_ADDRESS + "/sns/user/" + userId, null, callback);
    }

    public static void updateUser(User user, SimpleCallback<User> callback) {
        OKHttpHelper.put(ChatManagerHolder.APP_SERVER_ADDRESS + "/sns/user", user, callback);
    }

    /**
     * Uploads the image at path as the avatar of userId (null: the signed-in user); the result is the avatar URL.
     */
    public static void updateAvatar(String path, String userId, SimpleCallback<String> callback) {
        if (userId == null) {
            userId = ChatManagerHolder.gChatManager.getUserId();
        }
        OKHttpHelper.upload(ChatManagerHolder.APP_SERVER_ADDRESS + "/sns/user/avatar", Collections.singletonMap("userId", userId),
                new File(path), MediaType.parse("image/jpeg"), callback);
    }
}
