/*
 * Shows the subscriber layout as a CustomDialog with one button whose only action is to dismiss
 * the dialog; NBSActionInstrumentation enter and exit calls bracket that click.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SubscriberReportDialog extends Dialog{
    public SubscriberReportDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_subscriber);
        Button btn = (Button) findViewById(R.id.btn_scriber_report);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
