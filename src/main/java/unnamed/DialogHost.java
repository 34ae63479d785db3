package unnamed;

/**
 * A screen that shows its queued dialog once it has resumed.
 */
public interface DialogHost {
}
