package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Asks the licence server for this copy's licence and keeps its answer in {@link #licenseInfo}; the
 * answer goes on to the caller's handler ("KEY_LMS_LICENSE_STATE", "KEY_LMS_NEXT_REQUEST",
 * "KEY_LMS_EXPIRATION_DATE").
 */
public final class LicenseManager {

	private static final LicenseManager INSTANCE = new LicenseManager();

	public final LicenseInfo licenseInfo = new LicenseInfo();

	private LicenseManager() {
	}

	public static LicenseManager getInstance() {
		return INSTANCE;
	}

	public void requestLicense(LicenseInfo info, String appVersion, String serverType, String appName,
			Handler handler) {
		final Bundle answer = LicenseServer.check(appName, appVersion, serverType);
		synchronized (info) {
			info.state = LicenseState.of(answer.getInt("KEY_LMS_LICENSE_STATE", LicenseState.STATE_UNKNOWN.code));
			info.nextRequest = answer.getString("KEY_LMS_NEXT_REQUEST");
			info.expirationDate = answer.getString("KEY_LMS_EXPIRATION_DATE");
		}
		final Message message = handler.obtainMessage();
		message.setData(answer);
		handler.sendMessage(message);
	}
}
