package com.galnovex.ebroker.ui.activity.common;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.galnovex.common.ui.view.MyWebView;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyWebView extends EBrokerActivity {

    private MyWebView wv_view;
    public final static String gpdf="<iframe src='http://docs.google.com/gview?embedded=true&url=%s width='100%' height='100%' style='border: none;'></iframe>";

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void init() {
        showLeftBackButton();
        wv_view= (MyWebView) findViewById(R.id.wv_view);
        WebSettings webSettings = wv_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url=getIntent().getStringExtra("url");
        Boolean ispdf = getIntent().getBooleanExtra("pdf",false);
        Log.i("pdf","ispdf:"+ispdf);
        if (TextUtils.isEmpty(url)){
            finish();
        }
        if (ispdf){
            wv_view.loadUrl("http://docs.google.com/gview?embedded=true&url="+Uri.encode(url));
        }else{
            wv_view.loadUrl(url);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 捕捉返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wv_view!=null){
            wv_view.stopLoading();
            wv_view.removeAllViews();
            wv_view.destroy();
        }
    }

    @Override
    protected int initResId() {
        return R.layout.activity_webview;
    }
}
