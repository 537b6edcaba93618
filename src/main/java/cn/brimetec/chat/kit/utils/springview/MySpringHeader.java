/*
 * Supplies the SpringView refresh or load indicator: a centred 48 dp TextView whose text depends
 * on whether it serves as header or footer.
 */
package cn.brimetec.chat.kit.utils.springview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brimetec.chat.kit.third.utils.UIUtils;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * 下拉刷新头部 / 上拉加载底部
 */
public class MySpringHeader extends BaseHeader {
    /**
     * Defaults to header; call setHead(false) before getView to get the loading text.
     */
    private boolean isHead = true;

    /**
     * Returns this so it can be chained after the constructor.
     */
    public MySpringHeader setHead(boolean isHead) {
        this.isHead = isHead;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        TextView view = new TextView(viewGroup.getContext());
        view.setGravity(Gravity.CENTER);
        view.setHeight(UIUtils.dip2Px(viewGroup.getContext(), 48));
        view.setText(isHead ? "正在刷新..." : "正在加载...");
        return view;
    }
}
