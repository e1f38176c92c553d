/*
 * Builds a reusable centered alert with a bold title, an optional tip image, a content area, and
 * either a cancel/confirm pair or a single button. The constructor inflates the shared layout,
 * caches its views and sizes the window. The fluent setters then fill it in, and each returns this
 * so calls can be chained before show(). The bottom pair and the single button are alternatives:
 * setSingleBtnText hides the pair's row and its divider, so a dialog uses one mode or the other.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BaseDialog extends Dialog {

    protected TextView mTitleTxt;
    public LinearLayout mContentLayout;
    private ImageView mTipImage;
    private LinearLayout mBottomLayout;
    protected Button mSingleBtn;
    public Button mCancelBtn;
    public Button mSureBtn;

    public BaseDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.dialog_base);

        mTitleTxt = (TextView) findViewById(R.id.txt_dialog_title);

        mTitleTxt.getPaint().setFakeBoldText(true);
        mTipImage = (ImageView) findViewById(R.id.img_dialog_tip);

        mCancelBtn = (Button) findViewById(R.id.btn_bottom_cancel);
        mSureBtn = (Button) findViewById(R.id.btn_bottom_sure);
        mSingleBtn = (Button) findViewById(R.id.btn_single);
        mSingleBtn.getPaint().setFakeBoldText(true);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_bottom_content);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_dialog_bottom);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.3f;
        // Width is three quarters of the display width in integer pixels, multiplied before
        // dividing so nothing is lost; a 1080-pixel-wide display gives 810.
        attributes.width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() * 3 / 4;
        attributes.windowAnimations = R.style.CitySelectDialogAnimation;
        this.getWindow().setAttributes(attributes);
        // The 0.3 dim amount set above only darkens the activity behind the dialog when this flag
        // is on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseDialog setTitleText(String text) {
        // A null or empty title hides the title view instead of leaving blank space. A later
        // non-empty call does not make it visible again, so showTitleText is needed for that.
        if (!TextUtils.isEmpty(text)) {
            mTitleTxt.setText(text);
        } else {
            hideTitleText();
        }

        return this;
    }

    public BaseDialog setTitleText(int resId) {
        mTitleTxt.setText(resId);

        return this;
    }

    public BaseDialog hideTitleText() {
        if (mTitleTxt != null && mTitleTxt.getVisibility() == View.VISIBLE) {
            mTitleTxt.setVisibility(View.GONE);
        }

        return this;
    }

    public BaseDialog showTitleText() {
        if (mTitleTxt != null) {
            mTitleTxt.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public BaseDialog setContentImageRes(int resId) {
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(resId);

        return this;
    }

    /**
     * 中间内容区域，传入布局文件id
     *
     * @param layoutId
     */
    public BaseDialog setContent(int layoutId) {
        // Passing mContentLayout as the root attaches the inflated views to it, so repeated calls
        // stack layouts one below another.
        View.inflate(getContext(), layoutId, mContentLayout);
        return this;
    }


    public BaseDialog setContent(View view) {
        if (view != null) {
            mContentLayout.addView(view);
        }
        return this;
    }

    /**
     * 左侧button
     */
    public BaseDialog setOnCancelListener(View.OnClickListener onClickListener) {
        // The listener replaces the button's click handling and does not dismiss the dialog, so
        // the caller must call dismiss itself.
        mCancelBtn.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * 右侧button
     */
    public BaseDialog setOnSureListener(View.OnClickListener onClickListener) {
        mSureBtn.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * 设置左侧按钮文字信息
     */
    public BaseDialog setLeftBtnText(String content) {
        mCancelBtn.setText(content);

        return this;
    }

    /**
     * 设置左侧按钮文字信息
     */
    public BaseDialog setLeftBtnText(int content) {
        mCancelBtn.setText(content);

        return this;
    }

    /**
     * 设置右侧按钮文字信息
     */
    public BaseDialog setRightBtnText(String content) {
        mSureBtn.setText(content);

        return this;
    }

    /**
     * 设置右侧按钮文字信息
     */
    public BaseDialog setRightBtnText(int content) {
        mSureBtn.setText(content);

        return this;
    }

    public BaseDialog setSingleBtnTextColor(int color) {
        mSingleBtn.setTextColor(color);
        return this;
    }

    public BaseDialog setSingleBtnText(String content) {
        // Makes the single button the only action: it is shown, given a default listener that just
        // dismisses, and the bottom pair is hidden.
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(content);

        mSingleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                BaseDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        hideBottomLayout();
        // hideBottomLayout also hides this divider, so it has to be shown again after that call.
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);

        return this;
    }

    public BaseDialog setOnSingleBtnListener(View.OnClickListener onClickListener) {
        // Calling this after setSingleBtnText replaces the default dismissing listener; calling it
        // before means setSingleBtnText overwrites it.
        mSingleBtn.setOnClickListener(onClickListener);

        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public BaseDialog hideBottomLayout() {
        // Hides both dividers and the two-button row; the title and content area are left as they
        // are.
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);

        return this;
    }
}
