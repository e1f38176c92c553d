/*
 * Shows a dialog, the full width of the screen, with three buttons that switch the app language.
 * getInstance creates the fragment and stores the given activity in a static field. onCreateView
 * builds the untitled white dialog content and registers this fragment as the click listener of
 * each button, and onStart then resizes the window. A click passes a language code and the
 * attached activity to LanguageUtil.set, then closes the dialog by looking it up under its tag.
 * The remaining overrides forward lifecycle events to instrumentation hooks.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.LanguageUtil;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @description：语言选择弹框
 */
@NBSInstrumented
public class LanguageDialogFragment extends DialogFragment implements View.OnClickListener {
    private Button chinese, traditional_chinese, english;

    /**
     * The dialog must be shown under this tag, or dismissDialog cannot find it.
     */
    public static final String DIALOGFRAGMENTTEST = "LanguageDialogFragment";

    /**
     * This is static, so every instance shares it. LanguageUtil.set receives the activity the
     * dialog is currently attached to, not this field.
     */
    private static Activity activity;

    /**
     * Each call overwrites the shared static activity, and the returned fragment carries no
     * arguments.
     */
    public static LanguageDialogFragment getInstance(Activity instance) {
        LanguageDialogFragment languageDialogFragment = new LanguageDialogFragment();
        activity = instance;
        return languageDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lets the back key cancel the dialog.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // Sizing happens after super.onStart, once the dialog window exists. On a display 1080
        // pixels wide, for example, the window becomes 1080 wide, its height fits the content, and
        // it stays centred.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // A window feature must be requested before content is set; onCreateView runs before the
        // dialog gets its content view, so the title bar is removed here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.language_dialog_fragment, container);
        chinese = (Button) view.findViewById(R.id.chinese);
        traditional_chinese = (Button) view.findViewById(R.id.traditional_chinese);
        english = (Button) view.findViewById(R.id.english);
        chinese.setOnClickListener(this);
        traditional_chinese.setOnClickListener(this);
        english.setOnClickListener(this);
        // The white drawable replaces the dialog's default window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    private CallBack mCallBack;

    public interface  CallBack{
        void getChoicedTxt(String str);
    }

    public void setCallBack(CallBack mCallBack){
        this.mCallBack=mCallBack;

    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Clicks from any other view id match no case and change nothing.
        switch (v.getId()){
            case R.id.chinese:
                // Each branch passes a different code; the language is set before the dialog is
                // closed.
                LanguageUtil.set("cn", getActivity());
                dismissDialog();
                break;
            case R.id.traditional_chinese:
                LanguageUtil.set("hk", getActivity());
                dismissDialog();
                break;
            case R.id.english:
                LanguageUtil.set("en", getActivity());
                dismissDialog();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void dismissDialog() {
        // The dialog is found by tag rather than closed directly, so if it was shown without
        // DIALOGFRAGMENTTEST, prev is null and nothing is dismissed.
        Fragment prev = getFragmentManager().findFragmentByTag(LanguageDialogFragment.DIALOGFRAGMENTTEST);
        if (prev != null) {
            DialogFragment dialogFragment = (DialogFragment) prev;
            dialogFragment.dismiss();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume for resume timing.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
