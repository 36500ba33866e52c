/*
 * Loads the given path with no cover, a blank title and no autoplay. onPause stops every player,
 * so playback does not continue after the screen is left.
 */
package com.quanovio.app.my.recording;

import android.app.Activity;
import android.os.Bundle;

import com.quanovio.app.my.player.JCVideoPlayer;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Plays back the video at extra "path" (a recorded or picked file) before it is posted.
 */
public class VideoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_video_preview);
        JCVideoPlayer player = findViewById(IdRes.preview_video);
        player.setUp(getIntent().getStringExtra("path"), null, "", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is a static method of the library base class, reached through this
        // subclass.
        JCVideoPlayer.releaseAllVideos();
    }
}
