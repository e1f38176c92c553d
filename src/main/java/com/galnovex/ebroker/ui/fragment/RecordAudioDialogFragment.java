/*
 * Shows a dialog for recording audio by press and release, and reports the recorded length in
 * seconds to a listener. The first press sets isRecord, starts the animation, starts
 * RecordingService and starts a timer that adds one to seconds each second. Releasing or
 * cancelling the touch stops the animation, timer and service, and shows the elapsed seconds.
 * Because isRecord is not cleared here, a later press passes seconds to the OnAudioOkListener.
 * setOnOKListener must be called before that press.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.RecordingService;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音框
 */
public class RecordAudioDialogFragment extends DialogFragment {
    private static final String TAG = "RecordAudioDialogFragme";
    private boolean isRecord = false;
    private ImageView ivVoiceAnim;
    private Button btnRecordAudio;
    private TextView tvRecordAudioTime;
    private OnAudioOkListener okListener;

    public interface OnAudioOkListener{
        void onOk(int seconds);
    }

    /**
     * Builds the fragment with empty arguments and marks the fragment as not cancelable.
     */
    public static RecordAudioDialogFragment newInstance() {
        Bundle args = new Bundle();
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_record_audio, null);
        initView(view);
        alertDialogBuilder.setView(view);
        Dialog dialog = alertDialogBuilder.create();
        // The listener consumes every event by returning true, so the button keeps receiving the
        // UP or CANCEL that ends a recording.
        btnRecordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if(isRecord){
                            okListener.onOk(seconds);
                        }else {
                            onRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onRecord();
                        break;
                }
                return true;
            }
        });
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must give ivVoiceAnim an AnimationDrawable as its image, or this cast fails.
        animationDrawable = (AnimationDrawable) ivVoiceAnim.getDrawable();
        alertDialogBuilder.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    private void initView(View view) {
        ivVoiceAnim = (ImageView) view.findViewById(R.id.ivVoiceAnim);
        tvRecordAudioTime = (TextView) view.findViewById(R.id.tv_record_audio_time);
        btnRecordAudio = (Button) view.findViewById(R.id.btnRecordAudio);
    }

    AnimationDrawable animationDrawable;


    /**
     * Counted on the timer thread. The first tick comes one second after the start, so holding for
     * 3.5 seconds gives 3.
     */
    int seconds = 0;//录音时间秒
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            seconds++;
        }
    };

    /**
     * Toggles on isRecord: when true it runs the stop branch and leaves the flag set; when false
     * it starts recording. The same Intent is used to start and to stop RecordingService.
     */
    private void onRecord() {
        final Intent intent = new Intent(getActivity(), RecordingService.class);
        if (isRecord) {
            animationDrawable.stop();
            timer.cancel();
            task.cancel();
            tvRecordAudioTime.setText("录音完毕 " + seconds + "秒");
            btnRecordAudio.setText("确定");
            getActivity().stopService(intent);
            // Clears the keep-screen-on window flag once recording ends.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            isRecord = true;
            animationDrawable.start();
            // Makes sure a SoundRecorder folder exists under the app's external files directory;
            // mkdir creates only that last folder.
            File sampleDir = new File(getActivity().getExternalFilesDir(null) + "/SoundRecorder");
            if (!sampleDir.exists()) {
                sampleDir.mkdir();
            }
            tvRecordAudioTime.setText("正在录音");
            btnRecordAudio.setText("正在录音");
            // Repeats every 1000 ms after a first delay of 1000 ms, so seconds counts whole
            // seconds.
            timer.schedule(task, 1000, 1000);
            getActivity().startService(intent);
        }
    }

    public void setOnOKListener(OnAudioOkListener okListener){
        this.okListener = okListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 1, recording starts only if both of the first two permissions were
        // granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                onRecord();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops its thread if the dialog goes away while still
        // recording.
        timer.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
