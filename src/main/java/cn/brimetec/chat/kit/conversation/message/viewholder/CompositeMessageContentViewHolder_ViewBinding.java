/*
 * Binds the composite message holder's title and content text views, and forwards clicks on the
 * composite layout to the holder's onClick. unbind nulls those fields, detaches the listener and
 * then calls the base binding's unbind. The base binding is constructed first, so the shared views
 * are bound before these.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class CompositeMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CompositeMessageContentViewHolder target;

  private View compositeContentLayoutView;

  public CompositeMessageContentViewHolder_ViewBinding(CompositeMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required: a missing id or a wrong view type fails the bind with the quoted
    // field name.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    View view;
    // The layout is bound only for clicks, so the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.compositeContentLayout, "method 'onClick'");
    compositeContentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositeMessageContentViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;

    compositeContentLayoutView.setOnClickListener(null);
    compositeContentLayoutView = null;

    super.unbind();
  }
}
