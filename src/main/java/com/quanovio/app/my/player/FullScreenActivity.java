/*
 * Shows one video in a landscape, full-screen, title-less window, and its playback parameters
 * travel through static fields rather than through the intent. start() fills those statics and
 * sets auto-start before launching. onCreate either keeps the statics or overwrites them from
 * intent extras, applies the optional skin, passes the values to the player view and marks that
 * player's uuid as current in VideoPlayerManager. When auto-start is set, it then taps the start
 * button. Unless keepPlaying is set to true after onCreate, pausing releases all players and
 * closes the screen.
 */
package com.quanovio.app.my.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lib.common.app.module.player.SkinConfig;
import lib.common.app.module.player.VideoPlayerManager;
import app.res.IdRes;
import app.res.LayoutRes;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用运行时的全屏播放器
 */
public class FullScreenActivity extends Activity {

    public JCVideoPlayer videoPlayer;
    public static String videoUrl;
    public static String thumbUrl;
    public static String videoTitle;
    /**
     * Starts at -1. start() sets 4, and an extras launch reads "state" with the same default of 4.
     */
    public static int playState = -1;
    /**
     * Cleared in every onCreate. onPause keeps playback and the screen only if something sets this
     * to true after that.
     */
    public static boolean keepPlaying;
    /**
     * Optional colour set. When it is null, no skin is applied to the player view.
     */
    public static SkinConfig skin;
    /**
     * True only after start(). An extras launch clears it, so that launch does not press start.
     */
    public static boolean autoStart;

    public static void start(Context context, String url, String thumb, String title) {
        // The statics are filled before launching because this intent carries no extras, so
        // onCreate finds getExtras() null and keeps them.
        playState = 4;
        videoUrl = url;
        thumbUrl = thumb;
        videoTitle = title;
        autoStart = true;

        Intent intent = new Intent(context, FullScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        videoPlayer.quitFullScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Playback parameters come from intent extras "state", "url", "thumb" and "title". State
        // falls back to 4 when absent. When the intent carries extras, the statics are overwritten
        // with whatever arrives; otherwise the values set by start() are kept.
        if (getIntent().getExtras() != null) {
            playState = getIntent().getIntExtra("state", 4);
            videoUrl = getIntent().getStringExtra("url");
            thumbUrl = getIntent().getStringExtra("thumb");
            videoTitle = getIntent().getStringExtra("title");
            autoStart = false;
        }

        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Sticky immersive mode hides the navigation bar, and a swipe shows it only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(LayoutRes.activity_fullscreen);
        videoPlayer = findViewById(IdRes.jcvideoplayer);
        if (skin != null)
            videoPlayer.setSkin(skin.primaryColor, skin.accentColor, skin.textColor, skin.backgroundColor, skin.progressColor, skin.iconColor);
        videoPlayer.setUpForFullscreen(videoUrl, thumbUrl, videoTitle);
        videoPlayer.setState(playState);

        // Registers this player's uuid as the current one in the shared VideoPlayerManager.
        VideoPlayerManager.getInstance().setCurrentUuid(videoPlayer.uuid);
        keepPlaying = false;

        if(autoStart) {
            // Simulates a tap on the start button, so playback begins through the same handler
            // that a user tap would run.
            videoPlayer.ivStart.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!keepPlaying) {
            // 退出时，须标记 isClickFullscreen = false
            JCVideoPlayer.isClickFullscreen = false;
            // Releases every player and then closes the screen, so leaving this screen ends
            // playback.
            JCVideoPlayer.releaseAllVideos();
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not registered: this screen has no @Subscribe method (EventBus 3 throws) and nothing posts to it.
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
