/*
 * Connects MeFragment's views to its fields and click handlers, and undoes that wiring when unbind
 * is called. The constructor looks up each view by id under the given root view. It stores seven
 * of them in the fragment's fields. It attaches listeners that forward taps on seven views to
 * fragment methods. It also keeps a private reference to every clicked view, so unbind can later
 * detach the listeners. unbind works once: it clears the fragment's fields, removes the listeners
 * and drops the target, and a second call throws.
 */
package cn.brimetec.chat.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraria.im.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as already
     * cleared.
     */
    private MeFragment target;
    /**
     * Each of these view fields keeps one view that received a click listener, so unbind can
     * remove it. This includes the three views that the fragment itself has no field for.
     */
    private View view7f09009c;
    private View view7f090320;
    private View view7f090255;
    private View view7f090236;
    private View view7f0900e6;
    private View view7f09029f;
    private View view7f090332;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the root has no view with this id. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.meLinearLayout, "field 'meLinearLayout' and method 'showMyInfo'");
        // castView fails if the found view is not a LinearLayout, so the layout must declare this
        // id on that type.
        target.meLinearLayout = Utils.castView(view, R.id.meLinearLayout, "field 'meLinearLayout'", LinearLayout.class);
        view7f09009c = view;
        // DebouncingOnClickListener ignores further clicks that arrive while one is still being
        // handled, so rapid taps call showMyInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyInfo();
            }
        });
        // These three views are bound only as fields and get no listener, so no private reference
        // is kept for them.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notificationOptionItemView, "field 'notificationOptionItem' and method 'msgNotifySetting'");
        target.notificationOptionItem = Utils.castView(view, R.id.notificationOptionItemView, "field 'notificationOptionItem'", LinearLayout.class);
        view7f090320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgNotifySetting();
            }
        });
        // The id is used exactly as spelled here. The layout must carry settintOptionItemView, or
        // the lookup throws.
        view = Utils.findRequiredView(source, R.id.settintOptionItemView, "field 'settingOptionItem' and method 'setting'");
        target.settingOptionItem = Utils.castView(view, R.id.settintOptionItemView, "field 'settingOptionItem'", LinearLayout.class);
        view7f09029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem' and method 'files'");
        target.fileRecordOptionItem = Utils.castView(view, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem'", LinearLayout.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.files();
            }
        });
        // This view is bound only for its click, and the fragment receives no reference to it.
        view = Utils.findRequiredView(source, R.id.favOptionItemView, "method 'fav'");
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fav();
            }
        });
        view = Utils.findRequiredView(source, R.id.themeOptionItemView, "method 'theme'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.theme();
            }
        });
        // The id and the handler name differ: a tap on passwordOptionItemView calls toSnsUserInfo.
        view = Utils.findRequiredView(source, R.id.passwordOptionItemView, "method 'toSnsUserInfo'");
        view7f090236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSnsUserInfo();
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // Calling unbind twice is rejected, because the stored views would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views after unbind, so code that
        // uses them later sees null.
        target.meLinearLayout = null;
        target.portraitImageView = null;
        target.nameTextView = null;
        target.accountTextView = null;
        target.notificationOptionItem = null;
        target.settingOptionItem = null;
        target.fileRecordOptionItem = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures the fragment.
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
        view7f090320.setOnClickListener(null);
        view7f090320 = null;
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090255.setOnClickListener(null);
        view7f090255 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f090236.setOnClickListener(null);
        view7f090236 = null;
    }
}
