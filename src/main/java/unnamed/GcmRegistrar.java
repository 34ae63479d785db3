package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.handy2handy.SharedPrefs;

/**
 * Keeps the push token of handy-to-handy payments: a new token is stored and marked as changed,
 * so the payments manager sends it to the server with its next update.
 */
public class GcmRegistrar {

	public void register(final Context context, final String token) {
		final SharedPrefs prefs = SharedPrefs.getInstance(context);
		final String old = prefs.load(SharedPrefs.KEY_GCM_REG_TOKEN, null);
		if (token != null && !token.equals(old)) {
			prefs.store(SharedPrefs.KEY_GCM_REG_TOKEN, token);
			prefs.store(SharedPrefs.KEY_GCM_REG_TOKEN_CHANGED, true);
		}
	}
}
