/*
 * Binds the parts shared by messages that have a sender. It looks up the sender in ChatManager's
 * user data and shows their display name, or their name if that is empty, together with their
 * portrait. It mirrors the row for sent messages and then calls the subclass's one-argument onBind
 * to fill the content views.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * A message with the sender's portrait and name; messages I sent sit on the right.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    @BindView(R2.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R2.id.nameTextView)
    TextView nameTextView;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        Message msg = message.message;
        // A null sender gives an empty name and the default avatar.
        UserInfo user = msg.sender == null ? null : ChatManager.Instance().getUserInfo(msg.sender, false);
        // displayName is used when it is not empty; otherwise name is used.
        nameTextView.setText(user == null ? "" : !TextUtils.isEmpty(user.displayName) ? user.displayName : user.name);
        GlideApp.with(fragment).load(user == null ? null : user.portrait).placeholder(R.mipmap.avatar_def).into(portraitImageView);
        // RTL direction mirrors the row for sent messages. Both directions are set explicitly
        // because a recycled holder may carry the direction of its previous message.
        itemView.setLayoutDirection(msg.direction == MessageDirection.Send ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // Runs after the shared views are set, so subclasses only fill their own content views.
        onBind(message);
    }

    protected abstract void onBind(UiMessage message);
}
