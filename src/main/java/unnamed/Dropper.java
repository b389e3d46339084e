package unnamed;

/**
 * The back background layer, moved by DropTask.
 */
final class Dropper {

    /** The two x positions the layer's image is drawn at */
    int firstX, secondX;
}
