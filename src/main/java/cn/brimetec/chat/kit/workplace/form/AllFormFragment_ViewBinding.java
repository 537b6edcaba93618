/*
 * Binds AllFormFragment's current and history list views from the given root and clears them on
 * unbind, which may run only once.
 */
package cn.brimetec.chat.kit.workplace.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class AllFormFragment_ViewBinding implements Unbinder {
    private AllFormFragment target;

    public AllFormFragment_ViewBinding(AllFormFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or isn't a RecyclerView.
        target.nowListView = Utils.findRequiredViewAsType(source, R.id.nowListView, "field 'nowListView'", RecyclerView.class);
        target.hisListView = Utils.findRequiredViewAsType(source, R.id.hisListView, "field 'hisListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllFormFragment target = this.target;
        // target is set to null just below, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nowListView = null;
        target.hisListView = null;
    }
}
