package com.galnovex.ebroker.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

/**
 * A full-width drop-down panel (filter or sort list) hung under a tab button. The tab stays
 * checked while its panel is open and is unchecked when the panel closes, whether by dismiss(), a
 * tap outside or back.
 */
public class PopupWindowUtil {

    private final PopupWindow popupWindow;
    private RadioButton anchor;

    public PopupWindowUtil(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable so the panel's EditTexts can take input; a background is needed for taps
        // outside and back to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchor != null) {
                    anchor.setChecked(false);
                    anchor = null;
                }
            }
        });
    }

    /**
     * Opens the panel just below the button and checks it. A panel that is already open stays
     * where it is.
     */
    public void show(RadioButton button) {
        if (popupWindow.isShowing()) {
            return;
        }
        anchor = button;
        button.setChecked(true);
        popupWindow.showAsDropDown(button);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
