/*
 * One instance is made when the class loads. Its fields are plain and unsynchronized, so readers
 * see whatever was set last, and currentUuid is null until setCurrentUuid is called.
 */
package lib.common.app.module.player;

/**
 * Shared state of video playback: the size of the video playing now, and which player view
 * (by its uuid) is the current one.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    public int videoWidth;
    public int videoHeight;
    private String currentUuid;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentUuid(String uuid) {
        this.currentUuid = uuid;
    }

    public String getCurrentUuid() {
        return currentUuid;
    }
}
