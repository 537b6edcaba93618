package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;

/**
 * Base of all message holders; the adapter creates one per view type and calls bind for each row.
 */
public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    protected ConversationFragment fragment;
    protected RecyclerView.Adapter adapter;
    protected UiMessage message;
    protected int position;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public final void bind(UiMessage message, int position) {
        this.message = message;
        this.position = position;
        onBind(message, position);
    }

    public UiMessage getMessage() {
        return message;
    }

    public abstract void onBind(UiMessage message, int position);

    /**
     * true hides the context menu item with this tag for this message.
     */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }
}
