/*
 * Downloads an image, writes it as a JPEG under the app's external files directory and offers it
 * through the system share sheet. donwloadImg stores the context and URL in static fields, shows a
 * progress dialog and starts saveFileRunnable on a new thread. That runnable decodes the stream,
 * calls saveFile, records a result message and posts to messageHandler, which dismisses the dialog
 * and toasts the message. saveImage is a separate path that fetches the bitmap through the Fresco
 * pipeline and writes and shares it inside the subscriber callback. Both paths expose the file
 * through a FileProvider whose authority is the package name plus ".provider".
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galnovex.ebroker.util.LogUtils;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.umeng.socialize.utils.ContextUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class DonwloadSaveImg {
    /**
     * Static state shared by donwloadImg, the runnable and the handler; it holds one download at a
     * time, and a new call overwrites it.
     */
    static Context context;
    static ProgressDialog mSaveDialog;
    /**
     * Written by the worker thread and read by messageHandler after the worker posts its message.
     */
    static String mSaveMessage = "失败";
    private static Uri uri;
    private static final String TAG = "PictureActivity";
    private static String filePath;
    private static Bitmap mBitmap;
    /**
     * Worker-thread body started by donwloadImg; it always finishes by posting to messageHandler.
     */
    private static Runnable saveFileRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                // The network fetch runs only for a non-empty URL string.
                if (!TextUtils.isEmpty(filePath)) {
                    URL myURL = new URL(filePath);
                    // 获得连接
                    InputStream is = myURL.openStream();//获取输入流
                    // Opening the URL stream here on a worker thread is required, since Android
                    // forbids network access on the main thread.
                    mBitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);//根据输入流解析Bitmap对象

                    is.close();
                }
                // A failed decode yields a null bitmap, which makes compress throw in saveFile;
                // that lands in the catch like any other error. The success message is set only
                // after saveFile returns.
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
            } catch (Exception e) {
                mSaveMessage = "失败";
                LogUtils.i(e.getMessage());
                e.printStackTrace();
            }
            // Exactly one message is posted on success or failure, so the dialog is dismissed
            // either way; the message carries no data because the handler reads mSaveMessage.
            messageHandler.sendMessage(messageHandler.obtainMessage());
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    };
    private static Handler messageHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            mSaveDialog.dismiss();
            Log.d(TAG, mSaveMessage);
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };


    public static void donwloadImg(Context context, String filePath) {
        DonwloadSaveImg.context = context;
        DonwloadSaveImg.filePath = filePath;
        // Indeterminate dialog that stays up until messageHandler dismisses it.
        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveFileRunnable).start();
    }

    // 保存文件(分享图片)
    public static void saveFile(Bitmap bm) throws IOException {
        // Uses the app-specific external directory; mkdirs also creates any missing parent
        // folders.
        File dirPhoto = new File(context.getExternalFilesDir(null).getPath() + "/DCIM/Camera");
        if (!dirPhoto.exists()) {
            dirPhoto.mkdirs();
        }
        // A random UUID name gives each save its own file instead of overwriting earlier ones.
        String name = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(context.getExternalFilesDir(null).getPath() + "/DCIM/Camera/" + name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // JPEG at quality 80. The finally closes the stream even if compress or flush throws,
            // and the exception still propagates to the runnable's catch.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        // A content URI lets the receiving app read the file; the authority must match a
        // FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile(context, ContextUtil.getPackageName() + ".provider",
                myCaptureFile);

        LogUtils.i(myCaptureFile.getPath());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(share, ""));
    }

    //下载图片保存到sd卡
    public static Uri saveImage(Context context, String url) {
        // Reset so the returned value comes from this call only. It is non-null only if the
        // subscriber has already run by the time subscribe returns.
        uri = null;
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // With CallerThreadExecutor the callback runs on whichever thread delivers the result, so
        // the file write may happen off the main thread and toasts go through showToast.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap reports failure and writes nothing.
                if (bitmap == null) {
                    showToast(context, "保存图片失败啦,无法下载图片");
                    return;
                }
                // mkdir is enough here because getExternalFilesDir creates its own directory when
                // it returns it.
                File dirPhoto = new File(context.getExternalFilesDir(null), "baiUtil");
                if (!dirPhoto.exists()) {
                    dirPhoto.mkdir();
                }
                String name = UUID.randomUUID().toString() + ".jpg";
                File myCaptureFile = new File(dirPhoto, name);
                try {
                    FileOutputStream fos = new FileOutputStream(myCaptureFile);
                    try {
                        // Full quality here, unlike the quality of 80 in saveFile.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(context, "保存图片失败啦");
                    return;
                }
                uri = FileProvider.getUriForFile(context, ContextUtil.getPackageName() + ".provider",
                        myCaptureFile);
                LogUtils.i(myCaptureFile.getPath());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(share, ""));
            }

            @Override

            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
        return uri;
    }

    /**
     * Posts to the main looper so the toast can be shown from whatever thread the pipeline
     * callback runs on.
     */
    private static void showToast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
