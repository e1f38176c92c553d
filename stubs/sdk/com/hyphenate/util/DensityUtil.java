// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): converts dp to pixels with the context's display density.
package com.hyphenate.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
