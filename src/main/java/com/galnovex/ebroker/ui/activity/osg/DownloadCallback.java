/*
 * Saves an OkHttp response body to a local file for the report list screen and signals the outcome
 * through the owner's fileImage field. The field is set to the written file on success and null on
 * any failure, so a later reader can check for null instead of handling errors. The caller's
 * one-element sink array receives the sink, and this callback closes it.
 */
package com.galnovex.ebroker.ui.activity.osg;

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
 * Saves the body to pathName. On success the saved file is handed to the owner as fileImage.
 */
class DownloadCallback implements Callback {
    final ReportListActivity owner;
    final String pathName;
    /**
     * One-element holder whose slot 0 receives the sink created below, so the array shared with
     * the creator of this callback sees the same sink.
     */
    final BufferedSink[] bufferedSink;

    DownloadCallback(ReportListActivity owner, String pathName, BufferedSink[] bufferedSink) {
        this.owner = owner;
        this.pathName = pathName;
        this.bufferedSink = bufferedSink;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // On failure owner.fileImage is cleared; no bytes are written.
            owner.fileImage = null;
        } catch (Exception ex) {

        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            // A non-2xx status is turned into an exception so it takes the same catch path as
            // write errors: fileImage cleared and any file at pathName deleted.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }

            File fileImage = new File(pathName);

            Sink sink = Okio.sink(fileImage);

            bufferedSink[0] = Okio.buffer(sink);

            bufferedSink[0].writeAll(response.body().source());
            bufferedSink[0].close();
            // Published only after close, so buffered bytes are on disk before the owner can use
            // the file.
            owner.fileImage = fileImage;


        } catch (Exception e) {
            Log.e("ddddddd", String.valueOf(e.getMessage()));
            owner.fileImage = null;
            // Removes a partly written file so a truncated download is not left at pathName.
            new File(pathName).delete();
            e.printStackTrace();
        } finally {
            // Runs on every path, releasing the response whether the write succeeded or threw.
            response.close();
            if (bufferedSink[0] != null) bufferedSink[0].close();
        }
    }
}
