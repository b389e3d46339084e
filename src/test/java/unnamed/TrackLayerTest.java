/*
 * Tests one shared GameState's TrackLayer without starting its loop thread. Each test loads small
 * layouts and paints them once into an off-screen Graphics, then reads the static counters and the
 * player position. The emulator keeps record stores in memory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import MainPackage.GameState;
import MainPackage.ImageScaler;
import MainPackage.SaveSlot;

/**
 * The track's jobs on the emulator's 320x240 device, through a real GameState and its TrackLayer.
 */
public class TrackLayerTest {

    private static GameState game;
    private static Graphics g;

    @BeforeClass
    public static void device() {
        // Memory record stores keep the progress saved by advanceLevel within this run.
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "320", "240"});
        game = new GameState();
        g = Image.createImage(320, 240).getGraphics();
    }

    @Before
    public void reset() {
        // The statics outlive each test, so every counter is put back; y 96 is 2*240/5, the start
        // height.
        GameState.coins = 0;
        GameState.gifts = 0;
        GameState.playState = 1;
        GameState.currentLevel = 1;
        GameState.unlockedLevel = 1;
        GameState.deliveryFailed = false;
        SaveSlot.current = null;
        Player.y = 96;
        Player.sprite.setPosition(Player.x, Player.y);
        game.trackLayer.resetPositions();
    }

    /** Paints a layout with one cell set in each given (row, column, code) triple. */
    private static void paint(int... cells) {
        // Three rows of 300 columns, set only at the given triples: paint(1, 2, 9) sets
        // layout[1][2] to 9.
        int[][] layout = new int[3][300];
        for (int i = 0; i < cells.length; i += 3) {
            layout[cells[i]][cells[i + 1]] = cells[i + 2];
        }
        game.trackLayer.loadLayout(layout);
        game.trackLayer.paint(g);
    }

    private static int[][] layout() throws Exception {
        Field f = TrackLayer.class.getDeclaredField("layout");
        f.setAccessible(true);
        return (int[][]) f.get(game.trackLayer);
    }

    @Test
    public void coinIsTakenOnceInAnyFrame() {
        // Frame 1 checks that a coin is taken in any frame, and the second paint checks that it
        // counts once.
        TrackLayer.coinSprite.setFrame(1);
        paint(1, 2, 9);
        game.trackLayer.paint(g);
        assertEquals(1, GameState.coins);
    }

    @Test
    public void giftsTenAndTwelveAreTaken() {
        paint(1, 1, 10, 1, 2, 12);
        assertEquals(2, GameState.gifts);
    }

    @Test
    public void carPushesPlayerUpOnlyInItsRow() {
        // Car code 1 in row 2 leaves y at 96, while code 4 in row 1 moves the player 5 pixels up
        // to 91.
        paint(2, 1, 1);
        assertEquals(96, Player.y);
        paint(1, 0, 4);
        assertEquals(91, Player.y);
    }

    @Test
    public void tagClearsOnceScrolledPastItsThreshold() throws Exception {
        paint(1, 10, 5);
        assertEquals(5, layout()[1][10]);
        // The first paint keeps code 5; painting at scroll -180 clears it.
        TrackLayer.scrollX = -180;
        game.trackLayer.paint(g);
        assertEquals(0, layout()[1][10]);
    }

    @Test
    public void endMarkerNeedsThreeDeliveries() {
        // Three customers, code 8, count three deliveries, so end marker 13 gives state 4 on level
        // 1 and state 5 on level 3.
        for (int i = 0; i < 3; i++) {
            paint(1, 1, 8);
        }
        paint(0, 2, 13);
        assertEquals(4, GameState.playState);
        GameState.currentLevel = 3;
        paint(0, 2, 13);
        assertEquals(5, GameState.playState);

        // Here only two deliveries are counted, so the marker gives state 3 and flags the failure.
        game.trackLayer.resetPositions();
        paint(1, 1, 8);
        paint(1, 1, 8);
        game.trackLayer.paint(g); // the same customer, still under the indicator, counts once
        paint(0, 2, 13);
        assertEquals(3, GameState.playState);
        assertTrue(GameState.deliveryFailed);
    }

    @Test
    public void advanceLevelLoadsLevelsAndSavesProgress() throws Exception {
        // Each call moves on one level; from level 3 it sets state 5 instead, and with a save slot
        // it gives menu 3 and play 0.
        game.trackLayer.advanceLevel();
        assertEquals(2, GameState.currentLevel);
        assertArrayEquals(LevelData.level2[2], layout()[2]);
        game.trackLayer.advanceLevel();
        assertArrayEquals(LevelData.level3[0], layout()[0]);
        assertEquals("3", new String(RecordStore.openRecordStore("level", false).getRecord(1)));
        assertEquals(1, GameState.playState);
        game.trackLayer.advanceLevel();
        assertEquals(5, GameState.playState);

        SaveSlot.current = new SaveSlot();
        GameState.currentLevel = 1;
        game.trackLayer.advanceLevel();
        assertEquals(3, GameState.menuState);
        assertEquals(0, GameState.playState);
    }

    @Test
    public void animationTaskScrollsAndStepsFrames() {
        TrackLayer.coinSprite.setFrame(0);
        // One run scrolls 12 pixels left and steps the coin one frame.
        new AnimationTask(game.trackLayer).run();
        assertEquals(-12, TrackLayer.scrollX);
        assertEquals(1, TrackLayer.coinSprite.getFrame());
    }

    @Test
    public void backgroundTasksStepAndWrap() {
        Jumper jumper = game.background.jumper;
        // JumpTask moves its layer 6 pixels per run, 0 to -6 and 320 to 314, and DropTask moves
        // its layer 3.
        new JumpTask(jumper).run();
        assertEquals(-6, jumper.firstX);
        assertEquals(314, jumper.secondX);
        Dropper dropper = game.background.dropper;
        new DropTask(dropper).run();
        assertEquals(317, dropper.secondX);
        // Both layers start just past a screen width off the left, and the sums, 0 and 640, check
        // the wrap.
        jumper.firstX = dropper.firstX = -321;
        new JumpTask(jumper).run();
        new DropTask(dropper).run();
        assertEquals(0, jumper.firstX + dropper.firstX);
        assertEquals(640, jumper.secondX + dropper.secondX);
    }

    @Test
    public void imageScalerGivesAskedSizeAndColours() {
        // A red pixel and a transparent one at 2x1 become 4x2, with two columns for each pixel in
        // both rows.
        Image image = ImageScaler.scale(Image.createRGBImage(new int[] {0xFFFF0000, 0}, 2, 1, true), 4, 2);
        assertEquals(4, image.getWidth());
        assertEquals(2, image.getHeight());
        int[] rgb = new int[8];
        image.getRGB(rgb, 0, 4, 0, 0, 4, 2);
        assertArrayEquals(new int[] {0xFFFF0000, 0xFFFF0000, 0, 0, 0xFFFF0000, 0xFFFF0000, 0, 0}, rgb);
    }
}
