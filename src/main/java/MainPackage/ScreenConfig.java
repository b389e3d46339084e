package MainPackage;

/**
 * Screen size shared with the background timer tasks.
 */
public final class ScreenConfig {

    /** Screen width in pixels, set by GameState */
    public static int width;
}
