/*
 * Shows a deal report in a WebView whose address is built from the logged-in user, the selected
 * tab, a start month, an end month and a city. The two month views start at one year back and at
 * the current month. The user can change them with a year-month wheel picker, change the city
 * through a picker activity started for result, or change the tab. loadUrl reads the shown month
 * texts and the tab position each time, so the labels, not the Calendar fields, decide the query.
 * A tab or city change reloads at once, while a month change waits for the confirm view; customer
 * pages are handed to a separate web activity and reload the report on return.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.TimePickerView;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.databinding.FragmentOsgDelal1Binding;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgSelectCityActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Must be hosted by OSGActivity, whose static login and city data feed the URL; the cast in
 * onViewCreated fails with a ClassCastException on any other host.
 */
@NBSInstrumented
public class OsgDelal1Fragment extends Fragment implements View.OnClickListener {
    FragmentOsgDelal1Binding binding;
    OSGActivity activity;
    /**
     * startDate and endDate only seed the pickers' initial selection; the URL takes its months
     * from the text views.
     */
    Calendar startDate = new GregorianCalendar();
    Calendar endDate = new GregorianCalendar();
    private OsgCityInfo cityInfo;
    String url = "http://127.0.0.1:8000/#!/deal/58/testuser/1/2017-01/2018-04";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_osg_delal1, container, false);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (OSGActivity) getActivity();
        // Starts from the activity's static city; a later pick replaces only this fragment's copy.
        cityInfo = OSGActivity.cityInfo;
        binding.tvCityName.setText(cityInfo.codeName);
        WebSettings mWebSettings = binding.webView.getSettings();
        // The report route sits after "#!" in the URL, which only the page's own script can
        // resolve.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.setWebChromeClient(new WebChromeClient());

        WebView.setWebContentsDebuggingEnabled(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        NBSWebLoadInstrument.setWebViewClient(binding.webView, new NBSWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // customer pages open in their own activity
                if (url.contains("common/customerDetail/")||url.contains("common/customerInfo/")) {
                    // Request code 1 makes onActivityResult reload the report whatever result the
                    // customer page returns.
                    Intent intent = new Intent(getActivity(), OsgWebActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1);
                }
                else{
                    super.onPageFinished(view,  url);
                }
            }
        });

        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
        binding.tvCityName.setOnClickListener(this);
        startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        // Going back 365 days instead of one calendar year lands one day late when the span
        // contains 29 February, which on a month's last day shows the following month.
        startDate.add(Calendar.DAY_OF_MONTH, -365);

        endDate.setTime(new Date(System.currentTimeMillis()));
        // Both texts go straight into the URL path, so their yyyy-MM form is the form the route
        // receives.
        String startDate1 = DataUtil.formatDate(startDate.getTime(), "yyyy-MM");
        String endDate1 = DataUtil.formatDate(endDate.getTime(), "yyyy-MM");
        binding.tvStartTime.setText(startDate1);

        binding.tvEndTime.setText(endDate1);
        // Only a newly selected tab reloads; reselecting the current tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadUrl();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after both month texts are set so the first load already carries the default range.
        loadUrl();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Not tied to a result code, so changes made on the customer page show after any return.
        if (requestCode == 1) {
            loadUrl();
        }
        // Code 2 is the city picker; it answers a pick with result code 100.
        if (requestCode == 2 && resultCode == 100) {
            // Assumes the picker always sends an extra named "city" with result code 100; the new
            // city is shown and loaded at once.
            cityInfo = (OsgCityInfo) data.getSerializableExtra("city");
            binding.tvCityName.setText(cityInfo.codeName);
            loadUrl();
        }
    }

    private void loadUrl() {
        // Tab positions are zero-based, so the first tab sends 1 and the second sends 2.
        int se = binding.tabLayout.getSelectedTabPosition() + 1;
        // Segment order is user id, name_en, tab number, start month, end month, city codeId, e.g.
        // .../deal/<id>/<name_en>/2/<start>/<end>/<codeId> for the second tab.
        String url = OSGDataModule.HOST_NEW2 + "/index.html#!/deal/" + OSGActivity.osgLoginInfo.id + "/" + OSGActivity.osgLoginInfo.name_en + "/" + se + "/" + binding.tvStartTime.getText() + "/"
                + binding.tvEndTime.getText() + "/" + cityInfo.codeId;
        NBSWebLoadInstrument.loadUrl(binding.webView,url);

    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracking calls bracket the whole switch, so no case may return early.
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.tvStartTime:
                // The picker opens on startDate's month; choosing one updates the field and label
                // only, and the report reloads later when tvSure is tapped.
                new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startDate = new GregorianCalendar();
                        startDate.setTime(date);
                        binding.tvStartTime.setText(DataUtil.formatDate(date, "yyyy-MM"));
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH)
                        .setTitleText("日期")//标题
                        .setTitleColor(Color.BLACK)//标题
                        .setDate(startDate)//选中
                        .setContentSize(20)//滚轮文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setDividerColor(activity.getResources().getColor(R.color.osg_tab))//分割线颜色
                        .setTextColorCenter(activity.getResources().getColor(R.color.osg_tab))//设置选中项的颜色
                        .setTitleBgColor(activity.getResources().getColor(R.color.white))//标题背景颜色
                        .setCancelColor(activity.getResources().getColor(R.color.osg_tab_no))//取消按钮颜色
                        .setSubmitColor(activity.getResources().getColor(R.color.osg_tab))//确定按钮颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示时间对话框
                        .build()
                        .show();

                break;
            case R.id.tvEndTime:
                // Mirrors the start picker for the end month, with labels set only for year and
                // month.
                new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endDate = new GregorianCalendar();
                        endDate.setTime(date);
                        binding.tvEndTime.setText(DataUtil.formatDate(date, "yyyy-MM"));
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH)
                        .setTitleText("日期")//标题
                        .setTitleColor(Color.BLACK)//标题
                        .setDate(endDate)//选中
                        .setContentSize(20)//滚轮文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setDividerColor(activity.getResources().getColor(R.color.osg_tab))//分割线颜色
                        .setTextColorCenter(activity.getResources().getColor(R.color.osg_tab))//设置选中项的颜色
                        .setTitleBgColor(activity.getResources().getColor(R.color.white))//标题背景颜色
                        .setCancelColor(activity.getResources().getColor(R.color.osg_tab_no))//取消按钮颜色
                        .setSubmitColor(activity.getResources().getColor(R.color.osg_tab))//确定按钮颜色
                        .setLabel("年", "月", null, null, null, null)
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示时间对话框
                        .build()
                        .show();
                break;
            case R.id.tvSure:
                // Applies month changes made in the pickers, since they do not reload by
                // themselves.
                loadUrl();

                break;
            case R.id.tvCityName:
                // Request code 2 routes the picked city back through onActivityResult.
                startActivityForResult(new Intent(activity, OsgSelectCityActivity.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        , 2);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * These lifecycle overrides only pass the fragment to the tracking helpers around the
     * superclass call and change no state.
     */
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
