package unnamed;

import android.text.Spanned;

/**
 * A girogo card's load over NFC as its screen shows it: running or ended, loaded or not, the
 * error and abort codes, the action and detail texts, the balances in cents (null when unknown).
 */
public interface LoadSession {

	boolean isNfcEnabled();

	boolean isRunning();

	boolean isLoaded();

	int getAbortCode();

	int getErrorCode();

	String getActionLabel();

	Spanned getDetailText();

	Long getOldBalance();

	Long getLoadedAmount();

	Long getNewBalance();

	void cancel();
}
