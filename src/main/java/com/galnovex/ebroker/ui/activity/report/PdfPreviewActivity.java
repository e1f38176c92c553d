/*
 * Shows a PDF whose URL arrives in the launching intent, downloading it first when no copy is on
 * disk. onCreate derives a file name from the URL with parseName, and if that name already exists
 * in the public Downloads folder, displayFile opens it straight away. Otherwise startDownload
 * enqueues a DownloadManager request to that same path and registers a DownloadObserver. Each
 * change the observer sees runs queryDownloadStatus, which updates the progress text and bar and
 * opens the file once the status is successful. onDestroy unregisters the observer and releases
 * the PDF view.
 */
package com.galnovex.ebroker.ui.activity.report;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PdfPreviewActivity extends BaseActivity {
    /**
     * Layout that is hidden once the PDF is shown, whether the file came from the cache or from a
     * download.
     */
    private RelativeLayout mRootRl;
    /**
     * Source URL, taken from the "fileUrl" intent extra. getStringExtra returns null when the
     * extra is absent, and onCreate checks for that.
     */
    private String mFileUrl = "";
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue, which queryDownloadStatus uses to pick this download's row. It stays
     * 0 when enqueue throws.
     */
    private long mRequestId;
    /**
     * Non-null only after startDownload has run, which is how onDestroy knows whether there is an
     * observer to unregister.
     */
    private DownloadObserver mDownloadObserver;
    private TextView tv_download;
    private ProgressBar progressBar_download;
    /**
     * Name under Downloads, shared by startDownload's destination and getLocalFile. Because of
     * this, a finished download is found as a cached copy the next time the same URL is opened.
     */
    private String mFileName;
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        findViewById();
        getFileUrlByIntent();
        // A missing or empty URL leads only to a toast, and the screen stays as laid out.
        if (null != mFileUrl && mFileUrl.length() > 0) {

            mFileName = parseName(mFileUrl);
            if (isLocalExist()) {
                mRootRl.setVisibility(View.GONE);
                displayFile();
            } else {
                // Only URLs containing "http" are downloaded. Any other URL gets a non-cancelable
                // notice dialog whose button just closes it.
                if (!mFileUrl.contains("http")) {
                    new AlertDialog.Builder(PdfPreviewActivity.this).setTitle("温馨提示:").setMessage("文件的url地址不合法哟，无法进行下载").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                } else {
                    startDownload();
                }
            }

        } else {
            Toast.makeText(PdfPreviewActivity.this, "获取文件url出错了", Toast.LENGTH_SHORT).show();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void findViewById() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_download = (TextView) findViewById(R.id.tv_download);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        mRootRl = (RelativeLayout) findViewById(R.id.rl_root);
        progressBar_download = (ProgressBar) findViewById(R.id.progressBar_download);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * onChange runs on the handler passed in. startDownload builds that Handler on the main
     * thread, so queryDownloadStatus can update views directly.
     */
    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LogUtils.i(uri.toString());
            queryDownloadStatus();
        }
    }

    /**
     * Logs the path and fills a local map of reader options, in which "menuData" holds a JSON
     * object with this app's package name.
     */
    public void openFileReader(String path) {
        LogUtils.i(path);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("entryId", "2");
        hashMap.put("allowAutoDestory", "true");
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("pkgName", getApplicationContext().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("menuData", jsObj.toString());
    }

    private void getFileUrlByIntent() {
        Intent intent = getIntent();
        mFileUrl = intent.getStringExtra("fileUrl");
        Log.e("ReaderView", "getFileUrlByIntent: " + mFileUrl);
    }

    private void startDownload() {
        this.mDownloadObserver = new DownloadObserver(new Handler());
        // Watches the app's download rows, descendants included, so every progress or status
        // update of the request triggers onChange.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Characters above 0xFF are percent-encoded before Uri.parse. Everything else, including
        // "/" and ":", passes through unchanged.
        String url = toUtf8String(mFileUrl);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // This is the same folder and name that getLocalFile checks, so isLocalExist sees the
            // finished file.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mFileName);
            request.allowScanningByMediaScanner();
            // No system notification is shown; this screen's text and progress bar report progress
            // instead.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            mRequestId = mDownloadManager.enqueue(request);
        } catch (Exception e) {
            LogUtils.i(e.getMessage());
            e.printStackTrace();
            Toast.makeText(PdfPreviewActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Percent-encodes every character above 0xFF as its UTF-8 bytes; other characters are kept as they are.
     */
    private String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = Character.toString(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed, so UTF-8 bytes at or above 0x80 come out negative.
                    // For example, 0xE4 reads as -28, and adding 256 gives 228, which is printed
                    // as E4.
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }

    private void queryDownloadStatus() {


        // Only the row for this activity's request is read. moveToFirst is false when no row
        // exists, and in that case nothing is updated.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (null != cursor && cursor.moveToFirst()) {
                long mCurrentDownload = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long mTotal = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                tv_download.setText("下载中...(" + formatKMGByBytes(mCurrentDownload) + "/" + formatKMGByBytes(mTotal) + ")");
                // Fraction of bytes done, as a truncated percentage. For example, 512 KB of 2048
                // KB gives 0.25, so 25.
                int progress = (int) ((mCurrentDownload * 1.0 / mTotal) * 100.0);
                progressBar_download.setProgress(progress);
                Log.i("downloadUpdate: ", mCurrentDownload + " " + mTotal + " " + status + " " + progress);
                // Only a successful status opens the file, and only if the file is actually
                // present at the expected path.
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    if (isLocalExist()) {
                        displayFile();
                    }

                }
            }
        } finally {
            // The cursor is closed even when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * This takes the text after the last "/", so "a/b/report.pdf" becomes "report.pdf". A URL with
     * no "/" keeps its whole text. A trailing "/" leaves the name empty, so the current time in
     * milliseconds is used instead. The name is prefixed with the hash of the whole URL, so two
     * documents whose URLs end in the same name are saved apart.
     */
    private String parseName(String originUrl) {
        String name = null;
        try {
            name = originUrl.substring(originUrl.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        // Integer.toHexString treats a negative hash as unsigned, so the prefix is 1 to 8
        // lowercase hex digits with no minus sign.
        return Integer.toHexString(originUrl.hashCode()) + "_" + name;
    }

    private void displayFile() {
        // The overlay is hidden here as well, because the download path reaches this method
        // without passing through onCreate's hiding.
        mRootRl.setVisibility(View.GONE);
        // Opens at the first page, draws annotations, adds a scroll handle and leaves 10 units of
        // spacing between pages.
        pdfView.fromFile(getLocalFile()).defaultPage(0).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer exists only when a download was started, so a cached open skips this step.
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        // Releases the PDF view's rendering resources along with the activity.
        pdfView.recycle();
    }

    //*****************begin helper methods****************

    private boolean isLocalExist() {
        // The path is rebuilt from mFileName on each call, so this check and displayFile always
        // look at the same file.
        return getLocalFile().exists();
    }

    private File getLocalFile() {
        Log.e("ReaderView", "getFileUrlByIntent: " + mFileName);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
    }

    private String formatKMGByBytes(long lCurrentDownload) {
        StringBuffer byteBuilder = new StringBuffer();
        double temp = 0.00;
        DecimalFormat df = new DecimalFormat("###.00");

        // Thresholds are checked from GB down. For example, 1536 bytes is below 1 MB but at least
        // 1 KB, so it becomes 1.5, formatted by "###.00" as "1.50KB".
        if (lCurrentDownload >= 1024 * 1024 * 1024) {
            temp = lCurrentDownload / (1024.00 * 1024 * 1024);
            byteBuilder.append(df.format(temp));
            byteBuilder.append("GB");
        } else if (lCurrentDownload >= 1024 * 1024) {
            temp = lCurrentDownload / (1024.00 * 1024);
            byteBuilder.append(df.format(temp));
            byteBuilder.append("MB");
        } else if (lCurrentDownload >= 1024) {
            temp = lCurrentDownload / 1024.00;
            byteBuilder.append(df.format(temp));
            byteBuilder.append("KB");
        } else if (lCurrentDownload < 1024) {
            // Zero and negative counts print as "0B", including the -1 that DownloadManager
            // reports for an unknown total.
            if (lCurrentDownload <= 0) {
                byteBuilder.append("0B");
            } else {
                temp = (int) lCurrentDownload;
                byteBuilder.append((int) temp).append("B");
            }
        }
        return byteBuilder.toString();
    }

    //***********end helper methods*******************

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the gesture to the instrumentation first; touch handling itself still goes
        // through the superclass.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Each lifecycle override wraps the superclass call in begin and end instrumentation hooks,
     * except onStop, which only reports the stop.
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
}
