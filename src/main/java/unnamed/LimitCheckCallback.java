package unnamed;

/**
 * Hears the limit check of a transfer of the older transaction screens.
 */
public interface LimitCheckCallback {

	void onSuccess();

	void onError(ServiceError error);
}
