/*
 * Connects the workplace fragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the fragment. It also routes taps on
 * sendUpView to toSendUp through a listener that ignores rapid repeat clicks. unbind undoes these
 * steps and may run only once.
 */
package cn.brimetec.chat.app.workplace;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.workplace.PagerAutoHeight;

import com.google.android.material.tabs.TabLayout;
import com.zenraria.im.R;

public class WorkPlaceFragmentNew_ViewBinding implements Unbinder {
  private WorkPlaceFragmentNew target;

  private View sendUpClickableView;

  public WorkPlaceFragmentNew_ViewBinding(WorkPlaceFragmentNew target, View source) {
    this.target = target;

    target.commonAppsView = Utils.findRequiredViewAsType(source, R.id.common_software_view, "field 'commonAppsView'", RecyclerView.class);
    target.appTabLayout = Utils.findRequiredViewAsType(source, R.id.app_tab_view, "field 'appTabLayout'", TabLayout.class);
    target.appPagerView = Utils.findRequiredViewAsType(source, R.id.app_pager_view, "field 'appPagerView'", PagerAutoHeight.class);
    target.topLayoutView = Utils.findRequiredViewAsType(source, R.id.topLayoutView, "field 'topLayoutView'", LinearLayout.class);
    // A missing id makes the lookup fail with this text, which names both the field and the click
    // method.
    View view = Utils.findRequiredView(source, R.id.sendUpView, "field 'sendUpView' and method 'toSendUp'");
    target.sendUpView = Utils.castView(view, R.id.sendUpView, "field 'sendUpView'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    sendUpClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSendUp();
      }
    });
    target.copySendView = Utils.findRequiredViewAsType(source, R.id.copySendView, "field 'copySendView'", LinearLayout.class);
    target.pendingApprovalView = Utils.findRequiredViewAsType(source, R.id.pendingApprovalView, "field 'pendingApprovalView'", LinearLayout.class);
    target.finishView = Utils.findRequiredViewAsType(source, R.id.finishView, "field 'finishView'", LinearLayout.class);
    target.allAppsView = Utils.findRequiredViewAsType(source, R.id.app_list_view, "field 'allAppsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkPlaceFragmentNew target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonAppsView = null;
    target.appTabLayout = null;
    target.appPagerView = null;
    target.topLayoutView = null;
    target.sendUpView = null;
    target.copySendView = null;
    target.pendingApprovalView = null;
    target.finishView = null;
    target.allAppsView = null;

    // Removing the listener stops the view from calling into a fragment whose views were released.
    sendUpClickableView.setOnClickListener(null);
    sendUpClickableView = null;
  }
}
