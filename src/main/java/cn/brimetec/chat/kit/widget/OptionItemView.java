/*
 * Horizontal, vertically centred row that inflates its icon-and-title layout into itself and then
 * fills both from the option_icon and option_title XML attributes.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.chat.kit.R;

/**
 * A settings-style row: an icon and a title, both given as XML attributes.
 */
public class OptionItemView extends LinearLayout {

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.widget_option_item, this);
        // An attribute left out of the XML comes back as null, leaving the icon or the title
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        ((ImageView) findViewById(R.id.optionIconImageView)).setImageDrawable(a.getDrawable(R.styleable.OptionItemView_option_icon));
        ((TextView) findViewById(R.id.optionTitleTextView)).setText(a.getString(R.styleable.OptionItemView_option_title));
        // Typed arrays are pooled, so this one must be recycled once its values are read.
        a.recycle();
    }
}
