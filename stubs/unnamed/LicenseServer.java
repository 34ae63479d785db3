package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the licence server (outside code, not in the tree). It asks nothing and always
 * refuses: no copy of the app gets a licence from it, and no key is made.
 */
public final class LicenseServer {

	private LicenseServer() {
	}

	public static Bundle check(String appName, String appVersion, String serverType) {
		final Bundle answer = new Bundle();
		answer.putInt("KEY_LMS_LICENSE_STATE", LicenseState.REFUSED.code);
		return answer;
	}
}
