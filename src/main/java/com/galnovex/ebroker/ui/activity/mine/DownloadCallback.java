/*
 * OkHttp callback that saves a downloaded response body to the file at pathName. On failure it
 * only points the activity's fileImage at that path. On success it streams the body through a
 * buffered sink kept in slot 0 of the caller's array. Any error during writing deletes the file.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

class DownloadCallback implements Callback {

    final OSGActivity activity;
    final String pathName;
    /**
     * One-element array shared with the creator; onResponse stores the opened sink in slot 0.
     */
    final BufferedSink[] bufferedSinks;

    DownloadCallback(OSGActivity activity, String pathName, BufferedSink[] bufferedSinks) {
        this.activity = activity;
        this.pathName = pathName;
        this.bufferedSinks = bufferedSinks;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try{
            // fileImage is set to the path whether or not a file exists there.
            activity.fileImage = new File(pathName);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A non-2xx reply such as 404 throws before any file is opened, so the catch deletes a
            // file that this call did not create.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            Sink sink = Okio.sink(new File(pathName));
            bufferedSinks[0] = Okio.buffer(sink);
            bufferedSinks[0].writeAll(response.body().source());
            // Closing flushes the buffered bytes to disk, so the file is complete only after this
            // line.
            bufferedSinks[0].close();
        } catch (Exception e) {
            Log.e("ddddddd", String.valueOf(e.getMessage()));
            e.printStackTrace();
            // No partial file stays, so the caller, which counts this response as ended, leaves
            // it out.
            new File(pathName).delete();
        }finally {
            // Closes the response and the sink even when writing threw.
            response.close();
            if(bufferedSinks[0] != null)
                bufferedSinks[0].close();
        }
    }
}
