/*
 * Converts dip to pixels, rounding by adding 0.5 before truncating: 10 dip at density 2.75 gives
 * 27.5 + 0.5, so 28.
 */
package cn.brimetec.chat.kit.third.utils;

import android.content.Context;
import android.content.res.Resources;

public class UIUtils {

    public static int dip2Px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
