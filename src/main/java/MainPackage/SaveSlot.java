package MainPackage;

/**
 * A save slot.
 */
public final class SaveSlot {

    /** The save slot in play, null when none */
    public static SaveSlot current;
}
