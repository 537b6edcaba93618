/*
 * Binds the H5 card holder's title, subtitle and extra-row container, and sends clicks on the card
 * to the holder's onClick. unbind clears those fields, detaches the listener and then lets the
 * base binding clear its own views.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ChannelH5MessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ChannelH5MessageContentViewHolder target;

  private View uniAppView;

  public ChannelH5MessageContentViewHolder_ViewBinding(ChannelH5MessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.uniName = Utils.findRequiredViewAsType(source, R.id.uniappName, "field 'uniName'", TextView.class);
    // findRequiredViewAsType fails the whole bind if any of these ids is missing or has another
    // type.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitle'",TextView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extraLayout, "field 'extraLayout'", LinearLayout.class);
    View view;
    // The card is bound only for its click handler, so the holder gets no field for it. This view
    // reference is the only way unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.conversation_uniapp, "method 'onClick'");
    uniAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelH5MessageContentViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uniName = null;
    target.subTitle = null;
    target.extraLayout = null;

    uniAppView.setOnClickListener(null);
    uniAppView = null;

    super.unbind();
  }
}
