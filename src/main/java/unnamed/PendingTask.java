package unnamed;

/**
 * A task scheduled to run later, which can be called off.
 */
public interface PendingTask {

	void cancel();
}
