/*
 * Extends JiaoZi's standard player with the calls the app's screens make. The setUp variants also
 * load a cover into the poster view and can start playback, a skin recolours the controls, and a
 * full-screen exit closes the host. release acts only on the current player, and one optional
 * listener mirrors state changes. Each overridden state callback runs the library's behaviour
 * first and then notifies the listener. isClickFullscreen is static, so every player in the
 * process shares it.
 */
package com.quanovio.app.my.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.UUID;

import app.util.ImageLoader;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The app's video player view: JiaoZi's JzvdStd (cn.jzvd:jiaozivideoplayer) under the name the
 * layouts and screens use, with the older JCVideoPlayer calls (setUp with a cover, a play-status
 * listener, the full-screen activity's skin and exit) mapped onto it.
 */
public class JCVideoPlayer extends JzvdStd {

    /** Set while FullScreenActivity shows a player; cleared when it leaves. */
    public static boolean isClickFullscreen;

    /**
     * A random id made for each instance; nothing in this class reads it.
     */
    public String uuid = UUID.randomUUID().toString();
    public ImageView ivStart;
    private PlayStatusListener playStatusListener;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // When init runs from the superclass constructor, ivStart keeps this value because the
        // field has no initializer; giving it one would reset it to null afterwards. It is the
        // same view as startButton.
        ivStart = startButton;
    }

    /** Sets the video and its cover; startNow starts playing at once. */
    public void setUp(String url, String thumb, String title, boolean startNow) {
        // The source and title are set before the cover. With startNow false, the player waits for
        // a tap.
        setUp(url, title);
        if (thumb != null && posterImageView != null) {
            ImageLoader.load(getContext(), thumb, posterImageView);
        }
        if (startNow) {
            startVideo();
        }
    }

    /** Sets up the player for FullScreenActivity. */
    public void setUpForFullscreen(String url, String thumb, String title) {
        // SCREEN_FULLSCREEN sets this instance up as a full-screen player from the start.
        setUp(url, title, SCREEN_FULLSCREEN);
        if (thumb != null && posterImageView != null) {
            ImageLoader.load(getContext(), thumb, posterImageView);
        }
    }

    /** Colours the controls: background, progress bar, time texts and start button. */
    public void setSkin(int primaryColor, int accentColor, int textColor, int backgroundColor,
                        int progressColor, int iconColor) {
        // primaryColor goes only to the bottom bar and accentColor only to the seek thumb. Each
        // view is null-checked, so a layout lacking one simply skips it.
        setBackgroundColor(backgroundColor);
        if (progressBar != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(progressColor));
            progressBar.setThumbTintList(ColorStateList.valueOf(accentColor));
        }
        if (currentTimeTextView != null) currentTimeTextView.setTextColor(textColor);
        if (totalTimeTextView != null) totalTimeTextView.setTextColor(textColor);
        if (startButton != null) startButton.setColorFilter(iconColor);
        if (bottomContainer != null) bottomContainer.setBackgroundColor(primaryColor);
    }

    /** Leaves full screen: playback ends and the hosting screen closes. */
    public void quitFullScreen() {
        // The shared flag is cleared before playback stops and the host closes.
        isClickFullscreen = false;
        Jzvd.releaseAllVideos();
        // Only an Activity context is finished; with any other context playback stops but nothing
        // closes.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Stops this player if it is the one playing now. */
    public void release() {
        // CURRENT_JZVD is the library's single active player. Comparing first keeps
        // releaseAllVideos from stopping a different player.
        if (CURRENT_JZVD == this) {
            Jzvd.releaseAllVideos();
        }
    }

    /** Reports play, pause, stop and progress to the listener. */
    public void getPlayStatus(PlayStatusListener listener) {
        // Despite the name, this only stores the listener; a later call replaces it, and null
        // turns notifications off.
        this.playStatusListener = listener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (playStatusListener != null) playStatusListener.onPlay();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (playStatusListener != null) playStatusListener.onPause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Natural completion and reset below both report stop to the listener.
        if (playStatusListener != null) playStatusListener.stop();
    }

    @Override
    public void reset() {
        super.reset();
        if (playStatusListener != null) playStatusListener.stop();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Only the progress argument is forwarded; position and duration are not passed on.
        if (playStatusListener != null) playStatusListener.setProgress(progress);
    }

    public interface PlayStatusListener {
        void onPlay();

        void stop();

        void onPause();

        void setProgress(int progress);
    }
}
