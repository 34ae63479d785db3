/*
 * Holds the one shared list of push registration callbacks; the copy-on-write list lets callbacks
 * be added or removed while the list is being walked.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks the push registration tells its result.
 */
public final class RegistrationCallbacks {

	private static final RegistrationCallbacks INSTANCE = new RegistrationCallbacks();

	public final List<RegistrationCallback> callbacks = new CopyOnWriteArrayList<>();

	private RegistrationCallbacks() {
	}

	public static RegistrationCallbacks getInstance() {
		return INSTANCE;
	}
}
