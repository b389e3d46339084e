/*
 * Launches the game: the first start builds one GameState, starts its timers and loop thread, and
 * each start shows that screen.
 */
package MainPackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone launches.
 */
public final class GameMIDlet extends MIDlet {

    private GameState gameState;

    protected void startApp() {
        // The null check lets a resume after a pause reuse the running screen rather than start a
        // second loop.
        if (gameState == null) {
            gameState = new GameState();
            gameState.start();
        }
        Display.getDisplay(this).setCurrent(gameState);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
