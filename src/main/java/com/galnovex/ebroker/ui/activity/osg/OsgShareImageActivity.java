/*
 * Hosts a JavaScript-enabled WebView that loads the page passed in the "url" extra and turns its
 * share-picture links into a download followed by a share chooser. The WebViewClient catches the
 * link, and downloadImage picks a new file for fileImage and queues the fetch on this activity's
 * OkHttpClient. ShareImageCallback then leads to shareFile once the picture is on disk. fileImage
 * is reassigned on every share, so shareFile offers whichever file the latest downloadImage chose.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.util.ToolbarUtil;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;

/**
 * Cloud viewing: shows the cloud-viewing page of a building (the address callers build on
 * OSGDataModule.HOST_NEW2). When the page asks to share its picture with a "shareImg/{image}"
 * link, the picture is downloaded into fileImage as a JPEG (ShareImageCallback) and offered in a
 * share chooser.
 */
public class OsgShareImageActivity extends OsgBaseActivity {

    private static final String EXTRA_URL = "url";

    WebView webView;
    /**
     * Where the picture of the current share is written.
     */
    File fileImage;
    LoadingDialog loadingDialog;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Starts this screen for the given page; the url is stored under EXTRA_URL and loaded
     * unchanged in onCreate.
     */
    public static void intent(Context context, String url) {
        context.startActivity(new Intent(context, OsgShareImageActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.osgact_activity_osg_share_image);
        ToolbarUtil.show(this, getString(R.string.osgact_cloud_viewing));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingTip(getString(R.string.osgact_downloading));

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of from a cached
        // copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is decoded first so that an escaped "shareImg/" marker is still found.
                // Everything after the first marker is taken as the picture's address, so
                // ".../shareImg/IMG" gives "IMG".
                String link = Uri.decode(url);
                if (link.contains("shareImg/")) {
                    downloadImage(link.substring(link.indexOf("shareImg/") + "shareImg/".length()));
                    // Returning true keeps the WebView from navigating to the share link itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    private void downloadImage(String imageUrl) {
        loadingDialog.show();
        // The millisecond timestamp gives each share its own file name in the app-specific
        // external files folder.
        fileImage = new File(getExternalFilesDir(null), "cloud-viewing-" + System.currentTimeMillis() + ".jpg");
        // The download runs on OkHttp's background threads. The callback receives this activity
        // and an empty one-slot BufferedSink array.
        okHttpClient.newCall(new Request.Builder().url(imageUrl).build())
                .enqueue(new ShareImageCallback(this, new BufferedSink[1]));
    }

    /**
     * Offers fileImage in a share chooser. Called on the download thread once the picture has
     * been written.
     */
    void shareFile() {
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // and fileImage must lie in a folder that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", fileImage);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read permission lets the chosen target app open the content URI without any file access
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, getString(R.string.osgact_share_to));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a loading dialog that is still showing from outliving the activity
        // window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
