package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The player riding the track.
 */
public final class Player {

    /** Player position */
    public static int x, y;

    /** Player sprite */
    public static Sprite sprite;
}
