/*
 * Shows the report drop-down layout in a CustomDialog window shifted vertically by the y passed
 * in, which is written into the window's layout params; nothing else is configured.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.galnovex.ebroker.R;

public class ReportDialog extends Dialog {

    public ReportDialog(final Context context, int y) {
        super(context, R.style.CustomDialog);
        // 设置要显示的自定义布局
        setContentView(R.layout.dialog_report_down_select);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = y;
        dialogWindow.setAttributes(lp);

    }
}
