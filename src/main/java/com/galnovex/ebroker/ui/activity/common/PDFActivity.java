package com.galnovex.ebroker.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;

/**
 * Shows a PDF given by its address. The file is downloaded into the app's "pdf" folder under its
 * own file name and then loaded into pdfView; a copy saved by an earlier visit is shown when the
 * download fails. The cover image, when given, is downloaded too, so a share can attach it.
 * The download callbacks are PDFActivity$3 (cover) and PDFActivity$4 (document); this class
 * declares no anonymous class, so javac's own PDFActivity$N names do not clash with them.
 */
public class PDFActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_IMAGE = "image";

    PDFView pdfView;
    LoadingDialog progress;
    /**
     * File name of the document inside the "pdf" folder: the last segment of its address.
     */
    String filename;
    /**
     * The downloaded cover image.
     */
    File fileImage;

    private String url;
    private String title;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * name is the title shown and shared (the file name stands in when it is empty); image is the
     * address of the cover, or "" when there is none.
     */
    public static Intent actionView(Context context, String url, String name, String image) {
        return new Intent(context, PDFActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_IMAGE, image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.osgact_activity_pdf);
        pdfView = findViewById(R.id.pdfView);

        url = getIntent().getStringExtra(EXTRA_URL);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        filename = lastSegment(url);
        title = Texts.isTrimmedEmpty(name) ? filename : name;
        ToolbarUtil.show(this, title);
        findViewById(R.id.tv_share).setOnClickListener(v -> share());

        progress = new LoadingDialog(this);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setLoadingTip(getString(R.string.Being_loaded_in));
        progress.show();

        File directory = new File(getExternalFilesDir(null), "pdf");
        directory.mkdirs();
        okHttpClient.newCall(new Request.Builder().url(url).build())
                .enqueue(new PDFActivity$4(this, directory, new BufferedSink[1]));

        if (!Texts.isTrimmedEmpty(image)) {
            File cover = new File(directory, "cover-" + lastSegment(image));
            okHttpClient.newCall(new Request.Builder().url(image).build())
                    .enqueue(new PDFActivity$3(this, cover.getPath(), new BufferedSink[1]));
        }
    }

    /**
     * Offers the title and the address of the document, with the cover image attached once it
     * has been downloaded.
     */
    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        if (fileImage != null && fileImage.length() > 0) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", fileImage);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/jpeg");
        } else {
            intent.setType("text/plain");
        }
        startActivity(Intent.createChooser(intent, getString(R.string.osgact_share_to)));
    }

    @Override
    protected void onDestroy() {
        progress.dismiss();
        pdfView.recycle();
        super.onDestroy();
    }

    /**
     * "http://host/files/a%20b.pdf?v=2" gives "a b.pdf".
     */
    private static String lastSegment(String address) {
        String segment = Uri.parse(address).getLastPathSegment();
        return segment == null ? "" : segment;
    }
}
