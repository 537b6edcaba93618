/*
 * Binds the sticker view of the example rich-notification holder as a typed field and routes its
 * clicks to the holder's onClick. It chains to MessageContentViewHolder_ViewBinding rather than
 * the normal-message binding. unbind clears the field, detaches the listener and then calls the
 * base unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ExampleRichNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private ExampleRichNotificationMessageContentViewHolder target;

  private View stickerImageView;

  public ExampleRichNotificationMessageContentViewHolder_ViewBinding(
      ExampleRichNotificationMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the imageView field and the click handler; castView fails if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.stickerImageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    stickerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleRichNotificationMessageContentViewHolder target = this.target;
    // Nulling target first means a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    stickerImageView.setOnClickListener(null);
    stickerImageView = null;

    super.unbind();
  }
}
