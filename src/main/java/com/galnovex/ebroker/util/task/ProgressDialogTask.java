/*
 * Base async task with a non-cancelable LoadingDialog that subclasses show through
 * showIndeterminate, given either a text or a string resource. The dialog is dismissed when the
 * task succeeds, fails or is cancelled, after the superclass hook runs. Each showIndeterminate
 * call first dismisses any current dialog and then creates a fresh one.
 */
package com.galnovex.ebroker.util.task;

import android.content.Context;
import android.text.TextUtils;

import com.galnovex.common.ui.dialog.LoadingDialog;

public abstract class ProgressDialogTask<Params, Progress, Result> extends SafeAsyncTask<Params, Progress, Result> {
    protected final Context context;
    protected LoadingDialog progress;

    public ProgressDialogTask(Context context) {
        this.context = context;
    }

    protected void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Clearing the reference makes the next showIndeterminate build a new dialog.
        progress = null;
    }

    protected void showIndeterminate(final String string) {
        dismissProgress();
        if (progress == null) {
            progress = new LoadingDialog(context);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
        }
        try {
            if (!progress.isShowing())
                progress.show();
            if (!TextUtils.isEmpty(string)) {
                progress.setLoadingTip(string);
            } else {
                progress.hideLoadingTip();
            }
        } catch (IllegalStateException e) {
            progress = null;
        }
    }

    protected void showIndeterminate(final int id) {
        dismissProgress();
        if (progress == null) {
            progress = new LoadingDialog(context);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
        }
        try {
            progress.show();
            // Zero is treated as no resource and hides the tip instead of looking up a string.
            if (id != 0) {
                progress.setLoadingTip(context.getResources().getString(id));
            } else {
                progress.hideLoadingTip();
            }
        } catch (IllegalStateException e) {
            progress = null;
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        dismissProgress();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        dismissProgress();
    }

    @Override
    protected void onSuccess(Result result) {
        super.onSuccess(result);
        dismissProgress();
    }
}
