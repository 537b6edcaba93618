/*
 * Shows a text message, the type this holder is registered for, as the content's digest in a
 * single text view. The sender's portrait and name come from NormalMessageContentViewHolder.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;

/**
 * Text, and the fallback for any content without its own holder: shows the content's digest.
 */
@MessageContentType(TextMessageContent.class)
public class SimpleMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.contentTextView)
    TextView contentTextView;

    public SimpleMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        Message m = message.message;
        // The digest receives the whole message, so the content can use the message's fields when
        // it builds the text.
        contentTextView.setText(m.content.digest(m));
    }
}
