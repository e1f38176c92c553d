/*
 * Handles the response to one file upload started by EditTakeLookFeedbackActivity, carrying the
 * file and its type ("img", "voice" or "file") along. Both outcomes hide the loading dialog. On a
 * successful response it reads the JSON "data" field, prefixes OSGDataModule.File_URL, and starts
 * an UploadThread so the result reaches the UI thread.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.util.Log;

import com.galnovex.ebroker.data.OSGDataModule;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements Callback {

    final EditTakeLookFeedbackActivity activity;
    final File file;
    final String type;

    UploadCallback(EditTakeLookFeedbackActivity activity, File file, String type) {
        this.activity = activity;
        this.file = file;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("xiaobai", "连接失败的消息" + e.getMessage());
        //上传失败
        activity.showLoadingDialog(false, "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i("xiaobai", "返回的消息" + response.toString());
        // The dialog is hidden before the status is checked, so it closes on error responses too.
        activity.showLoadingDialog(false, "");
        if (response.isSuccessful()) {
            String responseStr = null;
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // getString throws JSONException when "data" is missing, which leads to the same
                // early return as bad JSON.
                responseStr = jsonObject.getString("data");

            } catch (JSONException e) {
                // If parsing fails, nothing is added to the attachment list.
                e.printStackTrace();
                return;
            }
            Log.i("xiaobai", "连接成功获取的内容" + responseStr);
            // The value from "data" is treated as a path relative to File_URL.
            responseStr = OSGDataModule.File_URL + responseStr;
            new UploadThread(UploadCallback.this, responseStr).start();
        } else {
            // An unsuccessful response is only closed, so nothing is added to any list.
            response.close();
        }
    }
}
