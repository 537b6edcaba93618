/*
 * Binds the uni-app card holder's title and extra-row container, and routes card clicks to the
 * holder's onClick. unbind clears the fields, removes the listener and then calls the base unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ChannelUniMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ChannelUniMessageContentViewHolder target;

  /**
   * The clickable card has no field on the holder, so this reference is what lets unbind remove
   * its listener.
   */
  private View uniAppView;

  public ChannelUniMessageContentViewHolder_ViewBinding(ChannelUniMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.uniName = Utils.findRequiredViewAsType(source, R.id.uniappName, "field 'uniName'", TextView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extraLayout, "field 'extraLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.conversation_uniapp, "method 'onClick'");
    uniAppView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // one's frame finishes, so a quick double tap does not launch the app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelUniMessageContentViewHolder target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uniName = null;
    target.extraLayout = null;

    uniAppView.setOnClickListener(null);
    uniAppView = null;

    super.unbind();
  }
}
