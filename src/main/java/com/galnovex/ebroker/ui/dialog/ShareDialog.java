/*
 * A bottom share sheet. The constructor wires the four share tiles to this dialog as their click
 * listener, and onClick turns the tapped tile into an index for the Share callback. The show
 * variants all make the window full width and cancelable by touching outside before showing. They
 * differ in gravity, in hiding the email tile, or in recoloring the sheet white with black labels.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ShareDialog extends Dialog implements View.OnClickListener {


    /**
     * Must be set before any tile is tapped, since onClick calls it without a null check.
     */
    private Share share;

    public void setShare(Share share) {
        this.share = share;
    }

    public Share getShare() {
        return share;
    }

    private LinearLayout wx_share;
    private LinearLayout whatsapp_share;
    private LinearLayout fried_share, email_share;


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Tile-to-index mapping: wx_share gives 1, friend_share 2, email_share 3 and whatsapp 4.
        switch (v.getId()) {
            case R.id.wx_share:
                share.share(1);
                break;
            case R.id.friend_share:
                share.share(2);
                break;
            case R.id.email_share:
                share.share(3);
                break;
            case R.id.whatsapp:
                share.share(4);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface Share {
        void share(int index);
    }

    public ShareDialog(Context context) {
        super(context, R.style.dialog_bottom_full);
        setContentView(R.layout.foot_share);

        wx_share = (LinearLayout) findViewById(R.id.wx_share);
        // The whatsapp tile is registered directly and not kept in a field, unlike the other
        // three.
        findViewById(R.id.whatsapp).setOnClickListener(this);
        wx_share.setOnClickListener(this);
        fried_share = (LinearLayout) findViewById(R.id.friend_share);
        fried_share.setOnClickListener(this);
        email_share = (LinearLayout) findViewById(R.id.email_share);
        email_share.setOnClickListener(this);
    }


    public void show(Activity activity) {
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);

        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        // Touching outside the sheet cancels it, so no share target has to be chosen.
        setCanceledOnTouchOutside(true);

        this.show();
    }
    public void show1(Activity activity) {
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);

        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        // Same as show, but with the email tile hidden, so index 3 cannot be sent.
        email_share.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);

        this.show();
    }
    public void showBgWhite(Activity activity) {
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);

        // Switches the sheet background to white and sets the wx, friends and email labels to
        // black.
        findViewById(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.white));
        ((TextView)findViewById(R.id.tvWx)).setTextColor(activity.getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.tvWxFriends)).setTextColor(activity.getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.tvEmail)).setTextColor(activity.getResources().getColor(R.color.black));

        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        this.show();
    }


    public void show(Activity activity, Boolean isBottom) {
        Window window = this.getWindow();

        // When isBottom is false, the window keeps whatever gravity it already had.
        if (isBottom) {
            window.setGravity(Gravity.BOTTOM);
        }

        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        this.show();
    }
}
