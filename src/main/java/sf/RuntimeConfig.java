package sf;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.communication.RequestManager;

/** The app's server requests (channel and SFM data) as the older start screen starts them. */
public final class RuntimeConfig {

	private static final RuntimeConfig INSTANCE = new RuntimeConfig();

	private RuntimeConfig() {
	}

	public static RuntimeConfig getInstance() {
		return INSTANCE;
	}

	public RequestManager getRequests() {
		return RequestManager.getInstance();
	}

	/** Enabled, the channel and SFM data are requested. */
	public void setEnabled(boolean enabled) throws StartupException {
		if (enabled) {
			try {
				getRequests().requestChannelAndSFMData(true);
			} catch (SFSQLiteException e) {
				throw new StartupException(e);
			}
		}
	}
}
