/*
 * Butter Knife binding for ChannelListActivity: the constructors find the required RecyclerView in
 * the window's decor view or a given root and assign it to the activity's field, and unbind clears
 * that field once.
 */
package cn.brimetec.chat.kit.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class ChannelListActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private ChannelListActivity target;

    public ChannelListActivity_ViewBinding(ChannelListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.channelRecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChannelListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        super.unbind();
    }
}
