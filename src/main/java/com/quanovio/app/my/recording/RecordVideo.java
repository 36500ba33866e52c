/*
 * One button toggles recording. startRecording sets up a MediaRecorder that previews on the
 * SurfaceView and writes an MP4 under the app's external movies folder, and a ticker shows elapsed
 * seconds. A non-null recorder is the only sign that recording is running, and release always
 * nulls it. Recording ends at the time limit through the recorder's info callback, or on a tap
 * once the minimum passes; finishRecording then returns the path. Pausing the screen discards the
 * file instead.
 */
package com.quanovio.app.my.recording;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ApiConfig;
import lib.shop.app.common.toast.ToastUtils;

/**
 * The video recorder: records the camera (with sound when the microphone is allowed) into an MP4
 * file, for at most the configured short-video time (video_max_time, seconds); "done" before the
 * least time (video_min_time) is refused. The file's path goes back as extra "path" with
 * RESULT_OK; back returns RESULT_CANCELED.
 */
public class RecordVideo extends Activity {

    public SurfaceHolder holder;
    public TextView timeView;
    public Button startButton;
    public MediaRecorder recorder;
    public File videoFile;
    public long startTime;
    public Handler handler = new Handler();
    /**
     * Reposts itself every second until removeCallbacks is called, showing whole seconds since
     * startTime.
     */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            timeView.setText(seconds() + "s");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_record_video);
        holder = ((SurfaceView) findViewById(IdRes.record_preview)).getHolder();
        timeView = findViewById(IdRes.record_time);
        startButton = findViewById(IdRes.record_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        findViewById(IdRes.record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Set up front, so leaving by back or by a system close reports cancel unless
        // finishRecording replaces it.
        setResult(RESULT_CANCELED);
    }

    public int seconds() {
        // Elapsed time is truncated to whole seconds: 14.9 s gives 14.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public void startRecording() {
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + System.currentTimeMillis() + ".mp4");
        videoFile.getParentFile().mkdirs();
        // Without the microphone permission, both the audio source and the audio encoder are
        // skipped, so the recorder is set up for video only.
        boolean sound = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs sources set before the output format and encoders after it;
            // these steps follow that order.
            if (sound) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (sound) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(holder.getSurface());
            // Converts seconds to milliseconds: the default of 15 gives 15000 ms.
            recorder.setMaxDuration(ApiConfig.getPrefs().getInt("video_max_time", 15) * 1000);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Hitting the limit ends the recording without a tap and skips the
                    // minimum-length check.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        finishRecording();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            ToastUtils.show(getString(StringRes.places_record_failed));
            return;
        }
        // Timing starts only after start has succeeded.
        startTime = SystemClock.elapsedRealtime();
        startButton.setText(StringRes.places_record_stop);
        handler.post(ticker);
    }

    public void stopRecording() {
        // With the default of 0 there is no minimum, because seconds() never goes below 0.
        int least = ApiConfig.getPrefs().getInt("video_min_time", 0);
        if (seconds() < least) {
            // Recording keeps running after this refusal, so a later tap can try again.
            ToastUtils.show(getString(StringRes.places_record_too_short, least));
            return;
        }
        finishRecording();
    }

    public void finishRecording() {
        handler.removeCallbacks(ticker);
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was captured, as
            // with a very short take.
            recorder.stop();
        } catch (RuntimeException e) {
            // Nothing was recorded.
            release();
            // The unusable file is removed and the screen closes with the RESULT_CANCELED set in
            // onCreate.
            videoFile.delete();
            ToastUtils.show(getString(StringRes.places_record_failed));
            finish();
            return;
        }
        release();
        // The path is returned only after stop succeeded and the recorder was released.
        setResult(RESULT_OK, new Intent().putExtra("path", videoFile.getPath()));
        finish();
    }

    public void release() {
        // Does nothing when no recorder exists, so callers don't need to check first.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording drops the recording.
        if (recorder != null) {
            handler.removeCallbacks(ticker);
            release();
            videoFile.delete();
            // Puts the controls back in their idle state, so recording can begin again on return.
            startButton.setText(StringRes.places_record_start);
            timeView.setText("0s");
        }
    }
}
