/*
 * Binds a SearchView's edit text and cancel view by resource id inside a source view, and sends
 * debounced clicks on the cancel view to the target's onCancelClick. The constructor fills the
 * target's fields and keeps the cancel view so unbind can later detach its listener and clear both
 * fields; unbind works once per binding.
 */
package cn.brimetec.chat.kit.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class SearchView_ViewBinding implements Unbinder {
    private SearchView target;

    private View cancelView;

    public SearchView_ViewBinding(SearchView target) {
        // Uses the SearchView itself as the root in which both views are looked up.
        this(target, target);
    }

    public SearchView_ViewBinding(final SearchView target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mCancelView' and method 'onCancelClick'");
        target.mCancelView = view;
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchView target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditText = null;
        target.mCancelView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
