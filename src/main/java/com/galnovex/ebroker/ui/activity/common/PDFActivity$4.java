package com.galnovex.ebroker.ui.activity.common;

import com.galnovex.ebroker.util.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Downloads the PDF into directory under the activity's filename, shows it in pdfView, and
 * dismisses the progress dialog whether or not the download succeeds.
 */
class PDFActivity$4 implements Callback {
    final /* synthetic */ PDFActivity pdfActivity;

    final /* synthetic */ File directory;
    final /* synthetic */ BufferedSink[] bufferedSinks;

    PDFActivity$4(PDFActivity pdfActivity, File directory, BufferedSink[] bufferedSinks) {
        this.pdfActivity = pdfActivity;
        this.directory = directory;
        this.bufferedSinks = bufferedSinks;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        pdfActivity.progress.dismiss();
        try {
            // On a failed request, a copy saved by an earlier download is shown if one exists;
            // otherwise nothing is loaded.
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
            if (!response.isSuccessful()) {
                response.close();
                if (file.exists()) {
                    pdfActivity.pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();
                }
                return;
            }
            Sink sink = Okio.sink(file);
            bufferedSinks[0] = Okio.buffer(sink);
            bufferedSinks[0].writeAll(response.body().source());
            // write out the buffered tail before the viewer reads the file
            bufferedSinks[0].flush();

            pdfActivity.pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(ex.getMessage());
        } finally {
            if (bufferedSinks[0] != null)
                bufferedSinks[0].close();
            // Placed in finally so the dialog is dismissed after a successful load and after a
            // caught exception alike.
            pdfActivity.progress.dismiss();
        }
    }
}
