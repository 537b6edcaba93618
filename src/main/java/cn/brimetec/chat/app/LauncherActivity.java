package cn.brimetec.chat.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.app.login.LoginActivity;
import cn.brimetec.chat.app.main.MainActivity;
import cn.brimetec.chat.kit.ChatManagerHolder;

/**
 * Start screen: with a stored id and token it connects and opens the main screen, else the login.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        String token = sp.getString("token", null);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ChatManagerHolder.gChatManager.connect(id, token);
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
