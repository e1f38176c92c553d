/*
 * Saves a downloaded PDF into the fragment's local file and shows it in the fragment's PDF view,
 * and falls back to an already saved local copy when the request fails. OkHttp calls both methods
 * off the main thread, so every view update is posted through the fragment's activity with
 * runOnUiThread. The fragment's bufferedSink field is state shared with this callback: it is
 * assigned during the download and closed here as well.
 */
package com.galnovex.ebroker.ui.fragment;

import com.galnovex.ebroker.util.LogUtils;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.Okio;
import okio.Sink;

class DownloadCallback implements Callback {
    final StackingPlanFragment fragment;
    final String pathName;

    DownloadCallback(StackingPlanFragment fragment, String pathName) {
        this.fragment = fragment;
        this.pathName = pathName;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        fragment.onError(e.getMessage());
        try {
            File file = fragment.getLocalFile();
            if (file.exists()) {
                fragment.getActivity().runOnUiThread(() -> fragment.pdfView
                        .fromFile(fragment.getLocalFile())
                        .defaultPage(0)
                        .enableDoubletap(true)
                        .enableSwipe(true)
                        .load());
            }
        } catch (Exception exception) {
        }

    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            // Non-2xx replies go through onFailure so the error is reported and a cached copy is
            // shown; the finally block below still runs after this early return.
            if (!response.isSuccessful()) {
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            Sink sink = Okio.sink(fragment.getLocalFile());
            fragment.bufferedSink = Okio.buffer(sink);
            // writeAll drains the whole body into the file before the view is asked to load it, so
            // the viewer never opens a half-written file.
            fragment.bufferedSink.writeAll(response.body().source());
            fragment.bufferedSink.close();
            LogUtils.i(pathName);
            fragment.getActivity().runOnUiThread(() -> fragment.pdfView.fromFile(fragment.getLocalFile())
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(fragment.getActivity()))
                    .spacing(10) // in dp
                    .load());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(e.getMessage());
            // Deleting the partial file keeps a later onFailure from finding it and showing a
            // truncated PDF.
            fragment.getLocalFile().delete();
            fragment.onError(e.getMessage());
        } finally {
            response.close();
            fragment.progress.dismiss();
            // Closing here covers a write that threw before the sink was closed.
            if (fragment.bufferedSink != null) {
                fragment.bufferedSink.close();
            }
        }
    }
}
