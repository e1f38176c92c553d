/*
 * Moves an upload result from the callback thread onto the UI thread by posting an UploadRunnable
 * through runOnUiThread, and then ends.
 */
package com.galnovex.ebroker.ui.activity.osg;

class UploadThread extends Thread {

    final UploadCallback callback;
    final String responseStr;

    UploadThread(UploadCallback callback, String responseStr) {
        this.callback = callback;
        this.responseStr = responseStr;
    }

    @Override
    public void run() {
        callback.activity.runOnUiThread(new UploadRunnable(this));
    }
}
