/*
 * Renders a conference invitation with the host's portrait, its title and its description. A tap
 * tries to join the conference through AVEngineKit. A toast then reports one of three outcomes:
 * the conference was joined, joining failed, or conferences are not supported.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.ConferenceInviteMessageContent;
import cn.wildfirechat.remote.ChatManager;

/**
 * A conference invitation: host portrait, title and description; a tap joins the conference.
 */
@MessageContentType(ConferenceInviteMessageContent.class)
public class ConferenceInviteMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.hostPortraitImageView)
    ImageView hostPortraitImageView;
    @BindView(R2.id.titleTextView)
    TextView titleTextView;
    @BindView(R2.id.descTextView)
    TextView descTextView;

    public ConferenceInviteMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        ConferenceInviteMessageContent content = (ConferenceInviteMessageContent) message.message.content;
        // Without a host, portrait stays null, and Glide shows the default avatar placeholder
        // instead.
        String portrait = content.getHost() == null ? null : ChatManager.Instance().getUserInfo(content.getHost(), false).portrait;
        GlideApp.with(fragment).load(portrait).placeholder(R.mipmap.avatar_def).into(hostPortraitImageView);
        titleTextView.setText(content.getTitle());
        descTextView.setText(content.getDesc());
    }

    @OnClick(R2.id.contentLayout)
    public void joinConference() {
        // This check comes first, so joinConference is never called when the engine reports no
        // conference support.
        if (!AVEngineKit.isSupportConference()) {
            Toast.makeText(fragment.getContext(), "不支持会议", Toast.LENGTH_SHORT).show();
            return;
        }
        ConferenceInviteMessageContent c = (ConferenceInviteMessageContent) message.message.content;
        // Joining counts as successful when joinConference returns a non-null value. The call ID,
        // audio-only flag, PIN, host, title and description come from the invitation; the
        // remaining flags and the last argument are fixed.
        boolean joined = AVEngineKit.Instance().joinConference(c.getCallId(), c.isAudioOnly(), c.getPin(), c.getHost(), c.getTitle(), c.getDesc(), false, false, false, false, null) != null;
        // On success the toast includes the conference title.
        Toast.makeText(fragment.getContext(), joined ? "已加入会议 " + c.getTitle() : "加入会议失败", Toast.LENGTH_SHORT).show();
    }
}
