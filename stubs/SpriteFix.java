/*
 * A build step for the phone host, not game code. MicroEmulator 2.0.4's Sprite finds the pixels of
 * a frame for a pixel-level collision with frame % rows and frame / rows where cols is meant, so
 * such a collision with any frame past the first of a one-row strip reads outside the image and
 * throws. This writes the host's Sprite.class into the folder given, with those four reads of rows
 * (getfield #9 before irem or idiv, found only there) pointed at cols (#8). The pom runs it before
 * the tests, and target/classes comes before the host's jar on every classpath.
 */
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SpriteFix {

    public static void main(String[] args) throws Exception {
        String name = "javax/microedition/lcdui/game/Sprite.class";
        InputStream in = ClassLoader.getSystemResourceAsStream(name);
        byte[] b = in.readAllBytes();
        for (int i = 0; i + 3 < b.length; i++) {
            if (b[i] == (byte) 0xb4 && b[i + 1] == 0 && b[i + 2] == 9 && (b[i + 3] == 0x70 || b[i + 3] == 0x6c)) {
                b[i + 2] = 8;
            }
        }
        Path out = Paths.get(args[0], name);
        Files.createDirectories(out.getParent());
        Files.write(out, b);
    }
}
