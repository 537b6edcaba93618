/*
 * Binds a PCSessionActivity's views and click handlers from a root view, then releases them again.
 * The constructor looks up three views by id, stores the kick-off button, description text and
 * mute icon in the activity's fields, and attaches click listeners that call kickOffPC, mutePhone
 * and fileHelper. The clicked views are kept here so that unbind can later detach their listeners
 * and null the activity fields. Call unbind only once after construction, because a second call
 * throws.
 */
package cn.brimetec.chat.kit.pc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class PCSessionActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private PCSessionActivity target;

    /**
     * Each clicked view is kept so unbind can remove the listener it was given.
     */
    private View kickOffPCView;

    private View mutePhoneView;

    private View fileHelperView;

    public PCSessionActivity_ViewBinding(PCSessionActivity target) {
        // The window's decor view is used as the root, so the lookups search the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PCSessionActivity_ViewBinding(final PCSessionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.kickOffPCButton, "field 'kickOffPCButton' and method 'kickOffPC'");
        target.kickOffPCButton = Utils.castView(view, R.id.kickOffPCButton, "field 'kickOffPCButton'", Button.class);
        kickOffPCView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.kickOffPC();
            }
        });
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.muteImageView, "field 'muteImageView' and method 'mutePhone'");
        target.muteImageView = Utils.castView(view, R.id.muteImageView, "field 'muteImageView'", ImageView.class);
        mutePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mutePhone();
            }
        });
        // This view gets only a click handler; no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.fileHelperImageView, "method 'fileHelper'");
        fileHelperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fileHelper();
            }
        });
    }

    @Override
    public void unbind() {
        PCSessionActivity target = this.target;
        // target is nulled before anything else, so a repeated unbind is detected here and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kickOffPCButton = null;
        target.descTextView = null;
        target.muteImageView = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable.
        kickOffPCView.setOnClickListener(null);
        kickOffPCView = null;
        mutePhoneView.setOnClickListener(null);
        mutePhoneView = null;
        fileHelperView.setOnClickListener(null);
        fileHelperView = null;

        super.unbind();
    }
}
