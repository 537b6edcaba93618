/*
 * Binds the file message holder's icon, name and size views, and routes clicks on the view with id
 * imageView to the holder's onClick. unbind nulls those fields, removes the listener and then
 * calls the base binding's unbind. The base binding is constructed first, so its shared views are
 * bound before these.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FileMessageContentViewHolder target;

  /**
   * Holds the clickable view, not a holder field, so unbind can detach its listener; it is not the
   * file icon.
   */
  private View imageView;

  public FileMessageContentViewHolder_ViewBinding(FileMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist with the given type, or the bind fails with the quoted
    // field name.
    target.fileIconImageView = Utils.findRequiredViewAsType(source, R.id.fileIconImageView, "field 'fileIconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'sizeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileMessageContentViewHolder target = this.target;
    // Once bindings are cleared target is null, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIconImageView = null;
    target.nameTextView = null;
    target.sizeTextView = null;

    imageView.setOnClickListener(null);
    imageView = null;

    super.unbind();
  }
}
