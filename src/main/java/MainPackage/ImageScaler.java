/*
 * Scales an image to a given size by nearest-neighbour sampling; GameState and Background use it
 * to fit sprites and layers to the screen.
 */
package MainPackage;

import javax.microedition.lcdui.Image;

/**
 * Scales images to the screen.
 */
public final class ImageScaler {

    /**
     * Nearest-neighbour scaling that keeps each pixel's alpha.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] in = new int[sourceWidth * sourceHeight];
        source.getRGB(in, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel copies the source pixel at its floored proportional position,
                // so 2x1 scaled to 4x2 reads columns 0,0,1,1 from source row 0.
                out[y * width + x] = in[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }
}
