/*
 * Shows a report in a WebView by loading DataModule.pdfToHtml with the item's url appended. It can
 * share a link to the report's public share page through SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE or
 * EMAIL, and it lets the user subscribe. The ReportItem arrives as a serializable extra under the
 * same key that actionView writes. Subscribing requires a non-blank email in LoginPrefs and runs
 * DataModule's subscribeReport on a background pool behind a progress dialog.
 */
package com.galnovex.ebroker.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * report detail
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener, ShareDialog.Share {

    /**
     * The key written by actionView and read in onCreate; the two must stay the same.
     */
    private static final String EXTRA_DATA = "extra_data";
    private ReportItem item;

    private Toolbar appBar;
    private WebView pdfView;

    /**
     * Computed once in onCreate, so an email saved while this screen is open is not seen until the
     * activity is recreated.
     */
    private boolean hasEmail;

    public static Intent actionView(Context context, ReportItem item) {
        return new Intent(context, ReportActivity.class).putExtra(EXTRA_DATA, item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // The item must be read before initView and queryData, because both dereference it.
        item = (ReportItem) getIntent().getSerializableExtra(EXTRA_DATA);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        queryData();
        String email = LoginPrefs.getInstance().getEmail();
        // An email that is empty or only whitespace counts as missing.
        hasEmail = !Texts.isTrimmedEmpty(email);
    }

    private void queryData() {
        // Any certificate error cancels the load instead of letting it proceed.
        pdfView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // reject pages whose certificate fails validation
                handler.cancel();
            }
        });
        // The item url is appended to the prefix exactly as given, with no encoding.
        pdfView.loadUrl(DataModule.pdfToHtml + item.url);
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        pdfView = (WebView) ViewFinder.findView(this, R.id.pdf_view);
        // Enabled here, before queryData runs, so the setting applies to the first page load.
        pdfView.getSettings().setJavaScriptEnabled(true);
        // The share menu appears only when allowShare is exactly "0"; a null or any other value
        // leaves the toolbar without it.
        if (item.allowShare != null && item.allowShare.equals("0")) {
            appBar.inflateMenu(R.menu.menu_share);
            appBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    share();
                    return true;
                }
            });
        }
        findViewById(R.id.tv_subscribe).setOnClickListener(this);
    }

    private void share() {
        // Registers this activity as the callback, so a choice in the dialog arrives at
        // share(int).
        shareDialog.setShare(this);
        shareDialog.show(this);
    }

    @Override
    public void share(int type) {
        String name = item.name;
        String su = item.summary;
        String image = item.image;
        // For example, id 42 gives the share prefix followed by
        // "public/share/report.html?reportId=42".
        String url = DataModule.share_page_prefix +
                "public/share/report.html?reportId=" + item.id;
        // Types 1, 2 and 3 pick the share target; any other value shares nothing.
        switch (type) {
            case 1:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, name, su, image, url);
                break;
            case 2:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, name, su, image, url);
                break;
            case 3:
                ShareUtils.shareShare(SHARE_MEDIA.EMAIL, this, name, su, image, url);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subscribe:
                subscribeReport();
                break;
        }
    }

    private void subscribeReport() {
        // Without an email, only a prompt toast is shown and no request is sent.
        if (!hasEmail) {
            Toaster.show(this, "请完善邮箱信息");
        } else {
            new ProgressDialogTask<Void, Void, String>(this) {

                @Override
                protected void onStart() {
                    super.onStart();
                    // Shown before doTask starts and before the request leaves the device.
                    showIndeterminate("正在操作");
                }

                @Override
                protected String doTask(Void... params) throws Exception {
                    // Runs off the main thread; the returned string is not used by onSuccess
                    // beyond signalling completion.
                    return DataModule.instance().subscribeReport();
                }

                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    Toaster.show(ReportActivity.this, "订阅成功");
                }

                @Override
                protected void onException(Exception exception) {
                    super.onException(exception);
                    // The exception is passed along with fallback text for the failure toast.
                    Toaster.show(ReportActivity.this, exception, "操作失败");
                }
            }.executeOnDefaultThreadPool();
        }
    }
}
