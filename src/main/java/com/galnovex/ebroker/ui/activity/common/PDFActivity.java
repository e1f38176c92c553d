/*
 * Reads the address, title and cover address from the Intent, derives the file name from the
 * address, and shows a dialog that cannot be cancelled while the download runs. Two OkHttp calls
 * are queued. DocumentDownload writes the body into the "pdf" folder and hands the file to
 * pdfView, or opens the copy already there. CoverDownload writes the cover and sets fileImage,
 * which share reads later. Both callbacks hold the activity, change its fields from OkHttp's
 * callback threads, and dismiss or read its dialog and views.
 */
package com.galnovex.ebroker.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Shows a PDF given by its address. The file is downloaded into the app's "pdf" folder under its
 * own file name and then loaded into pdfView; a copy saved by an earlier visit is shown when the
 * download fails. The cover image, when given, is downloaded too, so a share can attach it.
 */
public class PDFActivity extends BaseActivity {

    /**
     * Keys shared by actionView, which writes the extras, and onCreate, which reads them back.
     */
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

        // Not cancellable, so it stays up until a DocumentDownload callback or onDestroy dismisses
        // it.
        progress = new LoadingDialog(this);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setLoadingTip(getString(R.string.Being_loaded_in));
        progress.show();

        // Created before the calls are queued, so Okio.sink can open a file inside it.
        File directory = new File(getExternalFilesDir(null), "pdf");
        directory.mkdirs();
        // Each call gets its own one-slot array, so the finally block can close a sink that was
        // opened inside the try.
        okHttpClient.newCall(new Request.Builder().url(url).build())
                .enqueue(new DocumentDownload(this, directory, new BufferedSink[1]));

        // With no cover address, fileImage stays null and share sends text only.
        if (!Texts.isTrimmedEmpty(image)) {
            // The prefix keeps a cover from overwriting a document that has the same name in the
            // same folder. For example, ".../img/a.jpg" is saved as "cover-a.jpg".
            File cover = new File(directory, "cover-" + lastSegment(image));
            okHttpClient.newCall(new Request.Builder().url(image).build())
                    .enqueue(new CoverDownload(this, cover.getPath(), new BufferedSink[1]));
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
        // The length check also rejects a path whose download failed or wrote nothing, because
        // File.length gives 0 for a missing file.
        if (fileImage != null && fileImage.length() > 0) {
            // The authority must match a FileProvider declared in the manifest whose paths include
            // the "pdf" folder, or getUriForFile throws.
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
        // Dismissed here so the dialog's window does not outlive the activity. recycle releases
        // what PDFView holds for rendering.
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

    private static class DocumentDownload implements Callback {
        final PDFActivity pdfActivity;

        final File directory;
        final BufferedSink[] bufferedSinks;

        DocumentDownload(PDFActivity pdfActivity, File directory, BufferedSink[] bufferedSinks) {
            this.pdfActivity = pdfActivity;
            this.directory = directory;
            this.bufferedSinks = bufferedSinks;
        }

        /**
         * Network failure: the saved copy is shown if a file with that name exists, and the view
         * stays empty otherwise.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            pdfActivity.progress.dismiss();
            try {
                File file = new File(directory, pdfActivity.filename);
                if (file.exists()) {
                    pdfActivity.pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();
                }
            } catch (Exception e1) {
                LogUtils.e(e1.getMessage());
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            try {
                File file = new File(directory, pdfActivity.filename);
                // Non-2xx status: the response is closed to release its connection, and the saved
                // copy is shown instead. The finally block still dismisses the dialog.
                if (!response.isSuccessful()) {
                    response.close();
                    if (file.exists()) {
                        pdfActivity.pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();
                    }
                    return;
                }
                // Okio.sink opens the file for writing from its start, so it replaces the copy
                // saved by an earlier visit.
                Sink sink = Okio.sink(file);
                bufferedSinks[0] = Okio.buffer(sink);
                // Reads the body until it is exhausted and copies it all into the buffer and the
                // file.
                bufferedSinks[0].writeAll(response.body().source());
                // write out the buffered tail before the viewer reads the file
                bufferedSinks[0].flush();

                // Called only after the flush, so the viewer reads the complete file.
                pdfActivity.pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();

            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.e(ex.getMessage());
            } finally {
                // Runs on success and on error alike. Closing also writes out anything still
                // buffered.
                if (bufferedSinks[0] != null)
                    bufferedSinks[0].close();
                pdfActivity.progress.dismiss();
            }
        }
    }

    private static class CoverDownload implements Callback {
        final PDFActivity pdfActivity;

        final String pathName;
        final BufferedSink[] bufferedSinks;

        CoverDownload(PDFActivity pdfActivity, String pathName, BufferedSink[] bufferedSinks) {
            this.pdfActivity = pdfActivity;
            this.pathName = pathName;
            this.bufferedSinks = bufferedSinks;
        }

        /**
         * The path is recorded even though nothing was written, so a cover saved by an earlier
         * visit can still be shared. When no file is there, share's length check leaves it out.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            try {

                pdfActivity.fileImage = new File(pathName);
            } catch (Exception e1) {

            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Without a successful status, fileImage stays as it was and nothing is written.
            if (!response.isSuccessful()) {
                Log.e("ddddddd", "HTTP " + response.code());
                response.close();
                return;
            }
            try {
                pdfActivity.fileImage = new File(pathName);
                Sink sink = Okio.sink(pdfActivity.fileImage);
                bufferedSinks[0] = Okio.buffer(sink);
                bufferedSinks[0].writeAll(response.body().source());
                bufferedSinks[0].close();

            } catch (Exception ex) {
                // The partial file is deleted. fileImage still points at it, but its length is now
                // 0, so share sends text only.
                Log.e("ddddddd", String.valueOf(ex.getMessage()), ex);
                if (pathName != null)
                    new File(pathName).delete();
                ex.printStackTrace();
            } finally {
                if (bufferedSinks[0] != null)
                    bufferedSinks[0].close();

            }
        }
    }
}
