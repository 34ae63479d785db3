package unnamed;

import android.content.Context;

/**
 * Told the push token the registration fetched (null: none).
 */
public interface RegistrationCallback {

	void onRegistrationResult(Context context, String token);
}
