/*
 * Hosts an OSG web page in a WebView and answers the page's app-call links through handleUrl,
 * which the WebViewClient checks before each navigation. Photo calls go through a bottom dialog to
 * the camera or gallery and come back in onActivityResult. uploadFile then sends the photo on a
 * plain thread, and its result reaches the main thread through StockInfoHandler. Share calls
 * download a picture on OkHttp threads into a new timestamped file and leave the sharing to
 * ShareFileCallback or ShareTextCallback. mFilePath, the camera target, is kept in the
 * saved-instance Bundle because the activity can be recreated while the camera app is in front.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.ToolbarUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Shows one page of the OSG web app (extra "url"). Links the page uses to call the app:
 * "takePhoto" (take or pick a photo, upload it and open the stock info form for it),
 * "shareImg/{image}" (share a picture) and "shareText/{desc}@*@{url}@*@{image}@*@{title}" (share
 * a link with its picture). Back steps back through the page history before closing.
 */
public class OsgWebActivity extends OsgBaseActivity {

    static final String EXTRA_URL = "url";
    /**
     * Splits the four fields of a shareText link, so a field that contains this sequence would
     * shift the split.
     */
    private static final String SEPARATOR = "@*@";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    WebView webView;
    private String mFilePath; // 拍照保存地址
    /**
     * Bound to this activity; it receives message 0, which carries the uploaded path under "url".
     */
    private final Handler handler = new StockInfoHandler(this);
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static void intent(Context context, String url) {
        context.startActivity(new Intent(context, OsgWebActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated activity has saved state; a fresh start leaves mFilePath null until
            // the camera option is chosen.
            mFilePath = savedInstanceState.getString("filePath");
        }
        setContentView(R.layout.osgact_activity_osg_web);
        ToolbarUtil.show(this, "");
        final TextView tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title is left empty above, and the page's own title fills tv_title
                // instead.
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App-call links are consumed here; every other link gets the default decision.
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Only spaces are escaped, as %20; the rest of the address is loaded as given.
        webView.loadUrl(url.replaceAll(" ", "%20"));
    }

    /**
     * True when the link was a call to the app and is not to be loaded.
     */
    private boolean handleUrl(String url) {
        // The checks run in this order on the decoded link, so a link containing both "takePhoto"
        // and a share marker is handled as takePhoto.
        String link = Uri.decode(url);
        if (link.contains("takePhoto")) {
            showPhotoDialog();
            return true;
        }
        if (link.contains("shareImg/")) {
            String image = link.substring(link.indexOf("shareImg/") + "shareImg/".length());
            okHttpClient.newCall(new Request.Builder().url(image).build())
                    .enqueue(new ShareFileCallback(this, new File[1], shareFilePath(), new BufferedSink[1]));
            return true;
        }
        if (link.contains("shareText/")) {
            String str = link.substring(link.indexOf("shareText/") + "shareText/".length());
            // Worked example: "shareText/D@*@U@*@P@*@T" gives desc D, urlShare U, pic P and title
            // T. The title takes all the rest, so it may itself contain the separator. With fewer
            // than three separators, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String desc = str.substring(0, str.indexOf(SEPARATOR));
            str = str.substring(str.indexOf(SEPARATOR) + SEPARATOR.length());
            String urlShare = str.substring(0, str.indexOf(SEPARATOR));
            str = str.substring(str.indexOf(SEPARATOR) + SEPARATOR.length());
            String pic = str.substring(0, str.indexOf(SEPARATOR));
            String title = str.substring(str.indexOf(SEPARATOR) + SEPARATOR.length());
            // The picture is fetched first; sharing the text, link and picture is left to
            // ShareTextCallback.
            okHttpClient.newCall(new Request.Builder().url(pic).build())
                    .enqueue(new ShareTextCallback(this, new File[1], shareFilePath(), new BufferedSink[1], title, desc, urlShare));
            return true;
        }
        return false;
    }

    private String shareFilePath() {
        // Millisecond timestamps keep successive share files apart in the app-specific external
        // files folder.
        return getExternalFilesDir(null).getPath() + "/share-" + System.currentTimeMillis() + ".jpg";
    }

    private void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.c8_dialog_add_picture, null);
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        // Bottom gravity and full width show the dialog as a sheet along the bottom edge of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dialog.dismiss();
            // The camera writes the picture to this file through the FileProvider URI. The path is
            // remembered here because a capture with EXTRA_OUTPUT need not return it in the result
            // Intent.
            mFilePath = getExternalFilesDir(null).getPath() + "/" + System.currentTimeMillis() + ".png";
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(mFilePath));
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Write permission lets the camera app store into the app's file through the content
            // URI.
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, REQUEST_CAMERA);
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the camera target if the activity is recreated while
        // the camera is open.
        outState.putString("filePath", mFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled shots and picks end here, with nothing uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // A null path means neither this instance nor its saved state started a camera
            // request, so there is no file to upload.
            if (mFilePath == null) {
                return;
            }
            final File photo = new File(mFilePath);
            // uploadFile makes a blocking OkHttp call, so it runs on a new thread instead of the
            // main thread.
            new Thread(() -> uploadFile(photo)).start();
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            final Uri uri = data.getData();
            new Thread(() -> {
                // The gallery returns a content URI, so the picture is copied to a real file
                // first. A failed copy returns null and nothing is uploaded.
                File picked = copyToFile(uri);
                if (picked != null) {
                    uploadFile(picked);
                }
            }).start();
        }
    }

    /**
     * Copies a picked picture into the app's files folder, so it can be uploaded as a file.
     */
    private File copyToFile(Uri uri) {
        // The copy gets a .jpg name whatever the format of the picked picture.
        File file = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            // A partial copy is deleted, so only completed copies are returned.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Runs off the main thread: posts the photo to the OSG upload and hands the returned path to
     * StockInfoHandler, which opens the stock info form for it. The path's "/" become "-", so it
     * fits in one segment of the page route.
     */
    private void uploadFile(File file) {
        // The file is sent as the "file" form part, with its own name and a generic binary content
        // type.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(OSGDataModule.BASE_URL + "/building/uploadFile")
                .post(body)
                .build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            // A non-2xx status ends the upload without a message; any exception below is only
            // logged.
            if (!response.isSuccessful()) {
                return;
            }
            // The body is parsed as JSON, and its "data" string is the uploaded path. A missing
            // field throws JSONException, which is caught and logged.
            String id = new JSONObject(response.body().string()).getString("data");
            // For example, "a/b/c.png" becomes "a-b-c.png".
            id = id.replace("/", "-");
            Message msg = handler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putString("url", id);
            msg.setData(bundle);
            // sendMessage passes the path to the main thread, where StockInfoHandler runs.
            handler.sendMessage(msg);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
