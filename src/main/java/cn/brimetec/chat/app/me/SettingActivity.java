package cn.brimetec.chat.app.me;

import android.content.Context;
import android.content.Intent;

import com.zenraria.im.R;

import cn.brimetec.chat.app.login.LoginActivity;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.user.SnsUserInfoManager;
import cn.wildfirechat.remote.ChatManager;

/**
 * Settings: log out (IM disconnect, stored ids and SNS user cleared, back to login).
 */
public class SettingActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.me_setting_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("设置");
        findViewById(R.id.logoutButton).setOnClickListener(v -> logout());
    }

    private void logout() {
        ChatManager.Instance().disconnect(true, false);
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().apply();
        new SnsUserInfoManager(this).updateUser(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
