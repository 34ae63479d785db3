package unnamed;

import android.util.Log;

/** The card load's NFC notices. */
public final class NfcHelper {

	private static final String TAG = Log2.createTag(NfcHelper.class);

	private NfcHelper() {
	}

	/** NFC is off while a load waits for the card: noted; the screen asks the user to switch it on. */
	public static void onNfcDisabled() {
		Log.i(TAG, "NFC is switched off, the card load waits");
	}
}
