package unnamed;

import com.jaldavik.smob.android.R;

/** Takes a synchronization's results into the cloud settings and tells the screen. */
public final class CloudController {

	private static final CloudController INSTANCE = new CloudController();

	private CloudController() {
	}

	public static CloudController getInstance() {
		return INSTANCE;
	}

	public static void handleSyncFinished(final CloudSettings.CloudSyncListener listener) {
		listener.getPrefHost().showMessage(R.string.cloud_sync_finished);
	}

	/** A received account joins the choice of synchronized accounts as chosen or not. */
	public void handleAccount(final CloudSettings.CloudSyncListener listener, final sf.Account account,
			final boolean selected) {
		CloudSettings.getInstance().setAccountSelected(account.getId(), selected);
	}

	/** The cloud's id for this connection is kept when it differs from the stored one. */
	public static void handleCloudId(final CloudSettings.CloudSyncListener listener, final String cloudId) {
		if (cloudId != null && !cloudId.equals(CloudSettings.getInstance().getCloudId())) {
			CloudSettings.getInstance().setCloudId(cloudId);
		}
	}
}
