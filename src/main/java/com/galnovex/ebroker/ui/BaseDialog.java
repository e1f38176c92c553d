/*
 * Centered dialog built from one layout, with a title, an optional tip image, a content area, and
 * either a cancel/sure button pair or a single button. The constructor looks up the views and
 * sizes the window. Callers then chain the setters, each of which returns this, and finally call
 * show(). Content is appended to mContentLayout, and choosing the single button hides the
 * two-button bottom bar.
 */
package com.galnovex.ebroker.ui;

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

public class BaseDialog extends Dialog {

    public LinearLayout mContentLayout;
    public Button mSureBtn, mCancelBtn;
    protected TextView mTitleTxt;
    protected Button mSingleBtn;
    private ImageView mTipImage;
    private LinearLayout mBottomLayout;

    public BaseDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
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

        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.gravity = Gravity.CENTER;
        // Dims what lies behind the dialog to 30 percent; this takes effect together with
        // FLAG_DIM_BEHIND, which is added below.
        lay.dimAmount = 0.3f;
        WindowManager m = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is three quarters of the display width; for example, a 1080 px display gives
        // 810 px.
        lay.width = m.getDefaultDisplay().getWidth() * 3 / 4;
        lay.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(lay);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseDialog setTitleText(String title) {
        // A null or empty title hides the title view rather than leaving a blank line. A later
        // non-empty title does not show it again; showTitleText is needed for that.
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        } else {
            hideTitleText();
        }
        return this;
    }

    /**
     * Unlike the String overload, this overload never hides the title.
     */
    public BaseDialog setTitleText(int title) {
        mTitleTxt.setText(title);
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

    public BaseDialog setContentImageRes(int res) {
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(res);
        return this;
    }

    public BaseDialog setContent(int id) {
        // Inflates the layout straight into mContentLayout, after anything added before it.
        View.inflate(getContext(), id, mContentLayout);
        return this;
    }

    public BaseDialog setContent(View v) {
        // A null view is ignored.
        if (v != null) {
            mContentLayout.addView(v);
        }
        return this;
    }

    /**
     * The cancel and sure buttons have no listener of their own, so a click dismisses nothing
     * unless the given listener calls dismiss().
     */
    public BaseDialog setOnCancelListener(View.OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setOnSureListener(View.OnClickListener listener) {
        mSureBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setLeftBtnText(String title) {
        mCancelBtn.setText(title);
        return this;
    }

    public BaseDialog setLeftBtnText(int title) {
        mCancelBtn.setText(title);
        return this;
    }

    public BaseDialog setRightBtnText(String title) {
        mSureBtn.setText(title);
        return this;
    }

    public BaseDialog setRightBtnText(int title) {
        mSureBtn.setText(title);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(int color) {
        mSingleBtn.setTextColor(color);
        return this;
    }

    /**
     * Shows the single button with a default listener that dismisses the dialog, then hides the
     * bottom bar. The separator line hidden by hideBottomLayout is turned back on afterwards, so
     * only the splitter and the two-button row stay gone.
     */
    public BaseDialog setSingleBtnText(String btn) {
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(btn);
        mSingleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        hideBottomLayout();
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Replaces the dismiss-on-click listener set by setSingleBtnText, so call it after that
     * method, and dismiss inside the new listener if needed.
     */
    public BaseDialog setOnSingleBtnListener(View.OnClickListener listener) {
        mSingleBtn.setOnClickListener(listener);
        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public BaseDialog hideBottomLayout(){
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }
}
