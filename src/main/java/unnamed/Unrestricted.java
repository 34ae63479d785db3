package unnamed;

/**
 * A tabbed screen that may show without a usable session (marker).
 */
public interface Unrestricted {
}
