/*
 * Shows whether a PC client is logged in and lets the user act on it. afterViews takes the first
 * entry of ChatManager's online PC list, sets the title and description from it, and enables the
 * kick-off button only when an entry exists. The mute icon reflects the mute-when-PC-online
 * setting; a tap asks ChatManager to flip the setting and redraws the icon once the call succeeds.
 * Another tap opens the file-transfer conversation.
 */
package cn.brimetec.chat.kit.pc;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

/**
 * The PC client that is online: kick it off, mute the phone while it is online, open the file helper.
 */
public class PCSessionActivity extends WfcBaseActivity {
    @BindView(R.id.kickOffPCButton)
    Button kickOffPCButton;
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.muteImageView)
    ImageView muteImageView;

    private PCOnlineInfo pcOnlineInfo;

    @Override
    protected int contentLayout() {
        return R.layout.pc_session_activity;
    }

    @Override
    protected void afterViews() {
        List<PCOnlineInfo> infos = ChatManager.Instance().getPCOnlineInfos();
        // Only the first entry is used, and a null or empty list means no PC is online.
        pcOnlineInfo = infos == null || infos.isEmpty() ? null : infos.get(0);
        setTitle(pcOnlineInfo == null ? "电脑未登录" : "电脑已登录");
        // The description repeats the title that was just set.
        descTextView.setText(getTitle());
        // Disabled when no PC is online, so this button cannot reach kickOffPC while pcOnlineInfo
        // is null.
        kickOffPCButton.setEnabled(pcOnlineInfo != null);
        updateMuteIcon();
    }

    private void updateMuteIcon() {
        muteImageView.setImageResource(ChatManager.Instance().isMuteNotificationWhenPcOnline()
                ? R.drawable.pc_phone_muted : R.drawable.pc_phone_unmuted);
    }

    @OnClick(R.id.kickOffPCButton)
    void kickOffPC() {
        // On success the screen closes; on failure it stays open and shows a toast with the error
        // code.
        ChatManager.Instance().kickoffPCClient(pcOnlineInfo.getClientId(), new GeneralCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                Toast.makeText(PCSessionActivity.this, "退出电脑登录失败: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.muteImageView)
    void mutePhone() {
        // The new value is the opposite of the current setting. The icon changes only in
        // onSuccess, so after a failure it keeps showing the old state.
        boolean mute = !ChatManager.Instance().isMuteNotificationWhenPcOnline();
        ChatManager.Instance().muteNotificationWhenPcOnline(mute, new GeneralCallback() {
            @Override
            public void onSuccess() {
                updateMuteIcon();
            }

            @Override
            public void onFail(int errorCode) {
                Toast.makeText(PCSessionActivity.this, "操作失败: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.fileHelperImageView)
    void fileHelper() {
        Intent intent = new Intent(this, ConversationActivity.class);
        // Opens ConversationActivity with a single conversation whose target is wfc_file_transfer,
        // passed in the extra "conversation".
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, "wfc_file_transfer"));
        startActivity(intent);
    }
}
