package unnamed;

import android.content.Intent;

import com.jaldavik.smob.android.PinEingabe;

/**
 * Hands the PIN entry's answer to the caller waiting on {@link PinEingabe#resultHolder}, or wakes it
 * without a PIN when the entry was left.
 */
public final class PinManager {

	private PinManager() {
	}

	public static void handleResult(Intent data) {
		final PinResult holder = PinEingabe.resultHolder;
		if (holder == null || data == null) {
			return;
		}
		synchronized (holder) {
			// the entry fills the holder itself on OK; an answer given another way is taken from the intent
			if (holder.pin == null) {
				holder.pin = data.getStringExtra(PinEingabe.INTENT_EXTRA_PIN);
				holder.inputType = data.getIntExtra(PinEingabe.INTENT_EXTRA_INPUTTYPE, 0);
				holder.savePin = data.getBooleanExtra(PinEingabe.INTENT_EXTRA_SAVE_PIN, false);
			}
			holder.notifyAll();
		}
	}

	public static void abort() {
		final PinResult holder = PinEingabe.resultHolder;
		if (holder == null) {
			return;
		}
		synchronized (holder) {
			holder.pin = null;
			holder.notifyAll();
		}
	}
}
