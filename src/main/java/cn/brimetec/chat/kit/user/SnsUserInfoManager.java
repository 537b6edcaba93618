/*
 * Keeps one User in memory and persists it as JSON under the key "USER" in the private preferences
 * file "SNS_USER_INFO". The constructor restores the user from that file once, and each instance
 * then works from its own copy. updateUser writes through to disk or, for null, clears the file.
 */
package cn.brimetec.chat.kit.user;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brimetec.chat.kit.user.uservo.User;

import com.blankj.utilcode.util.GsonUtils;

public class SnsUserInfoManager {
    private User user;
    private Context context;
    private SharedPreferences sharedPreferences;
    public SnsUserInfoManager(Context context){
        this.context = context;
        sharedPreferences = context.getSharedPreferences("SNS_USER_INFO",Context.MODE_PRIVATE);

        // "NULL" is the default for a missing key, so with no saved user the field stays null and
        // getUser returns null.
        String userJson = sharedPreferences.getString("USER","NULL");
        if (!userJson.equals("NULL")){
            user = GsonUtils.fromJson(userJson,User.class);
        }
    }

    /**
     * Sets memory and disk together. A non-null user is stored as JSON, while null wipes the whole
     * preferences file and not just the "USER" key. apply() writes asynchronously.
     */
    public void updateUser(User user){
        this.user = user;
        if (user!=null) {
            sharedPreferences.edit().putString("USER", GsonUtils.toJson(user)).apply();
        }else {
            sharedPreferences.edit().clear().apply();
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns null when no user is held, so callers must check before comparing ids.
     */
    public String getUserId(){
        if (user!=null){
            return user.getId();
        }else {
            return null;
        }
    }

    /**
     * Clears only the stored copy, so the in-memory user stays until updateUser is called or a new
     * instance is made.
     */
    public void clearSharedPreferences(){
        sharedPreferences.edit().clear().apply();
    }
}
