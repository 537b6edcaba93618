package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import butterknife.Unbinder;

/**
 * Base binding of the message holders; it has no views of its own.
 */
public class MessageContentViewHolder_ViewBinding implements Unbinder {
  private MessageContentViewHolder target;

  public MessageContentViewHolder_ViewBinding(MessageContentViewHolder target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
