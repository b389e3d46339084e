package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The two scrolling background layers behind the track.
 */
public final class Background {

    /** Background layers */
    final Jumper jumper = new Jumper();
    final Dropper dropper = new Dropper();

    /** Layer images */
    private Image jumperImage, dropperImage;

    private int jumperY;

    /** Layer timer */
    private Timer timer;

    /**
     * The dropper image fills the screen and the jumper image its bottom fifth.
     */
    public Background(int width, int height) {
        jumperY = height - height / 5;
        try {
            dropperImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/background/dropper.png"), width, height);
            jumperImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/background/jumper.png"), width, height / 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        reset();
    }

    /**
     * Puts both layers back at the start.
     */
    public void reset() {
        synchronized (jumper) {
            jumper.firstX = 0;
            jumper.secondX = MainPackage.ScreenConfig.width;
        }
        synchronized (dropper) {
            dropper.firstX = 0;
            dropper.secondX = MainPackage.ScreenConfig.width;
        }
    }

    /**
     * Starts moving both layers every 50 ms. Repeat calls do nothing.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new DropTask(dropper), 50L, 50L);
            timer.schedule(new JumpTask(jumper), 50L, 50L);
        }
    }

    /**
     * Draws each layer's image at both of its x positions.
     */
    public void paint(Graphics g) {
        g.drawImage(dropperImage, dropper.firstX, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(dropperImage, dropper.secondX, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(jumperImage, jumper.firstX, jumperY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(jumperImage, jumper.secondX, jumperY, Graphics.TOP | Graphics.LEFT);
    }
}
