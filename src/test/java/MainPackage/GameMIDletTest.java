/*
 * Launches the MIDlet in a headless emulator on a 320x240 device and drives its running loop
 * through static fields, checking the screen shown, the scrolling, the player clamp and one level
 * advance.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.Player;
import unnamed.TrackLayer;

/**
 * Starts the game as the phone does and checks that its loop runs.
 */
public class GameMIDletTest {

    @Test
    public void gameStartsAndRuns() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240", "MainPackage.GameMIDlet"});
        Thread.sleep(1000);
        assertTrue(Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameState);
        assertTrue(TrackLayer.scrollX < 0);

        Player.y = 0;
        GameState.playState = 4;
        Thread.sleep(500);
        // The loop clamps y to at least 240/5 = 48 before placing the sprite, and state 4 makes it
        // call advanceLevel.
        assertEquals(48, Player.sprite.getY());
        assertEquals(2, GameState.currentLevel);
    }
}
