/*
 * Sets up a shared toolbar inside an activity's layout: title text, a back button that calls
 * onBackPressed, and optionally a view pinned to the right. The layout must contain tv_title,
 * btn_back and, for showRight, a RelativeLayout with id toolbar; otherwise findViewById returns
 * null and the cast or call throws. Each click is bracketed by the instrumentation enter and exit
 * calls.
 */
package com.galnovex.ebroker.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ToolbarUtil {
    public static void show(final Activity activity,String title){
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        ((Button) activity.findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                activity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Wires only the back button, leaving the title as the layout set it.
     */
    public static void back (final Activity activity){
        ((Button) activity.findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                activity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public static void showRight(final Activity activity,String title,View rightView){
        // Margins are in pixels: left 10, top 10, right 20, bottom 10.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10,10,20,10);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightView.setLayoutParams(layoutParams);
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.toolbar);
        // rightView must not already have a parent, or addView throws; calling this twice with the
        // same view fails the second time.
        layout.addView(rightView);

        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        ((Button) activity.findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                activity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
