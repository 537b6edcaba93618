package cn.brimetec.chat.app.me;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.zenraria.im.R;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

/**
 * New-message notification setting: one switch for the IM's global silent mode.
 */
public class MsgNotifySettingActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.me_notify_setting_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("新消息通知");
        CompoundButton silentSwitch = findViewById(R.id.silentSwitch);
        silentSwitch.setChecked(ChatManager.Instance().isGlobalSilent());
        silentSwitch.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setGlobalSilent(checked, new GeneralCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errorCode) {
                Toast.makeText(MsgNotifySettingActivity.this, "设置失败: " + errorCode, Toast.LENGTH_SHORT).show();
                button.setChecked(ChatManager.Instance().isGlobalSilent());
            }
        }));
    }
}
