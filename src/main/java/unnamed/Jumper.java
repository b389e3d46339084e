package unnamed;

/**
 * The front background layer, moved by JumpTask.
 */
final class Jumper {

    /** The two x positions the layer's image is drawn at */
    int firstX, secondX;
}
