/*
 * Connects UnknowWebActivity's fields and click handlers to the views in its content. The
 * constructor looks up the confirm button, the cancel button and the URL text view by id, stores
 * them on the target, and attaches debouncing listeners that call confirmToWeb and cancelWeb. The
 * two clickable views are also kept here so that unbind can remove their listeners.
 */
package cn.brimetec.chat.kit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class UnknowWebActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private UnknowWebActivity target;

  private View view7f080289;

  private View view7f0800cb;

  @UiThread
  public UnknowWebActivity_ViewBinding(UnknowWebActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnknowWebActivity_ViewBinding(final UnknowWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, naming the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'confirmToWeb'");
    target.confirm_button = Utils.castView(view, R.id.confirm_button, "field 'confirm_button'", Button.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmToWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'cancelWeb'");
    target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", TextView.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelWeb();
      }
    });
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.urlTextView, "field 'urlTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UnknowWebActivity target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_button = null;
    target.cancel_button = null;
    target.urlTextView = null;

    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;

    super.unbind();
  }
}
