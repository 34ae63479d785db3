package unnamed;

import android.content.Context;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's registry the older smob screens reach their shared state through. {@link Holder}
 * hands out the session the screen in front is attached to; the facets below hold the settings
 * the screens read.
 */
public final class AccountRegistry {

	/** The screens' input settings. */
	public static final Config config = new Config();

	/** The account the details screens show. */
	public static final Session session = new Session();

	/** The local store's tables as the content provider hands them out. */
	public static final Instance instance = new Instance();

	/** The ad and individual-service choices. */
	public static final AdSettings adSettings = new AdSettings();

	/** The build's version and the functions its slide menu offers. */
	public static final BuildConfig buildConfig = new BuildConfig();

	/** The banking side's accesses and channel topics. */
	public static final BankingState bankingState = BankingState.instance;

	/** The session's state. */
	public static final StateFlags stateFlags = new StateFlags();

	public static final class StateFlags {

		/** A user is logged in (the session is active). */
		public boolean isActive() {
			return Holder.get().isActive();
		}
	}

	/** What the user has set. */
	public static final unnamed.AppSettings settings = new unnamed.AppSettings();

	/** The charting's values of the chosen accounts. */
	public static final ChartRegistry registry = new ChartRegistry();

	/** The stored accounts as the charting lists and changes them. */
	public static final AccountManager accountManager = new AccountManager();

	/** The user's girogo contracts. */
	public static final GirogoData girogoData = new GirogoData();

	/** The stored protocols as the support request offers them. */
	public static final Accounts accounts = new Accounts();

	/** The mail address the support requests are sent from. */
	public static final EmailStore emailStore = new EmailStore();

	/** The accounts the app holds. */
	public static final AccountData accountData = new AccountData();

	/** The day the bank's content was last loaded, and the beacon choice. */
	public static final DateSetting dateSetting = new DateSetting();

	/** The bank accesses as the account alarm's registration reads and keeps them. */
	public static final AccountStore accountStore = new AccountStore();

	private AccountRegistry() {
	}

	/**
	 * The stored bank accesses, each with the alarm server its account alarm is registered at
	 * (kept in the app's preferences by bank code and login name).
	 */
	public static final class AccountStore {

		private static final String PREFS = "alarm_registration";

		/** The accesses, read from the store when used. */
		public final List<BankAccount> accounts = new java.util.AbstractList<BankAccount>() {
			@Override
			public BankAccount get(int index) {
				return withServer(new BankAccount(DataManager.getInstance().getBenutzer().get(index)));
			}

			@Override
			public int size() {
				return DataManager.getInstance().getBenutzer() == null ? 0 : DataManager.getInstance().getBenutzer().size();
			}
		};

		/** The access with that bank code and login name, null when none is stored. */
		public BankAccount find(String bankCode, String userId) {
			final Benutzer user = DataManager.getInstance().findBenutzer(bankCode, userId);
			return user == null ? null : withServer(new BankAccount(user));
		}

		/** Stores the access with its PIN and PIN input rules. */
		public void persist(BankAccount account) throws BankingException {
			try {
				DataManager.getInstance().updatePinTanInputRules(account.user);
				DataManager.getInstance().updateBenutzer(account.user);
			} catch (SFSQLiteException e) {
				throw new BankingException(e.getHinweisCode(), e);
			}
		}

		/** Stores the access's alarm device id and alarm server. */
		public void update(BankAccount account) throws BankingException {
			account.user.setDeviceId(account.deviceId);
			preferences().edit().putString(key(account), account.serverUrl).apply();
			try {
				DataManager.getInstance().updateBenutzer(account.user);
			} catch (SFSQLiteException e) {
				throw new BankingException(e.getHinweisCode(), e);
			}
		}

		private static BankAccount withServer(BankAccount account) {
			account.serverUrl = preferences().getString(key(account), null);
			return account;
		}

		private static String key(BankAccount account) {
			return account.getBankCode() + "/" + account.getUserId();
		}

		private static android.content.SharedPreferences preferences() {
			return BankingApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		}
	}

	/** Holds the app's one session. */
	public static final class Holder {

		private Holder() {
		}

		public static AppSessionHolder get() {
			return AppSessionHolder.getInstance();
		}
	}

	/** The older protocol screens' settings. */
	public static final class AppSettings {

		/** The support request is offered where the feature manager offers it in the settings. */
		public static final boolean feedbackSupportEnabled = BankingApplication.getInstance()
				.getFeatureManager().isJaldaVikSupportVisibleInPreferences();

		/** The settings' maintenance part (backups, protocols) is offered once accounts are stored. */
		public static boolean isMaintenanceAvailable() {
			return !DataManager.getInstance().getKonten().isEmpty();
		}

