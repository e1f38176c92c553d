/*
 * Asks the user to confirm a located city, filling the location_tip format string with cityName
 * for the tip text. Cancel only dismisses; submit dismisses and then calls the optional
 * SelectCityListener.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SelectCityDialog extends Dialog {
    private SelectCityListener listener;

    public SelectCityDialog(final Context context, String cityName) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_select_city);
        TextView tipTv = (TextView) findViewById(R.id.tv_location_tip);
        tipTv.setText(String.format(getContext().getString(R.string.location_tip), cityName));

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The dialog is dismissed before the callback runs, and a missing listener just
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.onSubmit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Can be set at any time before submit is tapped, because the click reads the field at that
     * moment.
     */
    public void setSelectCityListener(SelectCityListener listener) {
        this.listener = listener;
    }

    public interface SelectCityListener {
        void onSubmit();
    }
}
