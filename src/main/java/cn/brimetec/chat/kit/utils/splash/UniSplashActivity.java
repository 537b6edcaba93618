/*
 * Splash screen that inflates its layout and shows the "appid" string extra from the launching
 * intent.
 */
package cn.brimetec.chat.kit.utils.splash;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.kit.R;

/**
 * 小程序启动页：显示所打开小程序的 id
 */
public class UniSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uni_splash_activity);
        TextView appIdView = findViewById(R.id.uni_app_id_view);
        // Without that extra, getStringExtra returns null and the view shows no text.
        appIdView.setText(getIntent().getStringExtra("appid"));
    }
}
