/*
 * Downloads a file for the web screen and opens the system share chooser for it. The body is
 * written to pathName, the file is published into the caller's fileImage array, and a FileProvider
 * content URI is attached as an image/jpeg stream. The authority is the package name plus
 * ".provider". Failures are only logged, and no chooser is shown.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galnovex.ebroker.util.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

class ShareFileCallback implements Callback {
    final OsgWebActivity owner;
    /**
     * One-element holders shared with the creator, so the written file and its sink are visible
     * outside this callback.
     */
    final File[] fileImage;
    final String pathName;
    final BufferedSink[] bufferedSink;

    ShareFileCallback(OsgWebActivity owner, File[] fileImage, String pathName, BufferedSink[] bufferedSink) {
        this.owner = owner;
        this.fileImage = fileImage;
        this.pathName = pathName;
        this.bufferedSink = bufferedSink;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.i(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                LogUtils.i("HTTP " + response.code());
                // A non-success status returns before any file is created; the finally block still
                // runs.
                return;
            }
            fileImage[0] = new File(pathName);

            Sink sink = Okio.sink(fileImage[0]);
            bufferedSink[0] = Okio.buffer(sink);
            bufferedSink[0].writeAll(response.body().source());
            // The sink is closed before sharing so the receiving app reads a complete file.
            bufferedSink[0].close();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/jpeg");
            // getUriForFile throws if the file lies outside the provider's configured paths; that
            // exception lands in the catch below and is only logged.
            Uri contentUri = FileProvider.getUriForFile(owner.activity, owner.getPackageName()+".provider", fileImage[0]);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            owner.startActivity(Intent.createChooser(intent, "分享到："));


        } catch (Exception e) {
            LogUtils.i(e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes the sink on every exit path, including when the write threw before the
            // explicit close.
            if (bufferedSink[0] != null) bufferedSink[0].close();
        }
    }
}
