/*
 * Base for framework fragments that inflate a layout, cache it across view recreation and defer
 * the subclass's init() until after the enter transition plus a delay. onCreateAnimator posts a
 * delayed message, and the handler runs init() only when it has not yet run and the fragment is
 * still attached, then marks it loaded. onDestroyView closes the loading dialog. By default it
 * also cancels that message and drops the cached view and flag, so the next view inflates anew and
 * init() runs again. Lifecycle overrides also call instrumentation hooks around the framework
 * callbacks.
 */
package com.galnovex.common.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Default wait in milliseconds after the enter transition before init() runs; override
     * getDelayTime() to change it.
     */
    private final int DELAY_LOAD = 300;
    private final int MSG_DELAY_LOAD = 1;

    /**
     * True once init() has run for the current view; cleared along with the view in onDestroyView.
     */
    boolean loaded = false;         //初始化过
    /**
     * Starts true so a message handled before onAttach, or after onDetach, never runs init().
     */
    private boolean m_IsDetached = true;
    protected View mContentView;
    protected final int RES_NONE = -1;
    private LoadingDialog mLoadProgress;
    private Handler mHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            {
                // The loaded check keeps a second queued message from running init() again.
                if (msg.what == MSG_DELAY_LOAD && !isLoaded() && !isFragmentDetached()) {
                    init();
                    loaded = true;
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        m_IsDetached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_IsDetached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        Log.d(TAG, "---->onCreateView");
        // A cached view is returned as is, so init() state carries over and the layout is not
        // inflated again.
        if (mContentView != null) {
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return mContentView;
        }
        if (initContentResId() == RES_NONE) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return view;
        } else {
            // Inflated with no parent; the framework attaches it after this method returns.
            mContentView = inflater.inflate(initContentResId(), null);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return mContentView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        Log.d(TAG, "---->onDestroyView");
        // Returning false from isDestroyViewAfterDestroy keeps the view and the loaded flag, so
        // init() is skipped for the next view.
        if (isDestroyViewAfterDestroy()) {
            mHandler.removeMessages(MSG_DELAY_LOAD);
            mContentView = null;
            loaded = false;
        }
    }

    @Override
    public Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        Log.d(TAG, "----->onCreateAnimator");
        final Animator animator = super.onCreateAnimator(transit, enter, nextAnim);
        // Exit transitions never schedule init().
        if (enter && getActivity() != null) {
            // The animator is loaded here so init() can wait for it to end; with the default
            // delay, init() runs about 300 ms after the animation finishes.
            if (animator == null && nextAnim != 0) {
                final Animator anim1 = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
                anim1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD, getDelayTime());
                    }

                });
                return anim1;
            } else {
                // Either the framework gave an animator or there is no animation, so the delay
                // starts now rather than after an animation.
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD, getDelayTime());
            }
        }
        return animator;
    }

    protected void showLoading() {
        showLoading(null);
    }

    protected void showLoading(String tip) {
        // Created lazily and not cancelable by back or by an outside touch, so only hideLoading()
        // closes it.
        if (mLoadProgress == null) {
            mLoadProgress = new LoadingDialog(getActivity());
            mLoadProgress.setCancelable(false);
            mLoadProgress.setCanceledOnTouchOutside(false);
        }
        // Shown only while the fragment is visible; a null or empty tip hides the tip text.
        if (isVisible() && !mLoadProgress.isShowing()) {
            mLoadProgress.show();
            if (!TextUtils.isEmpty(tip)) {
                mLoadProgress.setLoadingTip(tip);
            } else {
                mLoadProgress.hideLoadingTip();
            }
        }
    }

    protected void hideLoading() {
        if (mLoadProgress != null && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
            // The next showLoading() then builds a fresh dialog.
            mLoadProgress = null;
        }
    }

    protected boolean isFragmentDetached() {
        return m_IsDetached;
    }

    /**
     * 是否初始化过
     *
     * @return true 初始化过
     */
    protected boolean isLoaded() {
        return loaded;
    }

    protected boolean isDestroyViewAfterDestroy() {
        return true;
    }

    protected int getDelayTime() {
        return DELAY_LOAD;
    }

    /**
     * Called at most once per cached view, from the handler, after the delay.
     */
    protected abstract void init();

    /**
     * Layout resource to inflate, or RES_NONE to use the default view.
     */
    protected abstract int initContentResId();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        // Begin and end hooks bracket the framework call, here and in onStart.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);

    }
}
