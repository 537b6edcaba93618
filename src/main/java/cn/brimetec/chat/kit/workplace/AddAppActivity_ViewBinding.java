/*
 * Binds AddAppActivity's tab layout and two recycler views from its view tree and clears them on
 * unbind; the base class binding runs first on construction and last on unbind.
 */
package cn.brimetec.chat.kit.workplace;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.google.android.material.tabs.TabLayout;

public class AddAppActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private AddAppActivity target;

    public AddAppActivity_ViewBinding(AddAppActivity target) {
        // Searches the whole window's decor view for the required views.
        this(target, target.getWindow().getDecorView());
    }

    public AddAppActivity_ViewBinding(AddAppActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.appTabLayout = Utils.findRequiredViewAsType(source, R.id.appTabLayout, "field 'appTabLayout'", TabLayout.class);
        target.appListRecycleView = Utils.findRequiredViewAsType(source, R.id.appListRecycleView, "field 'appListRecycleView'", RecyclerView.class);
        target.commonRecycleView = Utils.findRequiredViewAsType(source, R.id.commonRecycleView, "field 'commonRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddAppActivity target = this.target;
        // Stops a second unbind, which would otherwise null fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appTabLayout = null;
        target.appListRecycleView = null;
        target.commonRecycleView = null;

        super.unbind();
    }
}
