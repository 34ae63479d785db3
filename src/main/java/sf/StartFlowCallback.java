package sf;

import android.content.Intent;

/** What the start flow asks of the older start screen. */
public interface StartFlowCallback {

	/** The APK is not signed with the app's certificate. */
	void onApkError();

	void exitApplication();

	/** A scanned code (mobile TAN, GiroCode) handed to the start for a transfer. */
	void handlePassword(String password);

	void startForResult(Intent intent, int requestCode);

	/** The login is done: the start requests the app's data. */
	void onInitialized();
}
