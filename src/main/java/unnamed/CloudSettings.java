package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;

/**
 * The cloud connection's settings on this device: which cloud it is connected to (none: null),
 * the privacy consent and what is synchronized, kept in shared preferences.
 */
public final class CloudSettings {

	static final String PREFERENCES = "cloud";
	private static final CloudSettings INSTANCE = new CloudSettings();

	public boolean privacyAccepted;
	public boolean syncActive;
	public boolean syncViaMobile;
	public boolean syncAccounts;
	public boolean syncDocuments;
	private String cloudId;

	private CloudSettings() {
	}

	public static CloudSettings getInstance() {
		INSTANCE.load();
		return INSTANCE;
	}

	private static SharedPreferences preferences() {
		return SFApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private void load() {
		final SharedPreferences p = preferences();
		cloudId = p.getString("cloudId", null);
		privacyAccepted = p.getBoolean("privacyAccepted", false);
		syncActive = p.getBoolean("syncActive", false);
		syncViaMobile = p.getBoolean("syncViaMobile", false);
		syncAccounts = p.getBoolean("syncAccounts", false);
		syncDocuments = p.getBoolean("syncDocuments", false);
	}

	/** Reads the settings again. */
	public void refresh() {
		load();
	}

	/** The bank code the cloud connection is made for (null: none set). */
	public String getActiveBankCode() {
		return preferences().getString("activeBankCode", null);
	}

	public String getCloudId() {
		return cloudId;
	}

	public void setCloudId(final String cloudId) {
		this.cloudId = cloudId;
		preferences().edit().putString("cloudId", cloudId).apply();
	}

	public void setPrivacyAccepted(final boolean value) {
		privacyAccepted = save("privacyAccepted", value);
	}

	public void setSyncActive(final boolean value) {
		syncActive = save("syncActive", value);
	}

	public void setSyncViaMobile(final boolean value) {
		syncViaMobile = save("syncViaMobile", value);
	}

	public void setSyncAccounts(final boolean value) {
		syncAccounts = save("syncAccounts", value);
	}

	public void setSyncDocuments(final boolean value) {
		syncDocuments = save("syncDocuments", value);
	}

	private static boolean save(final String key, final boolean value) {
		preferences().edit().putBoolean(key, value).apply();
		return value;
	}

	/** Whether the account is among those chosen for synchronization. */
	public boolean isAccountSelected(final long accountId) {
		return preferences().getBoolean("account." + accountId, false);
	}

	public void setAccountSelected(final long accountId, final boolean selected) {
		preferences().edit().putBoolean("account." + accountId, selected).apply();
	}

	/**
	 * A sync runs in the native connector (NativeCloudConnector.StartSync) over the app's client
	 * with its credentials and sync handlers; no class of the tree sets that client up or maps the
	 * app's records to the connector's DTOs, so nothing is synchronized: the answer is false, and
	 * the listener hears of no cloud id and no end of a sync.
	 */
	public boolean synchronize(final CloudSyncListener listener) {
		return false;
	}

	/** Told of a synchronization's steps; shows its messages through its host. */
	public interface CloudSyncListener {

		void onSyncFinished();

		void onAccountReceived(sf.Account account);

		void onCloudIdReceived(String cloudId);

		PrefHost getPrefHost();
	}

	/** Forgets the connection and everything set for it. */
	public void disconnect() {
		preferences().edit().clear().apply();
		load();
	}

	/** The cloud's provider: the id of the cloud connected to (null: none). */
	public String getProvider() {
		return cloudId;
	}

	public boolean isConnected() {
		return cloudId != null;
	}

	public boolean isCloudEnabled() {
		return preferences().getBoolean("enabled", false);
	}

	public void setEnabled(final boolean value) {
		save("enabled", value);
	}

	public void setSynced(final boolean value) {
		save("synced", value);
	}

	public void setNotified(final boolean value) {
		save("notified", value);
	}

	public void setAutoConnect(final boolean value) {
		save("autoConnect", value);
	}

	/** Forgets the connection and everything set for it (as {@link #disconnect()}). */
	public void reset() {
		disconnect();
	}

	/**
	 * Connects again for the listener. No cloud account can be had here: the connector's
	 * authorization fails, so the listener hears of an account that is not valid.
	 */
	public void startConnection(final SettingsListener listener) {
		listener.onSettingsResult(new Account(0, null, getActiveBankCode()));
	}

	/** Told of a new connection's outcome. */
	public interface SettingsListener {

		void showCloudDisconnectDialog();

		void onError(String message);

		void onSettingsResult(Account account);
	}
}
