/*
 * Custom LinearLayout that inflates a top bar with a left slot, a title and a right slot, and
 * passes clicks on the two side slots to one ITopStatusListener. The constructor inflates the
 * layout, finds the child containers and registers this view as the click handler for both slots.
 * Each show method swaps in a button layout and records which button now fills that slot. onClick
 * reads that record to pick the callback. Both slots start as None, so clicks that come before any
 * show call reach no callback.
 */
package com.galnovex.common.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.common.R;
import com.galnovex.common.listener.ITopStatusListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyTopStatusView extends LinearLayout implements View.OnClickListener{

    private LayoutInflater mInflater;

    public static enum LeftButton {
        None, Back, Search;
    }

    public static enum RightButton {
        None, Search, Share;
    }

    /**
     * Records what fills each slot. onClick trusts these fields alone, so any new way of filling a
     * slot must set the matching field too.
     */
    private LeftButton mLeftButton = LeftButton.None;
    private RightButton mRightButton = RightButton.None;

    private LinearLayout ll_left,ll_right,ll_title;
    private TextView tv_title;

    private ITopStatusListener mListener;

    @Override
    public void onClick(View v) {
        // Every path out of onClick calls the matching exit hook after this one, including the
        // early return when no listener is set.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (mListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // library resource ids are not constants, so no switch here
        int id = v.getId();
        // Left clicks follow the last showLeft call. With None on the left, nothing is
        // dispatched.
        if (id == R.id.ll_left) {
            if (mLeftButton == LeftButton.Back) {
                mListener.OnBackClicked();
            } else if (mLeftButton == LeftButton.Search) {
                mListener.OnSearchClicked();
            }
        } else if (id == R.id.ll_right) {
            // Right clicks follow the last showRight call. Search on either side reaches the same
            // OnSearchClicked, and None on the right calls nothing.
            if (mRightButton == RightButton.Share) {
                mListener.OnShareClicked();
            } else if (mRightButton == RightButton.Search) {
                mListener.OnSearchClicked();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public MyTopStatusView(Context context) {
        this(context, null);
    }

    public MyTopStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attrs and style 0, so every construction
     * path inflates the layout exactly once.
     */
    public MyTopStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children to this view, which the
        // findViewById lookups that follow depend on.
        mInflater.inflate(R.layout.common_top_status, this);
        initView();
        // Must run after initView, because it uses the slot fields that initView assigns.
        initListener();
    }

    private void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void initListener() {
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
    }

    public void showLeftBackButton() {
        // Clearing first means repeated calls replace the button instead of stacking a second one.
        ll_left.removeAllViews();
        ll_left.addView(inflateView(R.layout.common_layout_status_back));
        mLeftButton = LeftButton.Back;
    }

    public void showLeftSearchButton() {
        ll_left.removeAllViews();
        // Uses the same search layout as the right slot. Only the recorded LeftButton value tells
        // the two apart in onClick.
        ll_left.addView(inflateView(R.layout.common_layout_status_search));
        mLeftButton = LeftButton.Search;
    }

    public void showRightSearchButton() {
        ll_right.removeAllViews();
        ll_right.addView(inflateView(R.layout.common_layout_status_search));
        mRightButton = RightButton.Search;
    }
    
    public void showRightShareButton() {
        ll_right.removeAllViews();
        ll_right.addView(inflateView(R.layout.common_layout_status_share));
        mRightButton = RightButton.Share;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int titleRes) {
        tv_title.setText(titleRes);
    }

    /**
     * Passing null turns off all dispatch, because onClick returns early when no listener is set.
     */
    public void setTopStatusListener(ITopStatusListener listener) {
        mListener = listener;
    }

    private View inflateView(int resId) {
        // With a null parent the layout_ attributes on the inflated root are ignored, so addView
        // gives the button LinearLayout's default wrap_content params.
        return mInflater.inflate(resId, null);
    }
}
