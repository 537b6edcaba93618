/*
 * Binds MainActivity's bottom navigation, pager, starting text, content frame, toolbar and spring
 * view, in addition to whatever WfcBaseActivity_ViewBinding binds. It attaches no listeners, so
 * unbind only nulls these fields and then hands over to the superclass. The one-argument
 * constructor searches from the window's decor view, so the activity's content view must already
 * be set.
 */
package cn.brimetec.chat.app.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenraria.im.R;
import com.liaoinstan.springview.widget.SpringView;

public class MainActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The superclass binds its own views first; only then are this class's fields filled.
        super(target, source);
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view has another type.
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPagerFixed.class);
        target.startingTextView = Utils.findRequiredViewAsType(source, R.id.startingTextView, "field 'startingTextView'", TextView.class);
        target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", FrameLayout.class);

        // Field and id names differ here: toolBar comes from R.id.toolbar and springView from
        // R.id.main_springView.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);

        target.springView = Utils.findRequiredViewAsType(source, R.id.main_springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomNavigationView = null;
        target.contentViewPager = null;
        target.startingTextView = null;
        target.contentLinearLayout = null;
        target.toolBar = null;

        target.springView = null;

        // Runs last, after this class's fields are cleared, mirroring the constructor's order in
        // reverse.
        super.unbind();
    }
}
