/*
 * Turns a downloaded image into a JPEG file for the share-image screen and then asks that screen
 * to share it. The loading dialog is dismissed on both failure and response. The body is decoded
 * into a Bitmap and re-encoded at quality 80 into owner.fileImage, and owner.shareFile() is called
 * only after the file is written. Errors are logged and sharing is skipped.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.graphics.Bitmap;

import com.galnovex.ebroker.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;

@NBSInstrumented
class ShareImageCallback implements Callback {
    final OsgShareImageActivity owner;
    final BufferedSink[] bufferedSink;

    ShareImageCallback(OsgShareImageActivity owner, BufferedSink[] bufferedSink) {
        this.owner = owner;
        this.bufferedSink = bufferedSink;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.i(e.getMessage());
        this.owner.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // Dismissed first, so the dialog closes whether or not decoding and saving succeed.
        owner.loadingDialog.dismiss();
        try {
            // If decoding yields null, the compress call throws, the outer catch logs it, and
            // shareFile is not reached.
            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeStream(response.body().byteStream());
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(owner.fileImage));
            try {
                // 把位图输出到指定的文件中
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                // The inner finally closes the file stream even when compress throws.
                bos.close();
            }
            // Frees the bitmap's pixel memory once it is saved, before sharing starts.
            bmp.recycle();
            owner.shareFile();
        } catch (Exception e) {
            LogUtils.i(e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes the response on every path, since the body stream was read directly.
            response.close();
            if (bufferedSink[0] != null) bufferedSink[0].close();
        }
    }
}
