package unnamed;

import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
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

	/** What the user has set. */
	public static final unnamed.AppSettings settings = new unnamed.AppSettings();

	/** The user's girogo contracts. */
	public static final GirogoData girogoData = new GirogoData();

	private AccountRegistry() {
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

		/** Each protocol shows its kind (bank or cloud), as the newer protocol list does. */
		public static boolean isTypeIconVisible() {
			return true;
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
	}
}
