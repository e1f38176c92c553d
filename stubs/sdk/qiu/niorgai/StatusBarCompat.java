// Stand-in for the StatusBarCompat library (not served here): colours the activity's status bar.
package qiu.niorgai;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Below Lollipop this stub does nothing, unlike the library, which colours the KitKat
        // status bar with an added view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
