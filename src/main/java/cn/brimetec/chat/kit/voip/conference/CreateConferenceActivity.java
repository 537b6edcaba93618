/*
 * Screen where the current user creates a conference: once a non-empty trimmed title is checked,
 * it generates a call id and a four-digit pin, asks AVEngineKit to start the conference with the
 * user as host, and closes on success.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.remote.ChatManager;

import java.util.Random;
import java.util.UUID;

/**
 * Creates a video conference hosted by the current user, from a title and a description.
 */
public class CreateConferenceActivity extends WfcBaseActivity {
    @BindView(R2.id.titleEditText)
    EditText titleEditText;
    @BindView(R2.id.descEditText)
    EditText descEditText;

    @Override
    protected int contentLayout() {
        return R.layout.conference_create_activity;
    }

    @OnClick(R2.id.createButton)
    void create() {
        String title = titleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入会议标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // A random UUID with the dashes removed, giving 32 hex characters.
        String callId = UUID.randomUUID().toString().replace("-", "");
        // nextInt(10000) yields 0 to 9999 and %04d zero-pads it, so 42 becomes "0042".
        String pin = String.format("%04d", new Random().nextInt(10000));
        String host = ChatManager.Instance().getUserId();
        // A null result counts as failure; the screen stays open so the user can try again.
        if (AVEngineKit.Instance().startConference(callId, false, pin, host, title, descEditText.getText().toString().trim(), false, false, false, null) == null) {
            Toast.makeText(this, "创建会议失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "会议已创建", Toast.LENGTH_SHORT).show();
        finish();
    }
}
