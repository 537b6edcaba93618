/*
 * Connects DiscoveryFragment's clickable entries to its handler methods. For each entry, the
 * constructor finds the view by id, attaches a debounced click listener that calls the matching
 * fragment method, and keeps the view so unbind can detach it. Only the conference entry is also
 * stored into a fragment field. unbind clears that field, removes all twelve click listeners and
 * forgets the views, and throws if called a second time.
 */
package cn.brimetec.chat.app.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.OptionItemView;

import com.zenraria.im.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    /**
     * One field per view that gets a listener. Each is read back in unbind, so any view added to
     * the constructor must also be detached there.
     */
    private View view7f09010c;
    private View view7f0900dc;
    private View view7f090134;
    private View view7f09018d;
    private View view7f090189;
    private View view7f090185;
    private View view7f09018c;
    private View view7f09018a;
    private View view7f090188;
    private View view7f09018b;
    private View view7f090187;
    private View view7f090186;

    @UiThread
    public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
        this.target = target;

        View view;
        // The description names both a field and a method because this one view fills
        // conferenceOptionItemView and triggers conference(). It is found even when the fragment
        // later hides it.
        view = Utils.findRequiredView(source, R.id.conferenceOptionItemView, "field 'conferenceOptionItemView' and method 'conference'");
        target.conferenceOptionItemView = Utils.castView(view, R.id.conferenceOptionItemView, "field 'conferenceOptionItemView'", OptionItemView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conference();
            }
        });
        // channel and cookbook are bound for clicks only; the fragment keeps no field for these
        // views.
        view = Utils.findRequiredView(source, R.id.channelOptionItemView, "method 'channel'");
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.channel();
            }
        });
        view = Utils.findRequiredView(source, R.id.cookbookOptionItemView, "method 'cookbook'");
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cookbook();
            }
        });

        // From here on each entry is found and stored in one step. findRequiredView still throws
        // at bind time if the id is not under source.
        view7f09018d = Utils.findRequiredView(source, R.id.dis_work_moment,  "method 'openWorkMoment'");
        // Debouncing drops a quick second tap, so one tap opens the page only once.
        view7f09018d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openWorkMoment();
            }
        });

        view7f090189 = Utils.findRequiredView(source, R.id.dis_group,  "method 'openGroup'");
        view7f090189.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openGroup();
            }
        });

        view7f090185 = Utils.findRequiredView(source, R.id.dis_active,  "method 'openActive'");
        view7f090185.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openActive();
            }
        });

        view7f09018c = Utils.findRequiredView(source, R.id.dis_search,  "method 'openSearch'");
        view7f09018c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSearch();
            }
        });

        view7f09018a = Utils.findRequiredView(source, R.id.dis_official,  "method 'openOfficial'");
        view7f09018a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openOfficial();
            }
        });

        view7f090188 = Utils.findRequiredView(source, R.id.dis_enter_int,  "method 'openEnterInt'");
        view7f090188.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openEnterInt();
            }
        });

        view7f09018b = Utils.findRequiredView(source, R.id.dis_product_center,  "method 'openProductCenter'");
        view7f09018b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProductCenter();
            }
        });

        view7f090187 = Utils.findRequiredView(source, R.id.dis_developer_center,  "method 'openDeveloperCenter'");
        view7f090187.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDeveloperCenter();
            }
        });

        view7f090186 = Utils.findRequiredView(source, R.id.dis_classroom,  "method 'openClassroom'");
        view7f090186.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openClassroom();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // conferenceOptionItemView is the only fragment field this class sets; springView belongs
        // to the fragment and is left alone.
        target.conferenceOptionItemView = null;

        // Each anonymous listener holds the fragment through the captured target, so removing them
        // stops the views from keeping it reachable.
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;

        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f090185.setOnClickListener(null);
        view7f090185 = null;
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f090187.setOnClickListener(null);
        view7f090187 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
    }
}
