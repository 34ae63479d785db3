package unnamed;

/**
 * A screen that takes part in the photo capture's state (marker).
 */
public interface PhotoStateListener {
}
