// Stand-in for BlurKit (not served by any registry here; the real one blurs with RenderScript): init() records the context; it blurs nothing.
package com.wonderkiln.blurkit;

import android.content.Context;

public final class BlurKit {
    private static Context context;

    private BlurKit() {
    }

    public static void init(Context context) {
        BlurKit.context = context;
    }
}
