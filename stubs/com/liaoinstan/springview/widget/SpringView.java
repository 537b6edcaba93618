// Stand-in for the SpringView pull-to-refresh container: a FrameLayout holding its content plus the
// header/footer views given by its drag handlers (shown only while refreshing or loading).
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    private View headerView;
    private View footerView;

    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);
    }

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(DragHander header) {
        headerView = replace(headerView, header);
    }

    public void setFooter(DragHander footer) {
        footerView = replace(footerView, footer);
    }

    private View replace(View old, DragHander hander) {
        if (old != null) removeView(old);
        View view = hander.getView(LayoutInflater.from(getContext()), this);
        // This view is only ever hidden, because this stub has no drag handling, unlike
        // SpringView, where pulling shows the header and starts a refresh.
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void onFinishFreshAndLoad() {
        if (headerView != null) headerView.setVisibility(GONE);
        if (footerView != null) footerView.setVisibility(GONE);
    }
}
