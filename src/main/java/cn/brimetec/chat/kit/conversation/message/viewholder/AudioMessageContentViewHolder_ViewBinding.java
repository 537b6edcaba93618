/*
 * Binds the audio message holder's views using ButterKnife's pattern. The constructor finds each
 * view in the item, stores it on the holder and routes content-layout clicks to the holder's
 * onClick; unbind reverses all of this. The base binding runs first on bind and last on unbind, so
 * its views outlive these.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private AudioMessageContentViewHolder target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View contentLayoutView;

  public AudioMessageContentViewHolder_ViewBinding(AudioMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    View view;
    // A single lookup feeds both the typed field and the click wiring; the description text is
    // what the error reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.audioContentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the required lookups, a layout without this id leaves the field null instead of
    // failing the bind.
    target.playStatusIndicator = source.findViewById(R.id.playStatusIndicator);
  }

  @Override
  public void unbind() {
    AudioMessageContentViewHolder target = this.target;
    // Nulling target first makes a second unbind throw here rather than touch views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.durationTextView = null;
    target.contentLayout = null;
    target.playStatusIndicator = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    super.unbind();
  }
}
