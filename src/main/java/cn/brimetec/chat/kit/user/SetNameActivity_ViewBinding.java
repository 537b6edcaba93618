/*
 * Binds SetNameActivity's nameEditText field and forwards each text change to the activity's
 * onAliasEditTextChange method. The superclass binding runs first, and then this binding finds the
 * field and attaches a watcher. The view and watcher fields exist so that unbind can detach that
 * same watcher, null the activity field and then chain to the base unbind. A second unbind throws.
 */
package cn.brimetec.chat.kit.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class SetNameActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private SetNameActivity target;

  private View nameEditTextView;

  private TextWatcher nameEditTextWatcher;

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // With no explicit root, the window's decor view is used so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes this throw, with a message that names both the field and the method it
    // was needed for.
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onAliasEditTextChange'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    nameEditTextView = view;
    // Only onTextChanged does work, and it calls onAliasEditTextChange on the name activity.
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAliasEditTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
  }

  @Override
  public void unbind() {
    SetNameActivity target = this.target;
    // Guard against double unbind, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;

    ((TextView) nameEditTextView).removeTextChangedListener(nameEditTextWatcher);
    // This is cleared after the listener has been removed from nameEditTextView, so the view holds
    // no watcher that captures the activity.
    nameEditTextWatcher = null;
    nameEditTextView = null;

    // The base activity's bindings are undone after this subclass's own bindings.
    super.unbind();
  }
}
