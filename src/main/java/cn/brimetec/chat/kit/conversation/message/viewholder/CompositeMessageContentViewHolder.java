/*
 * Shows a composite message as its title plus a digest of up to its first four inner messages, one
 * "name: digest" line each. A tap opens CompositeMessageContentActivity with the whole message, so
 * that screen can list every inner message.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.CompositeMessageContentActivity;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.remote.ChatManager;

import java.util.List;

/**
 * A bundle of forwarded messages: its title and the first lines; a tap shows all of them.
 */
@MessageContentType(CompositeMessageContent.class)
public class CompositeMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.titleTextView)
    TextView titleTextView;
    @BindView(R2.id.contentTextView)
    TextView contentTextView;

    public CompositeMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        CompositeMessageContent content = (CompositeMessageContent) message.message.content;
        titleTextView.setText(content.getTitle());
        StringBuilder digest = new StringBuilder();
        List<Message> messages = content.getMessages();
        // The null check sits in the loop condition, so a null list gives an empty digest. With 6
        // messages, i runs from 0 to 3, giving four lines.
        for (int i = 0; messages != null && i < Math.min(4, messages.size()); i++) {
            Message m = messages.get(i);
            // The newline goes before each line after the first, so there is no trailing newline.
            if (i > 0) {
                digest.append('\n');
            }
            // The sender name comes from getUserInfo with refresh false, which reads the user from
            // ChatManager without asking for a refresh.
            digest.append(ChatManager.Instance().getUserInfo(m.sender, false).name).append(": ").append(m.content.digest(m));
        }
        contentTextView.setText(digest);
    }

    @OnClick(R2.id.compositeContentLayout)
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), CompositeMessageContentActivity.class);
        // The Message goes into the extra "message", the key that CompositeMessageContentActivity
        // reads back.
        intent.putExtra("message", message.message);
        fragment.startActivity(intent);
    }
}
