/*
 * Looks up the forward screen's list view in the activity's layout and assigns it to the
 * activity's recyclerView field, and clears that field again on unbind. The base binding handles
 * the views that all activities of this kind share.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class ForwardActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private ForwardActivity target;

    public ForwardActivity_ViewBinding(ForwardActivity target) {
        // With no explicit root view, the search starts at the window's decor view, so the whole
        // activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    public ForwardActivity_ViewBinding(ForwardActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.forwardRecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForwardActivity target = this.target;
        // A second unbind call throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        super.unbind();
    }
}
