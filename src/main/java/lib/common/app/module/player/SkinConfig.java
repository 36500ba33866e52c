/*
 * Plain colour holder; each field is 0, which is fully transparent as an ARGB colour, until it is
 * set.
 */
package lib.common.app.module.player;

/**
 * Colours of the video player's controls, read by FullScreenActivity.
 */
public class SkinConfig {
    public int primaryColor;
    public int accentColor;
    public int textColor;
    public int backgroundColor;
    public int progressColor;
    public int iconColor;
}
