package cn.brimetec.chat.app.main;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.wildfirechat.remote.ChatManager;

import com.zenraria.im.R;

/**
 * Confirms or cancels, on the app server, the PC login session given by the "token" extra.
 */
public class PCLoginActivity extends WfcBaseActivity {
    @BindView(R.id.confirmButton)
    Button confirmButton;
    @BindView(R.id.descTextView)
    TextView descTextView;

    private String token;

    @Override
    protected int contentLayout() {
        return R.layout.pc_login_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("电脑登录");
        token = getIntent().getStringExtra("token");
        descTextView.setText("确认在电脑上登录");
    }

    @OnClick(R.id.confirmButton)
    void confirmPCLogin() {
        confirmButton.setEnabled(false);
        AppService.Instance().pcConfirmLogin(token, ChatManager.Instance().getUserId(), done("已确认电脑登录", "确认失败"));
    }

    @OnClick(R.id.cancelButton)
    void cancelPCLogin() {
        AppService.Instance().pcCancelLogin(token, done("已取消电脑登录", "取消失败"));
    }

    private SimpleCallback<Void> done(String ok, String failed) {
        return new SimpleCallback<Void>() {
            @Override
            public void onUiSuccess(Void aVoid) {
                Toast.makeText(PCLoginActivity.this, ok, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                Toast.makeText(PCLoginActivity.this, failed + ": " + msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
    }
}
