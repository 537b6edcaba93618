/*
 * Binds the content text view on top of the portrait and name from the parent binding. unbind
 * clears this field before the parent clears its own.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

/**
 * Binds the digest text of the plain holder.
 */
public class SimpleMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private SimpleMessageContentViewHolder target;

  public SimpleMessageContentViewHolder_ViewBinding(SimpleMessageContentViewHolder target, View source) {
    // The parent binds first, so a missing portrait or name view fails before this lookup runs.
    super(target, source);

    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws before any field is touched.
    this.target = null;

    target.contentTextView = null;

    super.unbind();
  }
}
