/*
 * A bottom sheet that asks whether to log out. It fills the screen width, uses the
 * dialogWindowAnim animation, and its two rows either log out or dismiss. Confirming signs out of
 * the EMClient chat session and the UserConfig session, then notifies the optional
 * LogoutDialogListener. The dialog does not dismiss itself on that path, so the listener decides
 * what follows.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galnovex.common.config.UserConfig;
import com.galnovex.ebroker.R;
import com.hyphenate.chat.EMClient;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class IsCloseDialog extends Dialog{

    private LinearLayout closeYes, closeNo;
    private LogoutDialogListener mListener;

    private Context context;


    public IsCloseDialog(final Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // 设置要显示的自定义布局
        setContentView(R.layout.dialog_is_close);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Views must be looked up before listeners can be attached to them.
        initView();
        initListener();
    }

    private void initListener() {
        closeYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The chat client is signed out before the local user session is cleared.
                EMClient.getInstance().logout(true);// 退出环信账号

                UserConfig.getInstance().logout();
                // With no listener set, confirming still logs out but leaves the dialog showing.
                if(mListener != null) {
                    mListener.onSubmitClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        closeYes = (LinearLayout) findViewById(R.id.ll_is_close_yes);
        closeNo = (LinearLayout) findViewById(R.id.ll_is_close_no);
    }

    public void setLogoutDialogListener(LogoutDialogListener listener) {
        this.mListener = listener;
    }

    public interface LogoutDialogListener {
        void onSubmitClicked();
    }
}
