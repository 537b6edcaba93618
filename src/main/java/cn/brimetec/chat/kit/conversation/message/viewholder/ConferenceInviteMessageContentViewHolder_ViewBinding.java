/*
 * Binds the conference-invite holder's host portrait, title and description views. A click on the
 * content layout calls the holder's joinConference. unbind nulls the three fields, removes the
 * click listener and hands off to the base binding. The base binding is created first in the
 * constructor and released last in unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ConferenceInviteMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ConferenceInviteMessageContentViewHolder target;

  private View contentLayoutView;

  public ConferenceInviteMessageContentViewHolder_ViewBinding(
      ConferenceInviteMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each of these must exist with the stated type, or the constructor fails with the quoted
    // field name.
    target.hostPortraitImageView = Utils.findRequiredViewAsType(source, R.id.hostPortraitImageView, "field 'hostPortraitImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'joinConference'");
    contentLayoutView = view;
    // The clicked view is not passed on: joinConference takes no arguments and works only from the
    // holder's own state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinConference();
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceInviteMessageContentViewHolder target = this.target;
    // An unbind after an earlier one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostPortraitImageView = null;
    target.titleTextView = null;
    target.descTextView = null;

    // Detaching the listener drops the anonymous listener's reference to the holder.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    super.unbind();
  }
}
