package com.galnovex.ebroker;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

import com.galnovex.ebroker.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone while it runs: startService begins a recording, stopService ends
 * it. Each recording is an AAC file "voice-{time}.m4a" in the "SoundRecorder" folder of the app's
 * external files, the folder RecordAudioDialogFragment prepares.
 */
public class RecordingService extends Service {

    private MediaRecorder mRecorder;
    private File mFile;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while recording keeps the recording going.
        if (mRecorder == null) {
            startRecording();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }

    private void startRecording() {
        File directory = new File(getExternalFilesDir(null) + "/SoundRecorder");
        directory.mkdirs();
        mFile = new File(directory, "voice-" + System.currentTimeMillis() + ".m4a");

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(96000);
        mRecorder.setOutputFile(mFile.getPath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            LogUtils.e("recording failed: " + e.getMessage());
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded (a release right after the press); the empty
            // file is of no use then.
            mFile.delete();
        }
        mRecorder.release();
        mRecorder = null;
    }
}
