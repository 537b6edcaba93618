/*
 * Binds SetAliasActivity's alias EditText to its aliasEditText field and forwards every text
 * change to the activity's onAliasEditTextChange. The superclass binding runs first, so the base
 * activity's views are bound before this one's. The view and its watcher are kept in fields so
 * that unbind can remove exactly the listener that was added. unbind may run only once, because a
 * second call throws.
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

public class SetAliasActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private SetAliasActivity target;

  private View aliasEditTextView;

  private TextWatcher aliasEditTextWatcher;

  @UiThread
  public SetAliasActivity_ViewBinding(SetAliasActivity target) {
    // The window's decor view is used as the root, so the id lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAliasActivity_ViewBinding(final SetAliasActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names both the field
    // and the method that needed it.
    view = Utils.findRequiredView(source, R.id.aliasEditText, "field 'aliasEditText' and method 'onAliasEditTextChange'");
    target.aliasEditText = Utils.castView(view, R.id.aliasEditText, "field 'aliasEditText'", EditText.class);
    aliasEditTextView = view;
    // Only onTextChanged forwards to the activity, so the activity hears each edit once and the
    // before and after callbacks stay empty.
    aliasEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(aliasEditTextWatcher);
  }

  @Override
  public void unbind() {
    SetAliasActivity target = this.target;
    // A null target means unbind already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliasEditText = null;

    ((TextView) aliasEditTextView).removeTextChangedListener(aliasEditTextWatcher);
    // The watcher reference is dropped only after it has been removed from the view, so the view
    // keeps no link back to the activity.
    aliasEditTextWatcher = null;
    aliasEditTextView = null;

    // The base bindings are cleared last, in reverse of the order in which the constructor set
    // them up.
    super.unbind();
  }
}