		/** The licence this copy runs under. */
		public static BuildConfig.LicenseType getLicenseType() {
			return config.getLicenseType();
		}

		/** Each protocol shows its kind (bank or cloud), as the newer protocol list does. */
		public static boolean isTypeIconVisible() {
			return true;
		}
	}

	/** The automatic backup's setting, and when the bank's content was stored last. */
	public static final class StorageSettings {

		/** Back up automatically (the key-value store's setting). */
		public static boolean autoBackup = readAutoBackup();

		private StorageSettings() {
		}

		private static boolean readAutoBackup() {
			try {
				return PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP);
			} catch (RuntimeException e) {
				return false;
			}
		}

		public static void setAutoBackup(boolean enabled) {
			PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP, enabled);
			autoBackup = enabled;
		}

		/** When the bank's content was stored (-1: never, so it is loaded again). */
		public static void setTimestamp(long timestamp) {
			DateSetting.preferences().edit().putLong("timestamp", timestamp).apply();
		}
	}

	/** The stored HBCI protocols (the smob store's), as the older protocol screens read them. */
	public static final class ProtocolStore {

		private ProtocolStore() {
		}

		public static ArrayList<Protocol> getAllProtocols() {
			final ArrayList<Protocol> protocols = new ArrayList<>();
			for (final Protokoll stored : DataManager.getInstance().getProtokolle()) {
				protocols.add(toProtocol(stored));
			}
			return protocols;
		}

		public static Protocol getProtocol(final long id) {
			return toProtocol(DataManager.getInstance().getProtokollById(id, null));
		}

		public static List<ProtocolEntry> getEntries(final long id) {
			final List<ProtocolEntry> entries = new ArrayList<>();
			for (final ProtokollEintrag stored : DataManager.getInstance().getProtokolleintraegeById(id, null)) {
				final ProtocolEntry entry = new ProtocolEntry();
				entry.direction = stored.type == com.jaldavik.mobile.android.base.interfaces.Protocol.Entry.TYPE.SEND
						? ProtocolEntry.Direction.SEND : ProtocolEntry.Direction.RECEIVE;
				entry.text = stored.text;
				entries.add(entry);
			}
			return entries;
		}

		private static Protocol toProtocol(final Protokoll stored) {
			final Protocol protocol = new Protocol();
			protocol.id = stored.id;
			protocol.type = stored.type == com.jaldavik.mobile.android.base.interfaces.Protocol.Model.TYPE.HBCI
					? Protocol.Type.HBCI : Protocol.Type.CLOUD;
			protocol.accountName = stored.name;
			protocol.hint = String.valueOf(stored.hasFalscheRueckmeldung);
			protocol.date = stored.getFormattedDateTimeString();
			protocol.displayText = stored.transaktionName;
			return protocol;
		}
	}

	public static final class Config {

		/** The PIN entry opens the keyboard with its window. */
		public boolean autoShowKeyboard = true;

		/** Checking "save PIN" warns even when a PIN was saved before. */
		public boolean alwaysWarnSavePin = false;

		/** A restore marks the app's data as restored (for the next start); not asked for in this build. */
		public boolean restoreFlag = false;

		/** The licence this copy runs under: free until the licence server confirms one. */
		private BuildConfig.LicenseType licenseType = BuildConfig.LicenseType.FREE;

		public BuildConfig.LicenseType getLicenseType() {
			return licenseType;
		}

		public void setLicenseType(BuildConfig.LicenseType licenseType) {
			this.licenseType = licenseType;
		}

		/** A build without the maker's name in its texts; this build carries it. */
		public boolean whiteLabel = false;

		public boolean isWhiteLabel() {
			return whiteLabel;
		}

		public boolean isTablet(Context context) {
			return DeviceUtil.isTablet(context);
		}
	}

	public static final class Session {

		/** The user's bank accesses, read from the store when used. */
		public final List<BankAccount> accounts = AccountUtils.liveBankAccounts();

		/** The name of the bank with that bank code as a bank access names it, else the code itself. */
		public String getBankName(String blz) {
			for (BankAccount account : accounts) {
				if (blz != null && blz.equals(account.getBlz()) && account.user.getBankname() != null) {
					return account.user.getBankname();
				}
			}
			return blz;
		}

		/** The account the banking screen chose (the first stored one while it names none), null when none is stored. */
		public com.jaldavik.smob.android.model.Konto getCurrentAccount() {
			final SelectableAccount chosen = bankingState.getSelectedAccount();
			return chosen == null ? null : chosen.konto;
		}
	}

	/** The charting's monthly incomes and expenses. */
	public static final class ChartData {

		/** First the highest month's sum, then each month's incomes (or expenses). */
		public static com.rentavan.charts.DataAdapter<java.util.Date, Double> createAdapter(List<Long> accountIds,
				boolean income) {
			return registry.getMonthlyAdapter(accountIds, income);
		}
	}

	/** The app as it describes itself: its product version. */
	public static final AppInfo appInfo = new AppInfo();

	public static final class AppInfo {

		public String describe(final boolean removeStaging, final boolean truncate) {
			return BankingApplication.getInstance().getAppDerivativeConfig().getProductVersion(removeStaging, truncate, true);
		}
	}

	public static final class Instance {

		/** The stored accounts as the cloud's choice of synchronized accounts holds them. */
		public final Iterable<SelectableAccount> accounts = () -> SelectableAccount.all().iterator();

		/** An account's turnovers, newest booking first. */
		public Cursor queryTurnovers(String accountId) {
			SQLiteDatabase db = DataManager.getInstance().getUmsatzDbAdapter().getDatabase();
			return db.query("giro_umsatz", null, "idKonto = ?", new String[] { accountId }, null, null,
					"buchungsDatum DESC");
		}

		/** A depot account's holdings. */
		public Cursor queryDepotHoldings(String accountId) {
			SQLiteDatabase db = DataManager.getInstance().getUmsatzDbAdapter().getDatabase();
			return db.query("depot_bestand_posten", null, "idKonto = ?", new String[] { accountId }, null,
					null, null);
		}
	}

	public static final class AdSettings {

		/** The screen shows the general-ads choice; hidden by no setting in this build. */
		public boolean adsHidden = false;
		public boolean individualServicesHidden = false;

		public void setAdsEnabled(boolean enabled) throws BankingException {
			save("channelAusgaben", enabled);
		}

		public void setIndividualServicesEnabled(boolean enabled) throws BankingException {
			save("channelIndiv", enabled);
		}

		private static void save(String key, boolean value) throws BankingException {
			try {
				DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(key, value);
			} catch (SFSQLiteException e) {
				throw new BankingException(e.getHinweisCode(), e);
			}
		}
	}

	/** The support request's mail address, kept in the key-value store for the next request. */
	public static final class EmailStore {

		private static final String KEY_SUPPORT_EMAIL = "KEY_SUPPORT_EMAIL";

		/** The address saved last ("" when none). */
		public String savedEmail = "";

		EmailStore() {
			try {
				if (DefaultKeyValueDbAdapter.getInstance() != null) {
					savedEmail = DefaultKeyValueDbAdapter.getInstance().loadStringValue(KEY_SUPPORT_EMAIL, "");
				}
			} catch (SFSQLiteException | RuntimeException e) {
				savedEmail = "";
			}
		}

		public void save(String email) throws BankingException {
			try {
				DefaultKeyValueDbAdapter.getInstance().saveStringValue(KEY_SUPPORT_EMAIL, email);
				savedEmail = email;
			} catch (SFSQLiteException e) {
				throw new BankingException(e.getHinweisCode(), e);
			}
		}
	}

	/** The smob store's protocols, as the support request lists them (newest first, as stored). */
	public static final class Accounts {

		public List<ProtocolInfo> getProtocolInfos() {
			final List<ProtocolInfo> infos = new ArrayList<>();
			for (final Protokoll stored : DataManager.getInstance().getProtokolle()) {
				final ProtocolInfo info = new ProtocolInfo();
				info.id = stored.id;
				info.type = stored.type == com.jaldavik.mobile.android.base.interfaces.Protocol.Model.TYPE.HBCI
						? ProtocolInfo.ProtocolType.HBCI : ProtocolInfo.ProtocolType.CLOUD;
				info.accountName = stored.name;
				info.hintFlag = String.valueOf(stored.hasFalscheRueckmeldung);
				info.date = stored.getFormattedDateTimeString();
				info.transactionName = stored.transaktionName;
				infos.add(info);
			}
			return infos;
		}

		/** The protocol's key in the store: its row id. */
		public String lookupKey(final long id) {
			return String.valueOf(id);
		}
	}

	public static final class AccountData {

		/** The stored accounts, read when iterated. */
		public final Iterable<com.jaldavik.smob.android.model.Konto> accounts =
				() -> DataManager.getInstance().getKonten().iterator();
	}

	/** Kept in shared preferences. */
	public static final class DateSetting {

		static android.content.SharedPreferences preferences() {
			return BankingApplication.getContext().getSharedPreferences("content_update",
					Context.MODE_PRIVATE);
		}

		public void setDayOfYear(int dayOfYear) {
			preferences().edit().putInt("dayOfYear", dayOfYear).apply();
		}

		public void setYear(int year) {
			preferences().edit().putInt("year", year).apply();
		}

		/** Beacons of the bank are used; off unless chosen (nothing in this build scans for them). */
		public boolean isBeaconEnabled() {
			return preferences().getBoolean("beaconEnabled", false);
		}
	}
}
