/*
 * Downloads an image for the web screen and shares it together with a subject and text. The body
 * is written to pathName and published into the caller's fileImage array. A send intent then
 * carries name as subject, connect and url joined as text, and a FileProvider URI as the stream.
 * Failures, non-success responses and exceptions all end without a chooser.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

class ShareTextCallback implements Callback {
    final OsgWebActivity owner;
    final File[] fileImage;
    final String pathName;
    final BufferedSink[] bufferedSink;
    /**
     * Subject, body text and link passed through unchanged to the share intent.
     */
    final String name;
    final String connect;
    final String url;

    ShareTextCallback(OsgWebActivity owner, File[] fileImage, String pathName, BufferedSink[] bufferedSink, String name, String connect, String url) {
        this.owner = owner;
        this.fileImage = fileImage;
        this.pathName = pathName;
        this.bufferedSink = bufferedSink;
        this.name = name;
        this.connect = connect;
        this.url = url;
    }

    /**
     * Network failures are dropped: nothing is logged and no feedback reaches the user.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        try {
            if (!response.isSuccessful()) {
                // A non-success response is closed here and the method returns before creating a
                // file.
                response.close();
                return;
            }
            fileImage[0] = new File(pathName);

            Sink sink = Okio.sink(fileImage[0]);
            bufferedSink[0] = Okio.buffer(sink);
            bufferedSink[0].writeAll(response.body().source());
            // Closed before the chooser starts so the shared file is complete.
            bufferedSink[0].close();

            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, name);
            // The text joins connect and url with a newline padded by spaces. For example, connect
            // "A" and url "B" give "A \n B".
            intent.putExtra(Intent.EXTRA_TEXT, connect + " \n " + url);
            intent.setType("image/jpeg");
            Uri contentUri = FileProvider.getUriForFile(owner.activity, owner.getPackageName()+".provider", fileImage[0]);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            owner.startActivity(Intent.createChooser(intent, "分享到："));
        } catch (Exception e) {
            // Write and FileProvider errors only print a stack trace; no chooser appears.
            e.printStackTrace();
        } finally {
            if (bufferedSink[0] != null) bufferedSink[0].close();
        }
    }
}
