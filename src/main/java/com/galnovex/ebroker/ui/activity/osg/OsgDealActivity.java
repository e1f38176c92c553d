/*
 * Shows a deal report web page in a WebView and lets the user change its month range, city or tab
 * before reloading it. The int passed to actionView arrives as the Intent flags, and onCreate uses
 * it to choose how to cut the incoming URL apart: it pulls out start and end month segments, plus
 * a team id, tab position, title or city id depending on the flag, and swaps them for placeholders
 * (start1, end1, cityId, SelectedTabPosition). loadUrl then copies that template and fills each
 * placeholder from the date text views, the selected tab or the static city info held in
 * OSGActivity. The date pickers, the confirm button, tab selection and city picker results all end
 * in loadUrl. tv_right swaps url for a detail page and saves the old template in lastUrl, and the
 * back button restores it.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.TimePickerView;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.info.OsgCityInfo;
import com.galnovex.ebroker.databinding.ActivityOsgDealBinding;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * url holds a template with placeholders rather than a final address, and flag picks the branch in
 * onCreate, loadUrl, onActivityResult and onClick.
 */
@NBSInstrumented
public class OsgDealActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance while it is alive.
     */
    public static OsgDealActivity activity;

    /**
     * Key under which actionView stores the page address and onCreate reads it back.
     */
    static String EXTRA_URL = "url";
    ActivityOsgDealBinding binding;
    String url;
    /**
     * Read from Intent.getFlags(), so it holds every set flag bit, and the switches below match a
     * case only when the bits equal exactly 1 to 6.
     */
    int flag;
    /**
     * Seed the two month pickers. replace() sets them from the URL, and each picker overwrites its
     * own date on selection.
     */
    Calendar startDate = new GregorianCalendar(), endDate = new GregorianCalendar();
    /**
     * Team id cut from the path for flags 2, 3 and 6. It stays empty otherwise but is still
     * inserted into the team detail URL built by tv_right.
     */
    String team = "";
    /**
     * The template that was active before tv_right opened the detail page. The back button copies
     * it back into url.
     */
    String lastUrl;

    /**
     * The flag goes in through addFlags rather than as an extra. The web client uses this with
     * flag 6 to open team deal links in a new instance.
     */
    public static Intent actionView(Context cxt, String url, int flag) {
        return new Intent(cxt, OsgDealActivity.class)
                .putExtra(EXTRA_URL, url)
                .addFlags(flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Publishes this instance through the static field. onDestroy clears it only if it still
        // points here.
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_osg_deal);
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        flag = intent.getFlags();
        // Common prefix of every report URL. Each case appends its own route, so start.length()
        // marks where the path parameters begin.
        String start = OSGDataModule.HOST_NEW2 + "/index.html#!/";
        binding.webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        // No caching, so each loadUrl fetches fresh report data instead of a stored page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call replaces the NARROW_COLUMNS value just set, leaving SINGLE_COLUMN in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(90);
        webSettings.setLoadsImagesAutomatically(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        WebView webView = binding.webView;
        // A WebView holds one client at a time, so this plain client stays only until the NBS
        // client below is installed.
        WebViewClient client = new WebViewClient();
        // Any non-null WebView passes instanceof, so the else branch runs and the NBS instrument
        // installs the client.
        if(!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {

            NBSWebLoadInstrument.setWebViewClient(webView, client);
        }

        WebView.setWebContentsDebuggingEnabled(true);
        WebView webView1 = binding.webView;
        // Intercepts in-page links whose path carries the replaceMe marker. It rewrites the marker
        // into the hash route, e.g. host/replaceMe/my1/teamDeal/x becomes
        // host/index.html#!/my1/teamDeal/x, and opens a new screen instead of navigating inside
        // this WebView.
        NBSWebViewClient o = new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url11) {
                LogUtils.i(url11);
                // Customer detail and info links go to OsgWebActivity. Returning true stops this
                // WebView from loading them itself.
                if (url11.contains("replaceMe/common/customerDetail/") || url11.contains("common/customerInfo/")) {
                    String url2 = url11.replace("replaceMe", "index.html#!");
                    startActivity(new Intent(OsgDealActivity.this, OsgWebActivity.class)
                            .putExtra("url", url2));
                    return true;
                } else if (url11.contains("replaceMe/my1/teamDeal/")) {
                    String url2 = url11.replace("replaceMe", "index.html#!");
                    startActivity(actionView(OsgDealActivity.this, url2, 6));
                    return true;
                }
                // Any other address falls back to the default handling and loads in place.
                return super.shouldOverrideUrlLoading(view, url11);
            }
        };
        if(!(webView1 instanceof WebView)) {
            webView1.setWebViewClient(o);
        } else {

            NBSWebLoadInstrument.setWebViewClient(webView1, o);
        }
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        // Default both labels to the current month as yyyy-MM. A flag without a case keeps these
        // values, and loadUrl then finds no start1/end1 to fill.
        String s = DataUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM");
        binding.tvStartTime.setText(s);
        binding.tvEndTime.setText(s);
        switch (flag) {
            // Fixed-width parse: with prefix length L, the start month is characters L to L+7 and
            // the end month is L+8 to L+15, so the path must open with two yyyy-MM segments joined
            // by one separator.
            case 1:
                start += "my/myDeal/";
                replace(url.substring(start.length(), start.length() + 7), url.substring(start.length() + 8, start.length() + 15));
                binding.appToolbarTitle.setText("我的成交");
                break;
            case 2:
                // Path after the prefix is a/b/start/end/team/...; the first two segments are
                // skipped and the fifth becomes team.
                start += "my1/teamDeal/";
                String url1 = url.substring(start.length());
                url1 = url1.substring(url1.indexOf("/") + 1);
                String startPart = url1.substring(url1.indexOf("/") + 1);
                String endPart = startPart.substring(startPart.indexOf("/") + 1);
                url1 = endPart.substring(endPart.indexOf("/") + 1);
                team = url1;
                team = team.substring(0, team.indexOf("/"));
                replace(startPart.substring(0, startPart.indexOf("/")), endPart.substring(0, endPart.indexOf("/")));
                binding.appToolbarTitle.setText("团队成交");
                break;
            case 3:
                // Path after the prefix is team/start/end/.... A cityId placeholder is appended so
                // loadUrl can insert the current team city's codeId.
                start += "my1/manyTeamDeal/";
                team = url.substring(start.length());
                url1 = team.substring(team.indexOf("/") + 1);
                team = team.substring(0, team.indexOf("/"));
                replace(url1.substring(0, url1.indexOf("/")), url1.substring(url1.indexOf("/") + 1).substring(0, url1.substring(url1.indexOf("/") + 1).indexOf("/")));
                url += "?city=cityId";
                binding.tvRight.setVisibility(View.GONE);
                binding.llCity.setVisibility(View.VISIBLE);
                binding.tvCityName.setText(OSGActivity.teamCity.codeName);
                binding.appToolbarTitle.setText("团队成交");
                // City picker for the team view. It returns with request code 3 and its result
                // carries the chosen city in the "city" extra.
                binding.tvCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        startActivityForResult(new Intent(OsgDealActivity.this, OsgSelectCityActivity.class)
                                        .addFlags(1)
                                        .setType(binding.appToolbarTitle.getText().toString()),
                                3);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 4:
                // Path after the prefix is a/b/tab/start/end...?name=title. The tab segment
                // becomes a placeholder, and the URL-encoded title after ?name= is shown in the
                // toolbar.
                start += "project/dealData/";
                url1 = url.substring(start.length());
                url1 = url1.substring(url1.indexOf("/") + 1);
                url1 = url1.substring(url1.indexOf("/") + 1);
                String tabPosition = url1.substring(0, url1.indexOf("/"));
                startPart = url1.substring(url1.indexOf("/") + 1);
                endPart = startPart.substring(startPart.indexOf("/") + 1);
                String name = endPart.substring(endPart.indexOf("?name=") + 6);
                replace(startPart.substring(0, startPart.indexOf("/")), endPart.substring(0, endPart.indexOf("/")));
                // replace() has already run, so "/tab/" is still in url here. loadUrl later fills
                // the placeholder with the selected tab index plus one, e.g. the first tab gives
                // 1.
                url = url.replace("/" + tabPosition + "/", "/SelectedTabPosition/");
                binding.tvRight.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.VISIBLE);
                try {
                    name = URLDecoder.decode(name, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                binding.appToolbarTitle.setText(name);
                changeTabsFont();
                // Each tab switch reloads the page with the new tab index in place of
                // SelectedTabPosition.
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
                break;
            case 5:
                // Path after the prefix is a/b/name/start/end/cityId. name picks the title, and
                // everything after the end month is treated as the city id and replaced throughout
                // url.
                start += "deal/";
                url1 = url.substring(start.length());
                url1 = url1.substring(url1.indexOf("/") + 1);

                url1 = url1.substring(url1.indexOf("/") + 1);
                name = url1.substring(0, url1.indexOf("/"));
                startPart = url1.substring(url1.indexOf("/") + 1);
                endPart = startPart.substring(startPart.indexOf("/") + 1);
                String cityId = endPart.substring(endPart.indexOf("/") + 1);
                replace(startPart.substring(0, startPart.indexOf("/")), endPart.substring(0, endPart.indexOf("/")));
                url = url.replace(cityId, "cityId");
                binding.tvRight.setVisibility(View.GONE);
                binding.llCity.setVisibility(View.VISIBLE);
                binding.tvCityName.setText(OSGActivity.dealCityInfo.codeName);
                // Only the values 1 to 5 set a title. Any other value leaves the title from the
                // layout.
                switch (name) {
                    case "1":
                        binding.appToolbarTitle.setText("成交分析");
                        break;
                    case "2":
                        binding.appToolbarTitle.setText("成交数据");
                        break;
                    case "3":
                        binding.appToolbarTitle.setText("客户分析");
                        break;
                    case "4":
                        binding.appToolbarTitle.setText("人员分析");
                        break;
                    case "5":
                        binding.appToolbarTitle.setText("业绩报表");
                        break;
                }
                // City picker for the deal view, returning with request code 2.
                binding.tvCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        startActivityForResult(new Intent(OsgDealActivity.this, OsgSelectCityActivity.class)
                                        .addFlags(1)
                                        .setType(binding.appToolbarTitle.getText().toString()),
                                2);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 6:
                // Path after the prefix is team/x/start/end/...; the segment after the team is
                // skipped before the months are read.
                start += "my1/teamDeal/";
                team = url.substring(start.length());
                url1 = team.substring(team.indexOf("/") + 1);
                team = team.substring(0, team.indexOf("/"));
                url1 = url1.substring(url1.indexOf("/") + 1);
                replace(url1.substring(0, url1.indexOf("/")), url1.substring(url1.indexOf("/") + 1).substring(0, url1.substring(url1.indexOf("/") + 1).indexOf("/")));
                binding.appToolbarTitle.setText("团队成交");
                break;
        }
        // Runs after the switch, so the placeholders and date labels are set before the first
        // load.
        loadUrl();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Walks the TabLayout's first child (the tab strip), then each tab's children, and sets every
     * TextView found to the x25 dimension in pixels. The casts assume every tab view is a
     * ViewGroup.
     */
    private void changeTabsFont() {
        ViewGroup mTabStrip = (ViewGroup) binding.tabLayout.getChildAt(0);
        for (int j = 0; j < mTabStrip.getChildCount(); j++) {
            View tabView = mTabStrip.getChildAt(j);
            //获得TabLayout中的TextView
            ViewGroup tabViewChild = (ViewGroup) tabView;
            for (int k = 0; k < tabViewChild.getChildCount(); k++) {
                View OnlyTextView = tabViewChild.getChildAt(k);
                if (OnlyTextView instanceof TextView) {
                    //设置字体大小
                    ((TextView) OnlyTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x25));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing, so closing the picker without a result keeps
        // the current page.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                loadUrl();
                break;
            // Reads the static dealCityInfo rather than the result extras, so it shows whatever
            // value that field holds when this returns.
            case 2:
                binding.tvCityName.setText(OSGActivity.dealCityInfo.codeName);
                loadUrl();
                break;
            // Stores the returned city in the static teamCity, so loadUrl and the label read the
            // new codeId and codeName.
            case 3:
                OSGActivity.teamCity = (OsgCityInfo) data.getSerializableExtra("city");
                binding.tvCityName.setText(OSGActivity.teamCity.codeName);
                loadUrl();
                binding.webView.reload();
                break;
        }
    }

    /**
     * Parses both month strings into the picker calendars and shows them, the start re-formatted
     * and the end as given. It then swaps the first match of each in url for start1/end1. If start
     * and end are equal, the first call takes the first occurrence and the second call finds the
     * next one, so both slots still become placeholders.
     */
    private void replace(String start, String end) {
        startDate.setTime(DataUtil.getStringToDate(start));
        endDate.setTime(DataUtil.getStringToDate(end));
        binding.tvStartTime.setText(DataUtil.formatDate(startDate.getTime(), "yyyy-MM"));
        binding.tvEndTime.setText(end);
        url = url.replaceFirst(start, "start1");
        url = url.replaceFirst(end, "end1");
    }

    private void loadUrl() {
        // Works on a copy, so url keeps its placeholders and can be refilled on every later call.
        String url1 = url;
        switch (flag) {
            case 3:
                url1 = url1.replace("cityId", OSGActivity.teamCity.codeId);
                break;
            case 4:
                url1 = url1.replace("SelectedTabPosition", String.valueOf(binding.tabLayout.getSelectedTabPosition() + 1));
                break;
            case 5:
                url1 = url1.replace("cityId", OSGActivity.dealCityInfo.codeId);
                break;
        }
        Log.i("dddddddddddd", url1);
        // The month labels supply the dates, so a picker choice takes effect only on the next
        // loadUrl, such as from tvSure.
        url1 = url1.replace("start1", binding.tvStartTime.getText());
        url1 = url1.replace("end1", binding.tvEndTime.getText());
        Log.i("dddddddddddd", url1);
        WebView webView = binding.webView;
        if(!(webView instanceof View)) {
            webView.loadUrl(url1);
        } else {

            NBSWebLoadInstrument.loadUrl((View) webView, url1);
        }
        // After requesting the address, runs window.location.reload(true) inside the page.
        WebView webView1 = binding.webView;
        if(!(webView1 instanceof View)) {
            webView1.loadUrl("javascript:window.location.reload( true )");
        } else {

            NBSWebLoadInstrument.loadUrl((View) webView1, "javascript:window.location.reload( true )");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        OsgDealActivity activity = this;
        switch (v.getId()) {
            case R.id.iv_back:
                // The detail title is set only by tv_right, so this branch undoes that step. Flag
                // 1 returns to the personal title and any other flag to the team title. Flag 4 and
                // every other title close the screen.
                if (flag != 4 && binding.appToolbarTitle.getText().equals("成交明细")) {
                    if (flag == 1) {
                        binding.appToolbarTitle.setText("我的成交");
                    } else {
                        binding.appToolbarTitle.setText("团队成交");
                    }
                    // Restores the report template saved by tv_right and shows that button again.
                    url = lastUrl;
                    binding.tvRight.setVisibility(View.VISIBLE);
                    loadUrl();
                } else {
                    finish();
                }
                break;
            case R.id.tvStartTime:
                // Year-month picker seeded from startDate. Choosing a month updates startDate and
                // the label but does not reload.
                TimePickerView build = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate.setTime(date);
                        binding.tvStartTime.setText(DataUtil.formatDate(date, "yyyy-MM"));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH)
                        .setDate(startDate)
                        .setTitleText("日期")
                        .setTitleColor(Color.BLACK)
                        .setContentSize(20)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setDividerColor(activity.getResources().getColor(R.color.osg_tab))
                        .setTextColorCenter(activity.getResources().getColor(R.color.osg_tab))
                        .setTitleBgColor(activity.getResources().getColor(R.color.white))
                        .setCancelColor(activity.getResources().getColor(R.color.osg_tab_no))
                        .setSubmitColor(activity.getResources().getColor(R.color.osg_tab))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                build.show();
                break;
            case R.id.tvEndTime:
                // Same picker for the end month. Here only the year and month labels are given.
                TimePickerView build1 = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate.setTime(date);
                        binding.tvEndTime.setText(DataUtil.formatDate(date, "yyyy-MM"));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH)
                        .setTitleText("日期")
                        .setTitleColor(Color.BLACK)
                        .setDate(endDate)
                        .setContentSize(20)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setDividerColor(activity.getResources().getColor(R.color.osg_tab))
                        .setTextColorCenter(activity.getResources().getColor(R.color.osg_tab))
                        .setTitleBgColor(activity.getResources().getColor(R.color.white))
                        .setCancelColor(activity.getResources().getColor(R.color.osg_tab_no))
                        .setSubmitColor(activity.getResources().getColor(R.color.osg_tab))
                        .setLabel("年", "月", null, null, null, null)
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                build1.show();
                break;
            case R.id.tvSure:
                loadUrl();
                break;
            case R.id.tv_right:
                // Saves the current template, then builds a detail URL that still holds the
                // start1/end1 placeholders so the chosen months carry over. Flag 1 uses the
                // personal route, and every other flag uses the team route with the parsed team
                // id.
                lastUrl = url;
                if (flag == 1) {
                    url = OSGDataModule.HOST_NEW2 + "/index.html#!/my/personDeal/start1/end1/" + OSGActivity.osgLoginInfo.id;
                } else {
                    url = OSGDataModule.HOST_NEW2 + "/index.html#!/my1/teamDealDetails/" + team + "/start1/end1/2/null/" + OSGActivity.osgLoginInfo.id;
                }
                binding.appToolbarTitle.setText("成交明细");
                binding.tvRight.setVisibility(View.GONE);
                loadUrl();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports the touch to the NBS gesture instrument, then dispatches it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets the super call with NBS begin and end calls, so the
     * measured span covers the framework work.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points here, so a newer instance, such as one opened from a
        // team deal link, keeps its reference when an older one is destroyed.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
