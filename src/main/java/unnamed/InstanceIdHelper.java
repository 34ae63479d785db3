package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * The device's push instance id. No push service is reachable here (the legacy instance-id
 * library is not on Maven Central), so fetching a token fails with an IOException, which the
 * registration takes as "no token now".
 */
public final class InstanceIdHelper {

	private static InstanceIdHelper instance;

	private InstanceIdHelper() {
	}

	public static synchronized InstanceIdHelper getInstance(final Context context) {
		if (instance == null) {
			instance = new InstanceIdHelper();
		}
		return instance;
	}

	public String getToken(final String senderId, final String scope) throws IOException {
		throw new IOException("no push service for sender " + senderId);
	}
}
