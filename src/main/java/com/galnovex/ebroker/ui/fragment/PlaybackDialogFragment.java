/*
 * Plays one recording in a dialog, driven by three fields that all methods share: mediaPlayer,
 * prepared and isPlaying. The play button moves between start, pause and resume depending on those
 * fields. startPlaying creates the player, and its prepared listener begins playback and the
 * progress loop. stopPlaying is reached on completion, on pause of the screen and on dismiss; it
 * releases the player and resets every field, so the next tap starts afresh. The fragment must be
 * made through newInstance, because onCreate reads the item from the arguments.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.RecordingItem;
import com.galnovex.ebroker.util.LogUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * 播放录音框: plays a RecordingItem (a local path or the address of an uploaded voice note) with
 * MediaPlayer. The button plays and pauses, the bar shows and moves the position, and playback
 * stops when the dialog closes or its screen pauses.
 */
public class PlaybackDialogFragment extends DialogFragment {
    private static final String ARG_ITEM = "recording_item";

    private RecordingItem item;
    private MediaPlayer mediaPlayer;
    /**
     * True only between the start of playback (prepared listener or resumePlaying) and
     * pausePlaying or stopPlaying; the progress loop keeps rescheduling itself only while it is
     * set.
     */
    private boolean isPlaying = false;
    /**
     * False while MediaPlayer is still preparing, when it may not be paused or started.
     */
    private boolean prepared = false;
    private SeekBar seekBar;
    private TextView tvProgress;
    private TextView tvLength;
    private Button btnPlay;
    /**
     * Bound to the main looper, so updateProgress can touch the seek bar and text views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves the bar and the played time along every 100 ms while playing.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && isPlaying) {
                int position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(position);
                tvProgress.setText(formatTime(position));
                // Each tick posts the next one; once isPlaying is false or the player is gone, the
                // chain simply stops.
                handler.postDelayed(this, 100);
            }
        }
    };

    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast with no null check, so the arguments must come from newInstance.
        item = (RecordingItem) getArguments().getSerializable(ARG_ITEM);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.osgact_fragment_playback, null);
        TextView tvName = view.findViewById(R.id.tv_playback_name);
        seekBar = view.findViewById(R.id.seekbar);
        tvProgress = view.findViewById(R.id.tv_playback_progress);
        tvLength = view.findViewById(R.id.tv_playback_length);
        btnPlay = view.findViewById(R.id.btn_play);

        String path = item.getFilePath();
        // Shows only the text after the last '/', e.g. "/a/b/note.amr" gives "note.amr"; with no
        // '/', lastIndexOf returns -1 and the whole path is shown.
        tvName.setText(path.substring(path.lastIndexOf('/') + 1));
        tvProgress.setText(formatTime(0));
        tvLength.setText(formatTime(0));
        btnPlay.setOnClickListener(v -> {
            if (mediaPlayer == null) {
                startPlaying();
            } else if (!prepared) {
                // A tap while the player is still preparing is ignored, because pause or start
                // then is not allowed.
                return;
            } else if (isPlaying) {
                pausePlaying();
            } else {
                resumePlaying();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls made by updateProgress. prepared guarantees
                // the max has been set to the duration, so progress is in milliseconds.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                    tvProgress.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    private void startPlaying() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.getFilePath());
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e("playback failed: " + e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // Prepared off the main thread, since an uploaded note is read over the network.
        mediaPlayer.setOnPreparedListener(mp -> {
            // Runs on the main looper, where the player was created, so the views can be updated
            // here.
            prepared = true;
            isPlaying = true;
            seekBar.setMax(mp.getDuration());
            tvLength.setText(formatTime(mp.getDuration()));
            mp.start();
            handler.post(updateProgress);
        });
        // Completion returns everything to the idle state, and the next tap builds a new player.
        mediaPlayer.setOnCompletionListener(mp -> stopPlaying());
        mediaPlayer.prepareAsync();
        // The label changes at once, before preparation ends; the prepared guard covers taps made
        // during that gap.
        btnPlay.setText(R.string.osgact_pause);
    }

    private void pausePlaying() {
        mediaPlayer.pause();
        isPlaying = false;
        handler.removeCallbacks(updateProgress);
        btnPlay.setText(R.string.osgact_play);
    }

    private void resumePlaying() {
        mediaPlayer.start();
        isPlaying = true;
        handler.post(updateProgress);
        btnPlay.setText(R.string.osgact_pause);
    }

    private void stopPlaying() {
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            // stop is skipped for a player that never finished preparing, e.g. one dismissed while
            // loading; it is only released.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        isPlaying = false;
        seekBar.setProgress(0);
        tvProgress.setText(formatTime(0));
        btnPlay.setText(R.string.osgact_play);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops and releases playback rather than pausing it, so returning
        // starts from 00:00.
        if (mediaPlayer != null) {
            stopPlaying();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    private static String formatTime(long millis) {
        // Integer division drops the remainder, e.g. 75999 gives 75 s and "01:15". Minutes are not
        // wrapped, so 3600000 gives "60:00".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
