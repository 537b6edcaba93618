/*
 * ButterKnife binding for CreateConferenceActivity: the constructor fills the two EditText fields
 * from the view tree and wires the create button to create(); unbind undoes both and may run only
 * once.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class CreateConferenceActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private CreateConferenceActivity target;

  private View viewCreate;

  @UiThread
  public CreateConferenceActivity_ViewBinding(CreateConferenceActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateConferenceActivity_ViewBinding(final CreateConferenceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.descEditText = Utils.findRequiredViewAsType(source, R.id.descEditText, "field 'descEditText'", EditText.class);
    // findRequiredView throws if the button is absent, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.createButton, "method 'create'");
    viewCreate = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, reducing duplicate
    // create() calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  public void unbind() {
    CreateConferenceActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.descEditText = null;

    // Removing the listener drops its reference to the activity.
    viewCreate.setOnClickListener(null);
    viewCreate = null;

    super.unbind();
  }
}
