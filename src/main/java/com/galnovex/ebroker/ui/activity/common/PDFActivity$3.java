package com.galnovex.ebroker.ui.activity.common;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Saves an OkHttp response body to pathName and records that file in the activity's fileImage.
 */
class PDFActivity$3 implements Callback {
    final /* synthetic */ PDFActivity pdfActivity;

    final /* synthetic */ String pathName;
    final /* synthetic */ BufferedSink[] bufferedSinks;

    PDFActivity$3(PDFActivity pdfActivity, String fileUri, BufferedSink[] bufferedSinks) {
        this.pdfActivity = pdfActivity;
        this.pathName = fileUri;
        this.bufferedSinks = bufferedSinks;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {

            // fileImage is set even when the request fails, so it may name a file that was never
            // written.
            pdfActivity.fileImage = new File(pathName);
        } catch (Exception e1) {

        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            Log.e("ddddddd", "HTTP " + response.code());
            response.close();
            return;
        }
        try {
            pdfActivity.fileImage = new File(pathName);
            Sink sink = Okio.sink(pdfActivity.fileImage);
            // Slot 0 keeps the sink reachable from the finally block, which closes it on every
            // path.
            bufferedSinks[0] = Okio.buffer(sink);
            bufferedSinks[0].writeAll(response.body().source());
            bufferedSinks[0].close();

        } catch (Exception ex) {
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
