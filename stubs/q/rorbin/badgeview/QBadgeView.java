// Stand-in for QBadgeView: a view drawing a number badge over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Puts the target and this badge together in a container where the target was. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(-1, -1));
            container.addView(this, new FrameLayout.LayoutParams(-1, -1));
            parent.addView(container, index, lp);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public QBadgeView setBadgePadding(float value, boolean isDpValue) {
        padding = isDpValue ? value * getResources().getDisplayMetrics().density : value;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative numbers draw nothing in this stub, unlike QBadgeView, which draws a plain dot
        // for them and hides the badge only at zero.
        if (badgeNumber <= 0) return;
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        float r = Math.max(paint.measureText(text), paint.getTextSize()) / 2 + padding;
        float cx = getWidth() - r, cy = r;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
