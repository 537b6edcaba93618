/*
 * Extends the base activity binding for PCLoginActivity. It binds the confirm button and the
 * description text, and routes confirm and cancel taps to activity methods. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs. unbind clears this class's bindings first and then calls the base unbind.
 */
package cn.brimetec.chat.app.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zenraria.im.R;

public class PCLoginActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private PCLoginActivity target;
    private View view7f090073;
    private View view7f09008d;

    public PCLoginActivity_ViewBinding(PCLoginActivity activity) {
        // Searching from the decor view lets every view in the window be found by id.
        this(activity, activity.getWindow().getDecorView());
    }

    public PCLoginActivity_ViewBinding(final PCLoginActivity target, View source) {
        // The base bindings are made first, before this class adds its own.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmPCLogin'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmPCLogin();
            }
        });
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        // The cancel button is bound only for its click; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelPCLogin'");
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelPCLogin();
            }
        });
    }

    @Override
    public void unbind() {
        PCLoginActivity target = this.target;
        // A second unbind throws, because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmButton = null;
        target.descTextView = null;

        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;

        // The base class releases its own bindings only after this class has finished its cleanup.
        super.unbind();
    }
}
