package com.galnovex.ebroker.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NavHelper {

    /**
     * Makes the toolbar's navigation button act as back. A toolbar whose layout gives no
     * navigation icon gets the standard back arrow, so there is something to tap.
     */
    public static void setupToolbarNav(final Activity activity, Toolbar toolbar) {
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                activity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
