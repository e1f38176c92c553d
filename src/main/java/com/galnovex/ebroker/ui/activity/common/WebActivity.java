package com.galnovex.ebroker.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.common.ui.view.MyWebView;
import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;

public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private Toolbar appBar;
    private TextView titleText;
    private MyWebView wv_view;

    private String url;
    private String title;

    private LoadingDialog loadingDialog;

    public static Intent actionView(Context context, String url,String tilte) {
        return new Intent(context, WebActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, tilte);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingTip("正在加载中");
        initView();
        NavHelper.setupToolbarNav(this, appBar);
    }

    private void initView() {
        appBar = ViewFinder.findView(this, R.id.app_toolbar);
        titleText = ViewFinder.findView(this, R.id.app_toolbar_title);
        wv_view = ViewFinder.findView(this, R.id.wv_view);
        titleText.setText(title);
        // 启用javascript
        wv_view.getSettings().setJavaScriptEnabled(true);
        // 载入网页地址
        if (Texts.isTrimmedEmpty(url)){
            ToastMng.toastShow("无效的url");
        }else{
            wv_view.loadUrl(url);
        }
        wv_view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingDialog.dismiss();
                }else{
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        wv_view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv_view.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_view.stopLoading();
        wv_view.removeAllViews();
        wv_view.destroy();
        loadingDialog.dismiss();
    }
}
