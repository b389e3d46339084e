package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The delivery indicator just above the player. A customer to deliver to that touches it counts
 * a delivery.
 */
public final class Indicator {

    /** Indicator sprite */
    public static Sprite sprite;
}
