package MainPackage;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import unnamed.Background;
import unnamed.Indicator;
import unnamed.Player;
import unnamed.TrackLayer;

/**
 * The game's screen and state. Runs the game loop on its own thread.
 */
public final class GameState extends GameCanvas implements Runnable {

    /** Menu and play states, level progress and collected items */
    public static int menuState = 1, playState = 1, currentLevel = 1, unlockedLevel = 1;
    public static int coins, gifts;
    public static boolean soundOn = true, deliveryFailed;

    /** Screen size in pixels */
    public int screenWidth, screenHeight;

    public Background background;
    public TrackLayer trackLayer;

    public GameState() {
        super(true);
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        ScreenConfig.width = screenWidth;
        Player.x = screenWidth / 8;
        Player.y = 2 * screenHeight / 5;
        try {
            Player.sprite = new Sprite(ImageScaler.scale(Image.createImage("/res/item/gameObjects/player.png"), screenWidth / 8, screenHeight / 5));
            Indicator.sprite = new Sprite(ImageScaler.scale(Image.createImage("/res/item/gameObjects/indicator.png"), screenWidth / 16, screenHeight / 10));
        } catch (IOException e) {
            e.printStackTrace();
        }
        placePlayer();
        background = new Background(screenWidth, screenHeight);
        trackLayer = new TrackLayer(this);
        trackLayer.loadImages();
        trackLayer.createSprites();
    }

    /**
     * Starts the track and background timers and the game thread.
     */
    public void start() {
        trackLayer.startAnimation();
        background.start();
        new Thread(this).start();
    }

    /**
     * Game loop, every 50 ms until delivery fails or all levels are done.
     */
    public void run() {
        Graphics g = getGraphics();
        while (playState != 3 && playState != 5) {
            int keys = getKeyStates();
            if ((keys & UP_PRESSED) != 0) {
                Player.y -= 4;
            }
            if ((keys & DOWN_PRESSED) != 0) {
                Player.y += 4;
            }
            Player.y = Math.min(Math.max(Player.y, screenHeight / 5), 3 * screenHeight / 5);
            placePlayer();
            background.paint(g);
            trackLayer.paint(g);
            Player.sprite.paint(g);
            Indicator.sprite.paint(g);
            g.setColor(0xFFFFFF);
            g.drawString("Level " + currentLevel + "  Coins " + coins + "  Gifts " + gifts, 2, 2, Graphics.TOP | Graphics.LEFT);
            flushGraphics();
            if (playState == 4) {
                trackLayer.advanceLevel();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        g.drawString(playState == 3 ? "Delivery failed" : "All levels done", 2, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
        flushGraphics();
    }

    /**
     * Puts the player sprite at the player's position and the indicator just above it.
     */
    private void placePlayer() {
        Player.sprite.setPosition(Player.x, Player.y);
        Indicator.sprite.setPosition(Player.x, Player.y - Indicator.sprite.getHeight());
    }

    /**
     * Plays a short tone for a collected coin.
     */
    public void playCoinSound() {
        try {
            Manager.playTone(84, 100, 80);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
}
