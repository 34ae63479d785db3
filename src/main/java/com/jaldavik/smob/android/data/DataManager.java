package com.jaldavik.smob.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.jaldavik.CustomerDeviceRepository;
import com.jaldavik.CustomerDeviceRepositoryProvider;
import com.jaldavik.hbci.model.DekaDepotBestand;
import com.jaldavik.hbci.model.FondssparplanBestaetigung;
import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto;
import com.jaldavik.mobile.android.banking.matcher.TurnoverMatcher;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.IMigrationDoneListener;
import com.jaldavik.mobile.android.base.data.MigrationException;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.data.SQLStatementParameter;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.OnStatusChangedListener;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice;
import com.jaldavik.mobile.android.mkabanking.MkaBanking;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.mobile.android.nbf.NbfInjectionsKt;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.data.model.IDefaultStarMoneyDbAdapter;
import com.jaldavik.smob.android.data.model.UmsatzTable;
import com.jaldavik.smob.android.h2h.persistence.DefaultH2hDbAdapter;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Click2CreditParameters;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.GirogoKarte;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.smob.android.model.Kontoinformationen;
import com.jaldavik.smob.android.model.PrepaidCard;
import com.jaldavik.smob.android.model.ProtocolSession;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;
import com.jaldavik.smob.android.model.ReferenceAccount;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.model.UmsatzArrayList;
import com.jaldavik.smob.android.model.Unterposten;
import com.jaldavik.smob.android.model.Vorlage;
import com.jaldavik.smob.android.utils.PushTanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class DataManager
{
	/**
	 * Separator of the account id list stored under KEY_MARK_TURNOVERS_AS_READ, e.g. "3;17".
	 */
	private final static String SEPERATOR_MARK_TURNOVERS_AS_READ = ";";
	/**
	 * String key for saving IDs of accounts, where all displayed turnovers
	 * should be marked as read.
	 */
	private final static String KEY_MARK_TURNOVERS_AS_READ = "KEY_MARK_TURNOVERS_AS_READ";

	/**
	 * Created eagerly. reset() replaces it with a new instance.
	 */
	private static DataManager instance = new DataManager();

	/**
	 * These are the ASCII control characters 28 to 31, which do not occur in ordinary text, used
	 * as record, field, line and element separators.
	 */
	public static final char DATEN_SATZ_TRENNER = (char) 29;
	public static final char DATEN_FELD_TRENNER = (char) 30;
	public static final char DATEN_ZEILE_TRENNER = (char) 31;
	public static final char DATEN_ELEMENT_TRENNER = (char) 28;
	/**
	 * The cloud format uses line breaks as separators instead.
	 */
	public static final String DATEN_ELEMENT_TRENNER_CLOUD = "\n";
	public static final String DATEN_ZEILE_TRENNER_CLOUD = "\r\n";

	/**
	 * Database Adapter for accesing the tables accounts.
	 */
	private DefaultKontenDbAdapter kontenDbAdapter;
	protected DefaultH2hDbAdapter h2hDbAdapter;
	private DefaultBenutzerDbAdapter benutzerAdapter;
	private Click2CreditDbAdapter click2CreditDbAdapter;


	private DefaultBenutzerKontenRelationDbAdapter benutzerKontenDbAdapter;

	private DefaultMessagesDbAdapter messagesDbAdapter;


	private IJsonKeyValueDbAdapter jsonKeyValueDbAdapter;

	private DefaultBannerDbAdapter	bannerDbAdapter;

	private DefaultContentBatchDbAdapter	    contentBatchDbAdapter;

	/**
	 * Database Adapter for accesing the table umsaetze.
	 */
	private DefaultUmsatzDbAdapter umsatzDbAdapter;

	private IDefaultStarMoneyDbAdapter	        prepaidDbAdapter;

	/**
	 * Database Adapter for accesing the table vorlagen.
	 */
	private DefaultVorlagenDbAdapter vorlageDbAdapter;

	private DefaultDocumentDbAdapter	    documentDbAdapter;

	/**
	 * DatabaseAdapter for accessing Girogo cards.
	 */
	private DefaultKartenDbAdapter kartenDbAdapter;

	/**
	 * Database Adapter for accesing the history of commands.
	 */
	private DefaultProtokolleDbAdapter protokollDbAdapter;
	/*
	 * Sammlung aller vom Benutzer verfuegbaren Konten
	 */
	public KontoVector konten;

	public Vector<Benutzer> mBenutzer;

	public ArrayList<Vorlage> vorlagen;

	public Vector<GirogoKarte> girogokarten;

	public Vector<Kontokarte> kontokarten;

	/**
	 * boolean, um ein Neueinlesen der Konten anzustossen
	 */
	private boolean refreshAccountList = false;

	/**
	 * Set mit Konto-IDs, fuer die der Kontenuebersichtstext neu eingelesen
	 * werden soll.
	 */
	private final Set<Long> refreshAccountContentList = new HashSet<Long>();

	/**
	 * boolean, welches sich merkt, dass die Datenbank eingelesen wurde ->
	 * verhindert mehrfaches abfragen der DB
	 */
	private boolean dbEingelesen;

	public Kontoinformationen kontoinformationen;

	// Enthaelt die Konten fuer den Scanner
	public Vector<ReferenceAccount> referenceAccounts;

	// Enthaelt die HashMap der ausgewerteten Deka Depot Bestaende
	public HashMap<String, DekaDepotBestand> dekaDepotBestaende;

	// Enthaelt die HashMap der ausgewerteten Deka Sparplan Bestaende
	public HashMap<String, FondssparplanBestaetigung> dekaSparplanBestaende;

	// Enthaelt die Nummer des mobile TAN Verfahrens
	// null - mobile TAN wird von der Bank nicht unterstuetzt
	// ansonsten String mit der Verfahrensnummer
	public String mobileTanVerfahren;

	/**
	 * Temporary storage for lists, returned by the adapters.
	 */
	public Vector holderForNonPersistenceObjects;

	/**
	 * Sorts newest first, so timestamp 200 comes before 100. Long.compare avoids the overflow that
	 * subtracting timestamps could cause.
	 */
	private final Comparator<Protokoll> protokollComparator = new Comparator<Protokoll>()
	{
		@Override
		public int compare(Protokoll o1, Protokoll o2)
		{
			return Long.compare(o2.timestamp, o1.timestamp);
		}
	};

	/**
	 * Assigns a newly created instance of {@link DataManager} class into {@link DataManager#instance} and
	 * used Singleton Pattern approach for other classes to access central data storage.
	 */
	private DataManager()
	{
		// 100 is only the initial capacity. The lists grow beyond it.
		konten = new KontoVector(100);
		mBenutzer = new Vector<Benutzer>(100);

		vorlagen = new ArrayList<Vorlage>(100);
		girogokarten = new Vector<GirogoKarte>(100);
		kontokarten = new Vector<Kontokarte>(100);
		dbEingelesen = false;
		kontoinformationen = null;
		referenceAccounts = null;
		dekaDepotBestaende = null;
		dekaSparplanBestaende = null;
		mobileTanVerfahren = null;
	}

	public KontoVector getKonten()
	{
		return konten;
	}

	public Vector<Benutzer> getBenutzer()
	{
		return mBenutzer;
	}

	public DefaultH2hDbAdapter getH2hDbAdapter()
	{
		return h2hDbAdapter;
	}

	/** The turnover tables' adapter. */
	public DefaultUmsatzDbAdapter getUmsatzDbAdapter() {
		return umsatzDbAdapter;
	}

	public static DataManager getInstance()
	{
		return instance;
	}

	/**
	 * assigns new db adapters to the given {@link IDbAdapter} and
	 * to {@link DataManager} members
	 *
	 * @param dbAdapter
	 */
	public void createAdapter(IDbAdapter dbAdapter)
	{
		// Every adapter is created fresh and registered as a listener of dbAdapter. The adapter
		// fields stay null until this runs, and most methods here dereference them.
		benutzerAdapter = new DefaultBenutzerDbAdapter();
		dbAdapter.addDBListener(benutzerAdapter);
		benutzerKontenDbAdapter = new DefaultBenutzerKontenRelationDbAdapter();
		dbAdapter.addDBListener(benutzerKontenDbAdapter);
		vorlageDbAdapter = new DefaultVorlagenDbAdapter();
		dbAdapter.addDBListener(vorlageDbAdapter);
		documentDbAdapter = new DefaultDocumentDbAdapter();
		dbAdapter.addDBListener(documentDbAdapter);
		kartenDbAdapter = new DefaultKartenDbAdapter();
		dbAdapter.addDBListener(kartenDbAdapter);
		protokollDbAdapter = new DefaultProtokolleDbAdapter();
		dbAdapter.addDBListener(protokollDbAdapter);
		kontenDbAdapter = new DefaultKontenDbAdapter();
		dbAdapter.addDBListener(kontenDbAdapter);
		umsatzDbAdapter = new DefaultUmsatzDbAdapter();
		dbAdapter.addDBListener(umsatzDbAdapter);

		prepaidDbAdapter = new PrepaidCardDbAdapter();
		dbAdapter.addDBListener(prepaidDbAdapter);

		jsonKeyValueDbAdapter = new JsonKeyValueDbAdapter();
		dbAdapter.addDBListener(jsonKeyValueDbAdapter);

		h2hDbAdapter = new DefaultH2hDbAdapter();
		dbAdapter.addDBListener(h2hDbAdapter);

		bannerDbAdapter = new DefaultBannerDbAdapter();
		dbAdapter.addDBListener(bannerDbAdapter);

        messagesDbAdapter =  new DefaultMessagesDbAdapter();
        dbAdapter.addDBListener(messagesDbAdapter);

		contentBatchDbAdapter = new DefaultContentBatchDbAdapter();
		dbAdapter.addDBListener(contentBatchDbAdapter);

		click2CreditDbAdapter = new Click2CreditDbAdapter();
		dbAdapter.addDBListener(click2CreditDbAdapter);

	}

	/**
	 * Loads the all data. Execute the migration to change all need data dates
	 * of banking app to data model of sfp full version.
	 *
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 * @throws com.jaldavik.mobile.android.base.data.MigrationException
	 */
	public void startDatabase(OnStatusChangedListener statusChangedListener) throws SFSQLiteException,
			MigrationException
	{
		// The initial load runs once per start/stop cycle. Later calls only reload when a
		// migration ran.
		if (!dbEingelesen)
		{
			// The flag is set before loading. If a load throws, the flag stays true and a later
			// call does not repeat the initial load. Only stopDatabase clears it.
			dbEingelesen = true;


			// Users and accounts must be loaded before the relation, because the relation links
			// the loaded users with the loaded accounts.
			loadBenutzer();
			loadKonten();
			loadBenutzerKontoRelation();
			loadVorlagen();
			loadGirogoKarten();

			TrackingUtils.getTracker().setUserInformationToTracker();
			trackWhetherUserSavesPinOrNot();
		}
		// Migrate data to new current data version; reload the data if a migration was executed
		if(MigrationManager.getInstance().executeDataMigration(getContext().getApplicationContext(), statusChangedListener))
		{
			// After a migration the same load order is needed, for the same reason.
			loadBenutzer();
			loadKonten();
			loadBenutzerKontoRelation();
			loadVorlagen();
			loadGirogoKarten();
		}
		// The change flags are cleared after loading, so the freshly loaded state counts as
		// unchanged.
		PreferenceManager.getInstance().setPrefDataChanged(false);
		PreferecenceKeyValueStorage.getInstance().setChanged(false);
	}

	/**
	 * Triggers google analytics tracking to track the total amount of the users which saved pin
	 * permissions and which not.
	 */
	private void trackWhetherUserSavesPinOrNot()
	{
		// Tracking runs only with Google Analytics consent and at least one user.
		if(TrackingManager.getInstance().isGoogleAnalyticsAllowed() && mBenutzer != null && mBenutzer.size() > 0)
		{
			PinProvider pinProvider = (PinProvider) KoinJavaComponent.inject(PinProvider.class).getValue();

			int permittedUsersCounter = 0;
			for (int i = 0; i < mBenutzer.size(); i++)
			{
				if (pinProvider.getPermission(mBenutzer.get(i).getId()))
				{
					permittedUsersCounter++;
				}
			}
			TrackingEvent trackGa = null;
			TrackingEvent trackOpu = null;

			// 0 permitted users means deactivated, all users means enabled for all, anything else
			// means enabled for some. For example, 1 of 3 users gives the "for some" events.
			if(permittedUsersCounter == 0) {
				trackGa = TrackingEvent.PI_PIN_SPEICHERN_DEAKTIVIERT;
				trackOpu = TrackingEvent.PI_PIN_SPEICHERN_DEAKTIVIERT_OPU;
			}
			else if(mBenutzer.size() == permittedUsersCounter) {
				trackGa = TrackingEvent.PI_PIN_SPEICHERN_AKTIVIERT_FUER_ALLE;
				trackOpu = TrackingEvent.PI_PIN_SPEICHERN_AKTIVIERT_FUER_ALLE_OPU;
			}
			else {
				trackGa = TrackingEvent.PI_PIN_SPEICHERN_AKTIVIERT_FUER_MANCHE;
				trackOpu = TrackingEvent.PI_PIN_SPEICHERN_AKTIVIERT_FUER_MANCHE_OPU;
			}

			// The same outcome is sent as both the GA event and its OPU counterpart.
			TrackingUtils.track(trackGa);
			TrackingUtils.track(trackOpu);
		}
	}

	public void stopDatabase()
	{
		// Clearing the flag makes the next startDatabase call load everything again.
		dbEingelesen = false;
		mBenutzer.clear();
		konten.silentClear();
		vorlagen.clear();
		girogokarten.clear();

		if (kontokarten != null)
		{
			kontokarten.clear();
		}
		kontoinformationen = null;
		referenceAccounts = null;
		dekaDepotBestaende = null;
		dekaSparplanBestaende = null;

		PreferenceManager.getInstance().setPrefDataChanged(false);
		PreferecenceKeyValueStorage.getInstance().setChanged(false);
	}

	/** Stops the current instance and replaces it with a new one **/
	public static synchronized void reset()
	{
		// The old instance is emptied first, so code still holding it sees empty lists. The new
		// instance has no database adapters until createAdapter runs again.
		instance.stopDatabase();
		instance = new DataManager();
	}

	/*-----------------------------------------------------------------------
	 * Konten-Methoden
	 *-----------------------------------------------------------------------*/
	/**
	 * Loads all the accounts into global field konten.
	 *
	 * @return true if every thing was successful; else false
	 * @throws SFSQLiteException
	 */
	public boolean loadKonten() throws SFSQLiteException
	{
		return loadKonten(this.konten, true);
	}

	/**
	 * Loads the the accounts into given KontoVector. If the given empty
	 * parameter is true, the accountVector get emptied, before data is loaded.
	 *
	 * @param accountVector
	 * @param empty if given is false, existing account data in vector will just
	 *        be updated.
	 * @return true if every thing was successful; else false
	 * @throws SFSQLiteException
	 */
	public boolean loadKonten(KontoVector accountVector, boolean empty) throws SFSQLiteException
	{
		return kontenDbAdapter.loadKonten(accountVector, empty);
	}

	/*-----------------------------------------------------------------------
	 * Benutzer-Methoden
	 *-----------------------------------------------------------------------*/


	/**
	 * Loads the all user information from the database where the additional
	 * login options are loaded.
	 *
	 * @param benutzerVector Vector<Benutzer> to fill from the db
	 * @return if it contains at least one entry
	 * @throws SFSQLiteException if cursor can not access database columns
	 */
	public boolean loadBenutzer(Vector<Benutzer> benutzerVector) throws SFSQLiteException
	{
		// A null vector, or adapters not yet created, returns false without touching the database.
		if (benutzerVector != null && benutzerAdapter != null)
		{

			// After a login timeout nothing is loaded and the vector is left unchanged.
			if (LoginManager.getInstance().isTimeout())
			{
				return false;
			}
			return benutzerAdapter.loadBenutzer(benutzerVector);
		}
		return false;
	}

	/**
	 * Loads the users for field member mBenutzer
	 * from the database by using {@link DataManager#loadBenutzer(Vector)}.
	 *
	 * @return if it contains at least one entry
	 * @throws SFSQLiteException  if cursor can not access database columns
	 */
	public boolean loadBenutzer() throws SFSQLiteException
	{
		return loadBenutzer(this.mBenutzer);
	}

    public List<Benutzer> loadPushtanBenutzer() throws SFSQLiteException
	{
		return benutzerAdapter.loadPushtanBenutzer();
	}


	/**
	 * Loads the the association table data for links between accounts and
	 * login users into global field konten.
	 *
	 * @return true if data was restored from the db with at least one entry for
	 *         the 2 colums benutzer_id and konten_id
	 * @throws SFSQLiteException
	 */
	public boolean loadBenutzerKontoRelation() throws SFSQLiteException
	{
		return loadBenutzerKontoRelation(this.mBenutzer, this.konten);
	}

	/**
	 * Loads the the association table data for links between accounts and
	 * login users into given KontoVector.
	 *
	 * @param kontenVector
	 * @param benutzerVector
	 * @return true if data was restored from the db with at least one entry for
	 *         the 2 colums benutzer_id and konten_id
	 * @throws SFSQLiteException
	 */
	public boolean loadBenutzerKontoRelation(Vector<Benutzer> benutzerVector, KontoVector kontenVector)
			throws SFSQLiteException
	{
		return benutzerKontenDbAdapter.loadBenutzerKontoRelation(benutzerVector, kontenVector);
	}

	//------------------------------------------------------------------------------
	// Wrapper Methods
	//------------------------------------------------------------------------------

	public Vector<Benutzer> getAllBenutzerFromDb()
	{
		Vector<Benutzer> benutzerVector = new Vector<Benutzer>();

		try
		{
			// A database error leaves the vector as filled so far, possibly empty. No exception
			// reaches the caller.
			DataManager.getInstance().loadBenutzer(benutzerVector);
		}
		catch (SFSQLiteException e)
		{
		}

		return benutzerVector;
	}

	public ArrayList<String> getAllBankcodes()
	{
		Vector<Benutzer> benutzerVector = getAllBenutzerFromDb();
		ArrayList<String> list = new ArrayList<String>();
		for (Benutzer benutzer : benutzerVector)
		{
			// Removes duplicate bank codes while keeping the order of first appearance.
			if (!list.contains(benutzer.getBankCodeNumber()))
			{
				list.add(benutzer.getBankCodeNumber());
			}
		}
		return list;
	}

	/**
	 * This is just a cache version.<br>
	 * To make this work in proper way {@link DataManager#konten}
	 * should be consistent with data that is loaded from database.
	 *
	 * @param konto    to add to the db
	 * @param loadTurn wish to load turnovers
	 * @return new dbId of given account; -1 if an error occurred
	 * @throws SFSQLiteException if the database has a problem with the save
	 */
	public long addKonto(Konto konto, boolean loadTurn) throws SFSQLiteException
	{
		if (konto != null)
		{
			// The new account is sorted after all cached ones. Sort values 0, 1 and 4 give 5, and
			// an empty list gives 0.
			konto.setSort(getNextSortId());

			long id = kontenDbAdapter.createKonto(konto, loadTurn);
			// -1 from the adapter means nothing was stored. The account is then not cached, but
			// the repository is still refreshed.
			if (id != -1)
			{
				konto.setId(id);
				this.konten.add(konto);
			}

			SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS)
					.refresh();

			return id;
		}
		else
		{
			return -1;
		}
	}

	public long getNextSortId()
	{
		// Starting at -1 makes the first sort value 0.
		long largestSortNumber = -1;
		for (Konto k : konten)
		{
			if (k.getSort() > largestSortNumber)
			{
				largestSortNumber = k.getSort();
			}
		}
		return largestSortNumber + 1;
	}

	public Konto getKonto(long id)
	{
		if (konten != null)
		{
			for (Konto konto : konten)
			{
				if (konto.getId() == id)
				{
					return konto;
				}
			}
		}
		return null;
	}

	/**
	 * adds cu as NbmBenutzer to benutzer Vector and database, if it not already exist.
	 *
	 * @return -1 if already exist an entry with the same benutzerKennung; else
	 *         the new db primary key id of the last added user is returned
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 *
	 */
	public long addNBMBenutzer(com.jaldavik.hbci.model.Benutzer cu) throws SFSQLiteException
	{
		// Duplicates are detected by benutzerKennung among cached users that have an HBCI user.
		// Cached users without one are not compared.
		for (Benutzer b : mBenutzer)
		{
            if(b.getHbciBenutzer() != null) {
                if (b.getHbciBenutzer().benutzerKennung.equals(cu.benutzerKennung))
                {
                    return -1;
                }
            }
		}
		Benutzer b = new Benutzer();
		b.setHbciBenutzer(cu);

		return addBenutzer(b);
	}

	/**
	 * @param benutzer to add
	 * @return -1 if an error has occurred, else the db primary key id of the new entry
	 * @throws SFSQLiteException if database has a problem with saving in db.
	 */
	public long addBenutzer(Benutzer benutzer) throws SFSQLiteException
	{
		if (benutzer == null)
		{
			return -1;
		}
		long id = benutzerAdapter.createBenutzer(benutzer);
		// Only positive ids are treated as stored and cached. Any other id is returned unchanged.
		if (id > 0)
		{
			this.mBenutzer.add(benutzer);
		}
		return id;
	}


	/**
	 * @param benutzer to update. The id of the user to update is given
	 *                 from the primary key of the db
	 * @return true if suc was successful; else false
	 * @throws SFSQLiteException if the database has a problem with the save
	 */
	public boolean updateBenutzer(Benutzer benutzer) throws SFSQLiteException
	{
		if (benutzer == null)
		{
			return false;
		}
		return benutzerAdapter.updateBenutzer(benutzer, benutzer.getId());
	}

	/**
	 * Deletes the given benutzer full it's data in db.<br>
	 *
	 * @return true if deletion was successful; else false
	 * @throws SFSQLiteException if the database has a problem with the delete
	 */
	public boolean deleteBenutzerById(long benutzerId) throws SFSQLiteException
	{
		// Ids of 0 or less are rejected before any database access.
		if (benutzerId <= 0)
		{
			return false;
		}

		// The user is read from the database, not from mBenutzer. An unknown id returns true, as
		// there is nothing to delete.
		final Benutzer benutzer = benutzerAdapter.loadBenutzerById(benutzerId);
		if (benutzer != null)
		{
			boolean ok = benutzerAdapter.deleteBenutzer(benutzerId);
			// The relation delete runs even if the user delete failed. ok is true only if both
			// succeeded.
			ok &= benutzerKontenDbAdapter.deleteKontenRelationenForBenutzer(benutzerId);
			mBenutzer.remove(benutzer);

			// Both push TAN maps are keyed by user id and are rewritten without the deleted user.
			Map<Long, String> mapPushTanUnlockingNeeded = PushTanUtils
					.loadEntriesForPushTanUnlockingNeeded();
			Map<Long, String> mapPushTanUnlockingPossible = PushTanUtils
					.loadEntriesForPushTanUnlockingPossible();

			mapPushTanUnlockingNeeded.remove(benutzerId);
			mapPushTanUnlockingPossible.remove(benutzerId);

			PushTanUtils.saveEntriesForPushTanUnlockingNeeded(mapPushTanUnlockingNeeded);
			PushTanUtils.saveEntriesForPushTanUnlockingPossible(mapPushTanUnlockingPossible);

            final CustomerDeviceRepository customerDeviceRepository = (CustomerDeviceRepository) CustomerDeviceRepositoryProvider.INSTANCE.getRepository().invoke();
            // The stored device registration for the same bank code and login name is removed as
            // well.
            customerDeviceRepository.delete(benutzer.getBankCodeNumber(), benutzer.getLoginName());
			return ok;
		}
		return true;
	}

	/**
	 * Deletes the given benutzer full it's data in db.<br>
	 *
	 * @param benutzer to delete
	 * @return true if deletion was successful; else false
	 * @throws SFSQLiteException if the database has a problem with the delete
	 */
	public boolean deleteBenutzer(Benutzer benutzer) throws SFSQLiteException
	{
		return deleteBenutzerById(benutzer.getId());
	}

	/**
	 * RESETS the bpdVersion and the updVersion. This method mark the bpd and upd for a reload after the
	 * next synchronization.
	 *
	 * @return true if every thing was successful; else false
	 */
	public boolean resetBpdUpdVersion() throws SFSQLiteException
	{
		if (mBenutzer == null)
		{
			return false;
		}
		boolean ok = true;
		for (Benutzer benutzer : mBenutzer)
		{
			// Version 0 marks the BPD and UPD for a reload on the next synchronization.
			benutzer.setBpdVersion(0);
			benutzer.setUpdVersion(0);
			// The loop continues after a failure. ok ends false if any user could not be saved.
			ok &= benutzerAdapter.setBpdUpdVersion(benutzer);
		}
		return ok;
	}

	/**
	 * Resets the database field kontoerweiterung allgemein. So that available gv`s will be resetet
	 * by the next synchronization.
	 */
	public boolean resetKontoerweiterungAllgemein() throws SFSQLiteException
	{
		if (konten != null && kontenDbAdapter != null)
		{
			return kontenDbAdapter.resetKontoerweiterungAllgemein();
		}
		return false;
	}

	/**
	 * Updates the supported Pin/Tan input rules of the given user in db.
	 *
	 * @return true if every thing was successful; else false
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean updatePinTanInputRules(Benutzer b) throws SFSQLiteException
	{
		if (b == null)
		{
			return false;
		}
		return benutzerAdapter.updatePinTanInputRules(b);
	}

	/**
	 * Updates the account information for given Konto.
	 *
	 * @param loadTurn of the reference account
	 * @return true if update of db was successful
	 * @throws SFSQLiteException
	 */
	public boolean updateKonto(Konto konto, boolean loadTurn) throws SFSQLiteException
	{
		if (konto == null)
		{
			return false;
		}


		boolean ok = false;
		long id = konto.getId();
		// An id of -1 means the account was never stored. The database update is skipped, but
		// KontoVector and the repository are still notified, and false is returned.
		if (id != -1)
		{
			ok = kontenDbAdapter.updateKonto(konto, id, loadTurn);
		}

		// inform KontoVector about update
		KontoVector.update();

		// Neben dem dbAdapter und der KontoWrapper-Liste wird nun zusaetzlich noch das neue REPO verwendet, um die Dashboard-Abbildung synchron zu halten
		SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS)
				.refresh();

		return ok;
	}

	/**
	 * Updates the given Umsatz in db and marks the data as changed on success.
	 *
	 * @param umsatz to update in the db
	 * @return true if update was successful
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean updateUmsatz(Umsatz umsatz) throws SFSQLiteException
	{
		if (umsatz == null)
		{
			return false;
		}
		boolean ok = umsatzDbAdapter.updateUmsatz(umsatz);

		if (ok)
		{
			// Umsatz geaendert
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}

		return ok;
	}

	/**
	 * Deletes the given Konto id including all associated data in database.
	 * Also updates the existing login <br>
	 * with dumping their belongings to the deleted account.
	 *
	 * @param id of the account to delete full data in database and java lists
	 */
	public void deleteKonto(long id)
	{
		Set<Long> set = new HashSet<Long>();
		set.add(id);
		deleteKonto(set);
	}

	/**
	 * Deletes the given account ids fully including all associated data in database.
	 * Also updates the existing login <br>
	 * with dumping their belongings to the deleted accounts.
	 *
	 * @param kontoIds
	 */
	public void deleteKonto(Set<Long> kontoIds)
	{
		// A failing id is skipped so the remaining ids are still processed. The refreshes below
		// run once after the loop, even when nothing was deleted.
		if (kontoIds == null)
		{
			return;
		}

		for (Long id : kontoIds)
		{
			try
			{
				deleteKontoInternal(id);
			}
			catch (SFSQLiteException e)
			{
				continue;
			}
		}

		SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS)
				.refresh();

		NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();

		// MkaLib: alle lokal gespeicherten Vorlagen loeschen
        final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // This runs on an IO coroutine and is not awaited. It removes all locally stored MkaLib
        // templates on every call, not only those of the deleted accounts.
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(),
                          CoroutineStart.DEFAULT,
                          (scope, continuation) -> (
                                  MkaLib.INSTANCE.getFacade().getTemplate().getTemplateRepositoryLocal()
                                                 .deleteAll(continuation)
                          ));


        ((IBrandingService)ServiceManager.getInstance()
				.getService(ServiceManager.ServiceType.BRANDING)
		).autoUpdateBranding();

	}

	private void deleteKontoInternal(final long id) throws SFSQLiteException
	{
		// The account is looked up in the cached list before the transactional block. An id that
		// is not cached does nothing inside the block.
		final Konto konto = getKonto(id);

		KontoVector.transactional(() ->
		{
			if (konto == null)
			{
				return;
			}

			// Verwaltung, damit dem Assistenten mitgeteilt werden kann,
			// dass alle Transaktionen geloescht wurden
			AccountAssistant.getInstance().setRemovedAccountShown(konto);
			boolean ok = false;
			boolean deletedUser = false;

			// The accounts transaction is marked successful only when every step below returned
			// true. Otherwise endTransaction ends it without that mark.
			kontenDbAdapter.beginTransaction();
			try {
			long kontoId = konto.getId();
			// Ids of 0 or less were never stored. ok stays false, so the reload below runs.
			if (kontoId > 0)
			{
				ok = kontenDbAdapter.deleteKonto(konto);

				// The stored mark-as-read entry is dropped once the delete was attempted, whatever
				// its result.
				if (isMarkTurnoversAsRead(id))
				{
					removeMarkTurnoversAsRead(id);
				}

				if (ok)
				{
					// Depot accounts hold holdings instead of turnovers, so a different table is
					// cleared for them.
					ok &= (konto.isDepot()) ? umsatzDbAdapter.deleteDepotBestaende(konto)
							: umsatzDbAdapter.deleteAllUmsaetzeOfKonto(konto);

					// When this was the last account of its login user, that user is deleted as
					// well.
					konto.getBenutzerKonten().remove(konto);
					if (ok && konto.getBenutzerKonten().isEmpty())
					{
						ok = deleteBenutzer(konto.getBenutzer());
						// If the deleted user matches the stored BERATER_DATA_USERNAME and
						// BERATER_DATA_BLZ pair, the advisor data listener is reset too.
						if (konto.getBenutzer()
								.getLoginName()
								.equals(DefaultKeyValueDbAdapter.getInstance().loadStringValue(
										"BERATER_DATA_USERNAME"))
								&& konto.getBenutzer()
								.getBankCodeNumber()
								.equals(DefaultKeyValueDbAdapter.getInstance().loadStringValue(
										"BERATER_DATA_BLZ")))
						{
							ok &= BankingApplication.getInstance().resetBeraterDatenListener();
						}
						deletedUser = true;
					}
					// For shared accounts, every other possible user loses the account. Any user
					// left without an account is deleted.
					if (ok && konto.hasMehrereBenutzer())
					{
						for (Benutzer b : konto.getMoeglicheBenutzer())
						{
							b.removeKonto(konto);
							if (!b.hasKonto())
							{
								ok &= deleteBenutzer(b);
								deletedUser = true;
							}
						}
					}
					// The cached list changes only after all database steps succeeded. The
					// user-account relation is then rewritten from mBenutzer before the commit
					// mark.
					if (ok)
					{
						konten.remove(konto);
						updateKontoBenutzerRelation();
						kontenDbAdapter.setTransactionSuccessful();
					}
				}
			}
			} finally {
			kontenDbAdapter.endTransaction();
			}

			// On any failure, users, accounts and relations are reloaded from the database, so the
			// cached lists match what it holds after endTransaction.
			if (!ok)
			{
				// war erfolglos, alte Daten wiederherstellen
				loadBenutzer();
				loadKonten();
				loadBenutzerKontoRelation();

				if (BankingApplication.getInstance().hasBeraterDatenListener())
				{
					BankingApplication.getInstance().getBeraterDatenListener().init(getContext());
				}
			}

			// The push TAN activation list and quicklaunch items depend on the set of users, so
			// they are refreshed only when a user was removed.
			if (deletedUser)
			{
				SFApplication.getInstance().getRepositoryManager()
						.getRepository(RepositoryManager.RepoType.PUSHTANACTIVATION).refresh();
				MkaBanking.INSTANCE.getBlockingJavaInteropFacade().getTemporaryQuicklaunch()
						.updateTemporaryQuicklaunchItemsForBrandingUserUseCase();
			}
		});
	}

	/**
	 * Delete all accounts with the corresponding blz and user
	 *
	 * @param blz
	 * @param usr
	 * @return false, if blz or user is empty or a deletion failed. Otherwise true.
	 */
	public boolean deleteKontenForBlzAndBenutzerkennung(String blz, String usr)
	{
		if (blz == null || "".equals(blz) || usr == null || "".equals(usr))
		{
			return false;
		}

		// Matching accounts are collected first because deleteKontoInternal removes entries from
		// konten, which must not change while it is being iterated.
		KontoVector kv = new KontoVector();

		// create sublist for blz and user
		for (Konto k : konten)
		{
			if (blz.equals(k.getAccount().blz) && usr.equals(k.getAccount().aktuellerBenutzer.benutzerKennung))
			{
				kv.add(k);
			}
		}

		// delete the collected accounts
		for (Konto k : kv)
		{
			try
			{
				deleteKontoInternal(k.getId());
			}
			catch (SFSQLiteException e)
			{
				// The first failure stops the loop. Accounts deleted before it stay deleted.
				return false;
			}
		}

		return true;
	}

	/*-----------------------------------------------------------------------
	 * Umsaetze-Methoden
	 *-----------------------------------------------------------------------*/

	public List<IListDto> loadEarmarkedGiroTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadEarmarkedGiroTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public List<IListDto> loadNewGiroTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadNewGiroTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public List<IListDto> loadPreviousGiroTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadPreviousGiroTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public List<IListDto> loadAllGiroTurnoverListDtos(long kontoId, UmsatzTable.Limit limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadAllGiroTurnoverListDtos(kontoId, limit);
	}

	public IListDto loadGiroTurnoverListDto(long kontoId, long turnoverRowId) throws SFSQLiteException
	{
		return umsatzDbAdapter.loadGiroTurnoverListDto(kontoId, turnoverRowId);
	}

	public IListDto loadDepotTurnoverListDto(long kontoId, long turnoverRowId) throws SFSQLiteException
	{
		// Depot entries have no single-row loader, so the entry is taken from the account's list.
		final List<IListDto> depotTurnovers = umsatzDbAdapter.loadAllDepotTurnoverListDtos(kontoId);
		if (depotTurnovers != null)
		{
			for (IListDto depotTurnover : depotTurnovers)
			{
				if (((DepotTurnoverListDto) depotTurnover).getPostenId() == turnoverRowId)
				{
					return depotTurnover;
				}
			}
		}
		return null;
	}

	/**
	 * Loads a list of turnovers, which match the source name or the purpose of
	 * the given key phrase
	 *
	 * @param kontoId
	 * @param keyPhrase search for source name or purpose
	 * @param startLatest , where search should begin searching
	 * @param offset
	 * @param limit
	 * @return
	 * @throws SFSQLiteException
	 */
	public ArrayList<IListDto> loadUmsaetzeInRangeForSearch(long kontoId,
															String keyPhrase,
															boolean startLatest,
															int offset, int limit) throws SFSQLiteException
	{
		Konto konto = getKonto(kontoId);
		ArrayList<IListDto> list = new ArrayList<IListDto>();

		if (konto != null && umsatzDbAdapter != null)
		{
			// After a login timeout an empty list is returned, not null.
			if (LoginManager.getInstance().isTimeout())
			{
				return list;
			}

			List<IListDto> result = umsatzDbAdapter.loadUmsaetzeInRangeForSearch(konto, keyPhrase, startLatest, offset,
					limit);
			if (result != null && result.size() > 0)
			{
				list.addAll(result);
			}
		}

		return list;
	}

	/**
	 * Loads the youngest Date for non virtual turnovers
	 *
	 * @param konto
	 * @return youngest date from db; if no data available, null is returned
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public Calendar getLatestBookedTurnoverDate(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return null;
		}
		return umsatzDbAdapter.getLatestBookedTurnoverDate(konto);
	}

	/**
	 * Retrieves the most oldest turnover date that is not booked.
	 * If there are no unbooked turnovers, this returns null.
	 * @param konto
	 * @return
	 */
	public Calendar getOldestUnbookedTurnoverDate(Konto konto)
	{
		if(konto == null)
		{
			return null;
		}

		return umsatzDbAdapter.getOldestUnbookedTurnoverDate(konto);
	}

	public List<Unterposten> getDepotUnterposten(DepotBestandPosten depotPosten)
	{
		// A null position yields an empty list instead of null.
		if (depotPosten == null)
			return new Vector<Unterposten>();
		else
			return umsatzDbAdapter.loadUnterpostenByDepotPosten(depotPosten);
	}

	/**
	 * Stores the new given umsatzVector to the given konto
	 *
	 * @param umsatzVector with new umsaetze to store
	 * @param konto        , to what the umsaetze have to be saved
	 * @return
	 */
	public boolean addBausparUmsaetze(ArrayList<Umsatz> umsatzVector, final Konto konto)
	{
		if (umsatzVector == null || konto == null)
		{
			return false;
		}
		boolean ok = false;

		try
		{
			UmsatzArrayList<Umsatz> storeVector = new UmsatzArrayList<Umsatz>(konto);

			ok = storeVector.addAll(umsatzVector);

			ok &= umsatzDbAdapter.updateUmsaetze(storeVector, false);
		}
		catch (SFSQLiteException e)
		{
		}

		return ok;

	}

	/**
	 * Deletes all Turnovers dependent on the given konto
	 *
	 * @param konto of the Turnovers should be deleted
	 */
	public boolean deleteAllUmsaetzeOfKonto(final Konto konto)
	{
		boolean ok = false;

		try
		{
			ok = umsatzDbAdapter.deleteAllUmsaetzeOfKonto(konto);
		}
		catch (SFSQLiteException e)
		{
		}

		return ok;
	}

	/**
	 * Adds the turnovers from the given arrayList and db id to fulfill update staying correct
	 *
	 * @param fromDate from where to update.
	 * @param umsatzVector the new turnovers vector, may kontain turnovers already in list.
	 * @param konto to update.
	 *
	 * @return the number of already stored turnovers that were used for matching
	 */
	public int addUmsaetze(Calendar fromDate, ArrayList<Umsatz> umsatzVector, final Konto konto)
	{

		// Leerer Vector, tue nix
		if (umsatzVector == null || umsatzVector.size() == 0)
		{
			return 0;
		}

		// Konto darf nicht null sein
		if (konto == null)
		{
			return 0;
		}

		// With two or more turnovers, the list is rebuilt in a fixed order. Earmarked giro
		// turnovers come first in received order, then all others newest first. A single turnover
		// is used as received.
		if(umsatzVector != null && umsatzVector.size() >= 2){


			// get turnovers for sorting
			ArrayList<Umsatz> earmarkedTurnovers = new ArrayList<Umsatz>();
			ArrayList<Umsatz> otherTrunvovers = new ArrayList<Umsatz>();

			for(Umsatz tmp : umsatzVector){

				if(tmp instanceof GiroUmsatz){
					if (((GiroUmsatz)tmp).getEarmarked()){
						earmarkedTurnovers.add(tmp);
					} else {
						otherTrunvovers.add(tmp);
					}


				} else {
					otherTrunvovers.add(tmp);
				}
			}

			// get the date of the first turnover, so we know which order the turnovers we retrieved have
			if(otherTrunvovers.size() > 0){
				// Only the first and last booking dates are compared, so the other turnovers are
				// assumed to be in the same order already. If the first date sorts before the
				// last, the list is ascending and gets reversed to newest first.
				String firstDate = DateUtils.getDateInComparableFormat(otherTrunvovers.get(0).getBuchungsDatum());
				String lastDate = DateUtils.getDateInComparableFormat(otherTrunvovers.get(otherTrunvovers.size()-1).getBuchungsDatum());

				// If either date cannot be converted (null), the order is left as received.
				if(firstDate != null && lastDate != null && firstDate.compareTo(lastDate) < 0){
					Collections.reverse(otherTrunvovers);
				}
			}

			umsatzVector = new ArrayList<Umsatz>();

			umsatzVector.addAll(earmarkedTurnovers);
			umsatzVector.addAll(otherTrunvovers);
		}


		// alle empfangenen Umsaetze als neu markieren
		for(Umsatz tmp : umsatzVector){
			// Every received turnover is flagged as new before matching. The matcher then decides
			// which of them count as new for the account counter.
			tmp.setNewTurnover(true);
		}

		// determine the oldest booking date of the received turnovers
		Calendar oldestDate = fromDate;
		Calendar loadDateTmp = Calendar.getInstance();

		for(Umsatz tmp : umsatzVector){

			// Only booking dates of exactly 10 characters are parsed, as day from 0-1, month from
			// 3-4 and year from 6 on. For example "05.03.2021" gives day 5, month index 2
			// (Calendar months are 0-based) and year 2021. Unparsable dates are ignored.
			if(tmp.getBuchungsDatum() != null && tmp.getBuchungsDatum().length() == 10){
				try {

					int year = Integer.parseInt(tmp.getBuchungsDatum().substring(6));
					int month = Integer.parseInt(tmp.getBuchungsDatum().substring(3, 5)) - 1;
					int day = Integer.parseInt(tmp.getBuchungsDatum().substring(0, 2));
					loadDateTmp.set(Calendar.YEAR, year);
					loadDateTmp.set(Calendar.MONTH, month);
					loadDateTmp.set(Calendar.DAY_OF_MONTH, day);

					// oldestDate starts at fromDate and only moves to earlier booking dates. A
					// null fromDate is never replaced, because Calendar.before returns false for a
					// null argument.
					if(loadDateTmp.before(oldestDate)) {
						oldestDate = (Calendar) loadDateTmp.clone();
					}
				} catch (NumberFormatException e) {
				}
			}
		}
		List<Umsatz> unbooked = null;

		// Loading, deleting and reinserting the unbooked turnovers and the stored turnovers from
		// oldestDate on happens in one transaction. That way matched rows are replaced by the
		// merged set instead of being stored twice.
		umsatzDbAdapter.beginTransaction();
		try
		{
			// Load unbooked turnovers
			unbooked = umsatzDbAdapter.loadUnbookedTurnovers(konto);
			// Cleanup old unbooked turnovers
			umsatzDbAdapter.deleteUnbookedTurnovers(konto);

			// Load the stored turnovers from the oldest date on
			List<Umsatz> booked = umsatzDbAdapter.loadUmsaetze(konto, oldestDate);
			// Unbooked turnovers come first in the list used for matching, followed by the booked
			// ones from oldestDate on. If either load returned null, the booked result alone is
			// used, which may itself be null.
			if(booked != null && unbooked != null){
				unbooked.addAll(booked);
			} else {
				unbooked = booked;
			}

			// Delete the stored turnovers from the oldest date on
			umsatzDbAdapter.deleteNewestUmsaetzeOfKonto(konto, oldestDate);
		}
		catch (SFSQLiteException e1)
		{
			umsatzDbAdapter.endTransaction();
			return 0;
		}

		// With nothing stored to match against, the default result keeps all received turnovers
		// and counts every one of them as new.
		boolean turnoversAlreadyLoaded = unbooked != null && !unbooked.isEmpty();

		// Merge unbooked and retrieved turnovers, if any
		TurnoverMatcher.Result matchingResult = new TurnoverMatcher.Result(umsatzVector, umsatzVector.size());
		if(turnoversAlreadyLoaded){
			// The matcher is chosen from the first received turnover. After the reordering above,
			// that is an earmarked one whenever any exist.
			matchingResult = TurnoverMatcher.fromTurnover(umsatzVector.get(0))
					.getTurnoversToBeStored(unbooked, umsatzVector);

		}

		// Only turnovers reported as new raise the account counter. For example, a counter of 3
		// with 2 new turnovers becomes 5. setGelesenToUmsaetze resets it to 0 later.
		int newTurnovers = matchingResult.getNewTurnovers();

		// Calculate amount of new turnovers
		int updated_amount = konto.getAmountOfTurnovers() + newTurnovers;

		// Set new amount
		konto.setAmountOfTurnovers(updated_amount);

		// Store merged turnovers
		try
		{
			// The store vector is bound to konto, so the inserted rows belong to that account.
			UmsatzArrayList<Umsatz> storeVector = new UmsatzArrayList<Umsatz>(konto);
			storeVector.addAll(matchingResult.getToBeStored());
			umsatzDbAdapter.insertUmsaetze(storeVector);
		}
		catch (SFSQLiteException e)
		{
			konto.setAmountOfTurnovers(updated_amount - newTurnovers);
			umsatzDbAdapter.endTransaction();
			return 0;
		}

		umsatzDbAdapter.setTransactionSuccessful();
		umsatzDbAdapter.endTransaction();

		// turnovers added, mark data as changed
		if (newTurnovers > 0)
		{
			// Only an actual gain of new turnovers marks the data as changed. A refresh that
			// matched everything leaves the flag untouched.
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}

		// Return amount of matched turnovers
		return unbooked != null ? unbooked.size() : 0;
	}

	/**
	 * deletes the old turnovers from the db until date minimumDate
	 *
	 * @param minimumDate
	 * @param konto
	 * @return true if successful; else  false
	 * @throws SFSQLiteException
	 */
	public boolean deleteUmsaetzeBisEnde(Calendar minimumDate, Konto konto) throws SFSQLiteException
	{
		if (minimumDate == null || konto == null)
		{
			return false;
		}

		boolean ok = umsatzDbAdapter.deleteOldestUmsaetzeOfKonto(konto, minimumDate);

		if (ok)
		{
			// Umsaetze geloescht
			PreferenceManager.getInstance().setPrefDataChanged(true);
		}

		return ok;
	}

	/*-----------------------------------------------------------------------
	 * Vorlagen-Methoden
	 *-----------------------------------------------------------------------*/
	/**
	 * @return the vorlagenAdapter
	 */
	public DefaultVorlagenDbAdapter getVorlageDbAdapter()
	{
		return vorlageDbAdapter;
	}

	/**
	 * Loads the all the templates into global field vorlagen.
	 *
	 * @return
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean loadVorlagen() throws SFSQLiteException
	{
		// The cached list is cleared, refilled from the database and then sorted by the natural
		// order of Vorlage.
		vorlagen.clear();
		boolean reload = vorlageDbAdapter.loadVorlagen(vorlagen);

		Collections.sort(vorlagen);
		return reload;
	}

	/**
	 * Add the given vorlage to db and field member vorlagen, if it does not
	 * already exits.
	 *
	 * @param = Vorlage to store in db and to the global vector vorlagen
	 * @return true if add was successful, else false
	 */
	public boolean addVorlage(Vorlage vorlage) throws SFSQLiteException
	{
		if (vorlage == null)
		{
			return false;
		}
		boolean changed = false;

		// sicherstellen, dass die Vorlagen nicht schon im Vector sind
		if (!vorlagen.contains(vorlage))
		{
			// Inserting at the front has no lasting effect on position, because the sort right
			// after decides it. The cache changes before the database write and is not undone if
			// that write returns false.
			vorlagen.add(0, vorlage);
			Collections.sort(vorlagen);

			changed = vorlageDbAdapter.addVorlage(vorlage);
		}
		return changed;
	}

	/**
	 * Delete the told template full from db.
	 *
	 * @param vorlage instance to delete from the global vector vorlagen and databank.
	 * @return if the deletion was successful
	 */
	public boolean deleteVorlage(Vorlage vorlage) throws SFSQLiteException
	{
		if (vorlage == null)
		{
			return false;
		}
		return deleteVorlage(vorlage.dbId);
	}

	/**
	 * Delete the template full from db and field member vorlagen where the
	 * primary key is given by vorlageId.
	 *
	 * @param vorlageId to identify the vorlage in db
	 * @return if the deletion was successful
	 */
	public boolean deleteVorlage(long vorlageId) throws SFSQLiteException
	{
		boolean ok = vorlageDbAdapter.deleteVorlage(vorlageId);
		// The cache is reloaded whatever the delete returned.
		this.loadVorlagen();
		return ok;
	}

	/**
	 * replaces the vorlage in db with newVorlage.
	 *
	 * @param newVorlage to override exiting
	 * @return true if update was successful
	 */
	public boolean editVorlage(Vorlage newVorlage) throws SFSQLiteException
	{
		if (newVorlage == null)
		{
			return false;
		}
		boolean ok = true;
		// Only templates not equal to a cached one are written. If an equal one is cached, nothing
		// is stored and true is returned.
		if (!vorlagen.contains(newVorlage))
		{
			ok = vorlageDbAdapter.updateVorlage(newVorlage);
			this.loadVorlagen();
		}
		return ok;
	}

	/*
	 ***********************  Protocol methods  ************************
	 */

	public ArrayList<Protokoll> getProtokolle()
	{
		return protokollDbAdapter.getProtokolle();
	}

	/**
	 * Returns the protocols for the given kontoBlz from the hbci/fints db and the MkaLib,
	 * sorted by date, newest first.
	 * @param kontoBlz bank code to filter the protocols
	 * @return list of protocols
	 */
	public ArrayList<Protokoll> getProtocols(String kontoBlz)
	{
		// Protocols from the HBCI/FinTS database and from MkaLib are merged, then sorted newest
		// first with protokollComparator.
		ArrayList<Protokoll> protokolle = protokollDbAdapter.getProtokolle(kontoBlz);

		protokolle.addAll(NbfInjectionsKt.createMkaHbciProtocolConverter()
				.convert(MkaLibFacadeBlockingJavaInterop.INSTANCE.getProtocols(kontoBlz)));

		Collections.sort(protokolle, this.protokollComparator);

		return protokolle;
	}

	public List<ProtocolSession> getProtocolSessions() {
		final DefaultProtokolleDbAdapter dbAdapter = this.protokollDbAdapter;

		// Session ids from both sources share one map, so a session present in both appears only
		// once.
		Map<Object, ProtocolSession> sessionMap = new HashMap<>();
		for (Protokoll protokoll : dbAdapter.getProtokolleGroupedBySessionId(Protocol.Model.SessionType.SESSION)) {
			sessionMap.put(
				protokoll.sessionId, new ProtocolSession(
					protokoll.sessionId,
					protokoll.getDate(),
					protokoll.sessionType
				)
			);
		}

		for (ProtocolSession mPs : NbfInjectionsKt.createMkaHbciProtocolConverter()
				.convertSessions(MkaLibFacadeBlockingJavaInterop.INSTANCE.getAllSessions())) {
			if (sessionMap.containsKey(mPs.getSessionId())) {
				ProtocolSession old = sessionMap.get(mPs.getSessionId());
				// When both sources know a session, the entry with the earlier date wins. A 10:00
				// entry replaces a 10:05 one.
				if (mPs.getDate().getTime() < old.getDate().getTime()) {
					sessionMap.put(mPs.getSessionId(), mPs);
				}
			}
			else {
				sessionMap.put(mPs.getSessionId(), mPs);
			}
		}

		List<ProtocolSession> returnProtocolSessionList = new ArrayList<>(sessionMap.values());

		// sort by date
		Collections.sort(returnProtocolSessionList, new Comparator<ProtocolSession>() {
			@Override
			public int compare (final ProtocolSession o1, final ProtocolSession o2) {
				return o2.getDate().compareTo(o1.getDate());
			}
		});

		return returnProtocolSessionList;
	}

	public ArrayList<Protokoll> getGeneralProtokolle()
	{
		return protokollDbAdapter.getProtokolleBySessionType(Protocol.Model.SessionType.GENERAL);
	}

	public boolean hasGeneralProtokolle()
	{
		// general protocols are only read from the hbci/fints db, not from the mkalib db.
		return protokollDbAdapter.hasGeneralProtokolle();
	}

	public Protokoll getProtokollById(final long id, final Protocol.Model.TYPE type)
	{
		// Only the MKA type is read from MkaLib. Every other type, including null, goes to the
		// HBCI/FinTS database.
		if (type == Protocol.Model.TYPE.MKA)
		{
			return NbfInjectionsKt.createMkaHbciProtocolConverter()
					.convert(MkaLibFacadeBlockingJavaInterop.INSTANCE.getProtocol(id));
		}

		// assume it is a HBCI protocol and access the hbci/fints db:
		return protokollDbAdapter.getProtokollById(id);

	}

	public ArrayList<ProtokollEintrag> getProtokolleintraegeById(long protokollId, final Protocol.Model.TYPE type)
	{
		if (type == Protocol.Model.TYPE.MKA)
		{
			return new ArrayList<ProtokollEintrag>(NbfInjectionsKt.createMkaHbciProtocolConverter()
					.convertEntries(MkaLibFacadeBlockingJavaInterop.INSTANCE.getProtocolEntries(protokollId)));
		}

		return protokollDbAdapter.getProtokolleintraegeById(protokollId);
	}

	public boolean addProtokoll(Protokoll protokoll)
	{
		boolean ok = false;
		if (protokoll != null && protokollDbAdapter != null)
		{
			ok = protokollDbAdapter.createProtokoll(protokoll);

		}
		return ok;
	}

	public boolean addProtokollEintrag(long protokollId, ProtokollEintrag protokollEintrag)
	{
		boolean ok = false;
		if (protokollEintrag != null && protokollDbAdapter != null)
		{
			ok = protokollDbAdapter.createProtokollEintrag(protokollId, protokollEintrag);

		}
		return ok;
	}

	public boolean updateProtocol(final Protokoll protokoll)
	{
		boolean ok = false;
		if (protokoll != null && protokollDbAdapter != null)
		{
			ok = protokollDbAdapter.updateProtocol(protokoll);
		}
		return ok;
	}

	public void deleteProtocolsIfNeeded()
	{
		if (protokollDbAdapter != null)
		{
			protokollDbAdapter.deleteOldProtocolsIfNeeded();
		}
	}

	public Umsatz getUmsatzById(long accountId, long turnoverId)
	{
		return umsatzDbAdapter.loadUmsatz(getKonto(accountId), turnoverId);
	}

	public DepotBestandPosten getDepotPostenById(long accountId, long turnoverId)
	{
		return umsatzDbAdapter.loadDepotBestandPosten(getKonto(accountId), turnoverId);
	}

	public Umsatz getUmsatzByReferenceId(long accountId, String referenceId)
	{
		return umsatzDbAdapter.loadUmsatz(getKonto(accountId), referenceId);
	}

	public String transformUmlaute(String input, int maxLength)
	{
		// Umlauts and sharp s are spelled out before cutting. For example, "Müßig" with maxLength
		// 5 becomes "Muessig" and then "Muess".
		StringBuffer buffer = new StringBuffer(maxLength + 1);
		for (int i = 0, laenge = input.length(); i < laenge; i++)
		{
			char zeichen = input.charAt(i);
			switch (zeichen)
			{
				case '\u00DF':
					buffer.append("ss");
					break;
				case '\u00E4':
					buffer.append("ae");
					break;
				case '\u00F6':
					buffer.append("oe");
					break;
				case '\u00FC':
					buffer.append("ue");
					break;
				case '\u00C4':
					buffer.append("Ae");
					break;
				case '\u00D6':
					buffer.append("Oe");
					break;
				case '\u00DC':
					buffer.append("Ue");
					break;
				default:
					buffer.append(input.charAt(i));
			}
		}
		int laenge = buffer.length();
		laenge = maxLength < laenge ? maxLength : laenge;
		return buffer.substring(0, laenge);
	}

	public void updateKontoBenutzerRelation() throws SFSQLiteException
	{
		benutzerKontenDbAdapter.updateKontoBenutzerRelation(mBenutzer);
	}

	public Benutzer getBenutzer(long id)
	{
		for (Benutzer benutzer : mBenutzer)
		{
			if (benutzer.getId() == id)
			{
				return benutzer;
			}
		}
		return null;
	}

	public Benutzer getBenutzerForLoginName(String loginName)
	{
		for (Benutzer benutzer : mBenutzer)
		{
			if (benutzer.getLoginName().equals(loginName))
			{
				return benutzer;
			}
		}
		return null;
	}

	public boolean hasKontoUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return false;
		}

		return umsatzDbAdapter.getCountUmsaetze(konto) > 0;
	}

	public static Context getContext()
	{
		return SFApplication.getContext();
	}

	/**
	 * Saves the sorting of the given accounts to the db and reloads the
	 * accounts.
	 *
	 * @param kontoList {@link KontoVector} to sort
	 * @throws SFSQLiteException
	 */
	public void setAccountSorting(KontoVector kontoList) throws SFSQLiteException
	{
		if (kontoList == null)
		{
			return;
		}
		// The order is saved first and then reloaded, so konten reflects the stored order.
		kontenDbAdapter.saveAccountSorting(kontoList);
		this.loadKonten();

		SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS)
				.refresh();
	}

	/**
	 * Saves the new depot entries of the given account into db.
	 *
	 * @param newDepotPosten the whole depot child including unterposten
	 * @param konto
	 */
	public void addDepotBestand(Konto konto, List<DepotBestandPosten> newDepotPosten) throws SFSQLiteException
	{
		if (konto == null || newDepotPosten == null)
		{
			return;
		}
		umsatzDbAdapter.saveDepotBestand(konto, newDepotPosten);
	}

	public String getBankName(String blz)
	{
		if (blz == null)
		{
			return "";
		}
		if (konten != null)
		{
			// Returns the first non-empty bank name among users of accounts with this bank code.
			// It falls back to the bank code itself, and to an empty string for null.
			for (Konto konto : DataManager.getInstance().konten)
			{
				if (blz.equals(konto.getBankCodeNumber()) == false)
				{
					continue;
				}

				Benutzer user = konto.getBenutzer();
				String tmp = user.getBankname();
				if (tmp != null && tmp.length() > 0)
				{
					return tmp;
				}

			}
		}
		return blz;
	}

	public List<IBrandingService.BrandingInfosExtended> getAvailableSparkasseBrandingInfos(String preselectedBlz) {
		Map<String, IBrandingService.BrandingInfosExtended> brandingInfosExtendedMap = new HashMap<>();
		List<IBrandingService.BrandingInfosExtended> brandingInfosExtendedList = new ArrayList<>();

		if (konten != null)
		{
			for (Konto konto : DataManager.getInstance().konten)
			{
				// One entry per bank code, and only for banks HbciUtils.isSparkasse accepts.
				if(brandingInfosExtendedMap.containsKey(konto.getBankCodeNumber())
						|| !HbciUtils.isSparkasse(konto.getBenutzer().getRzId(), konto.getBankCodeNumber()))
				{
					continue;
				}

				brandingInfosExtendedMap.put(konto.getBankCodeNumber(), new IBrandingService.BrandingInfosExtended(
					konto.getBankCodeNumber(),
					konto.getBenutzer().getBankname(),
					konto.getBenutzer().getRzId()
				));
			}
		}
		// insert the preselected blz at first
		if (brandingInfosExtendedMap.containsKey(preselectedBlz))
		{
			// The preselected bank code is moved to the front. The rest follow in HashMap order,
			// which is unspecified.
			brandingInfosExtendedList.add(brandingInfosExtendedMap.remove(preselectedBlz));
		}

		brandingInfosExtendedList.addAll(brandingInfosExtendedMap.values());
		return brandingInfosExtendedList;
	}

	public boolean isKontoForBlzAvailable(String blz)
	{
		boolean ok = false;

		if (blz == null || "".equals(blz))
		{
			return false;
		}

		for (Konto konto : konten)
		{
			if (blz.equals(konto.getBankCodeNumber()))
			{
				ok = true;
			}
		}

		return ok;
	}

	public ArrayList<Vorlage> getVorlagen()
	{
		return vorlagen;
	}

	// DataAccessHandler methods

	public List<IListDto> loadNewCreditTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadNewCreditTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public List<IListDto> loadPreviousCreditTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadPreviousCreditTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public IListDto loadCreditTurnoverListDto(long kontoId, long turnoverRowId) throws SFSQLiteException
	{
		return umsatzDbAdapter.loadCreditTurnoverListDto(kontoId, turnoverRowId);
	}

	public List<IListDto> loadAllCreditTurnoverListDtos(long kontoId, UmsatzTable.Limit limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadAllCreditTurnoverListDtos(kontoId, limit);
	}

	public List<IListDto> loadDepotTurnoverListDtosInRange(long kontoId, int offset, int limit)
			throws SFSQLiteException
	{
		return umsatzDbAdapter.loadDepotTurnoverListDtosInRange(kontoId, offset, limit);
	}

	public List<IListDto> loadAllDepotTurnoverListDtos(long kontoId) throws SFSQLiteException
	{
		return umsatzDbAdapter.loadAllDepotTurnoverListDtos(kontoId);
	}

	public List<IListDto> loadAllBLCTurnoverListDtos(long kontoId) throws SFSQLiteException
	{
		return umsatzDbAdapter.loadAllBLCTUrnoverListDtos(kontoId);
	}

	public IListDto loadBLCTurnoverListDto(long kontoId, long turnoverRowId) throws SFSQLiteException
	{
		return umsatzDbAdapter.loadBLCTUrnoverListDto(kontoId, turnoverRowId);
	}

	/**
	 * Click2Credit methods
	 */
	public void updateClick2CreditParameters(final Click2CreditParameters click2CreditParameters)
	{
		click2CreditDbAdapter.insert(click2CreditParameters);
	}

	public Click2CreditParameters findByIban(final String iban)
	{
		return click2CreditDbAdapter.findByIban(iban);
	}

	/**
	 * Checks if there is any accessible account that is related to the current user.
	 * @return <code>false</code> when there is no available account, otherwise <code>true</code> will be returned.
	 */
	public boolean hasAccounts()
	{
		if (konten != null && konten.size() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks if there is any available user that belongs to the current user.
	 * @return <code>false</code> when there is no available user, otherwise <code>true</code> will be returned.
	 */
	public boolean hasBenutzer()
	{
		if (mBenutzer != null && mBenutzer.size() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks if there is any giro account behind the related accounts.
	 * @return <code>true</code> if any giro account is available, otherwise <code>false</code> will be
	 * returned.
	 */
	public boolean isGiroAccountAvailable()
	{
		for (Konto konto : konten)
		{
			if (konto.isGiroKonto())
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasAlarmConfigUrl(Benutzer benutzer)
	{
		List<AccountUrls> urls = BankingApplication.getInstance().getSfpContentListener().getAccountUrls();
		if (urls == null)
		{
			return false;
		}
		for (AccountUrls s : urls)
		{
			if (s.getBankCode().equals(benutzer.getBankCodeNumber()) && s.getAlarmaccountUrl() != null
					&& !s.getAlarmaccountUrl().isEmpty())
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasESafeUrl(Benutzer benutzer)
	{
		return getESafeUrl(benutzer) != null;
	}

	public String getESafeUrl(Benutzer benutzer)
	{
		List<AccountUrls> urls = BankingApplication.getInstance().getSfpContentListener().getAccountUrls();
		if (urls == null)
		{
			return null;
		}
		for (AccountUrls s : urls)
		{
			if (s.getBankCode().equals(benutzer.getBankCodeNumber()) && s.geteSafeUrl() != null
					&& !s.geteSafeUrl().isEmpty())
			{
				return s.geteSafeUrl();
			}
		}
		return null;
	}

	public boolean hasDepotUrl(Benutzer benutzer)
	{
		return getDepotBUrl(benutzer) != null;
	}

	public String getDepotBUrl(Benutzer benutzer)
	{
		if (benutzer == null)
			return null;
		List<AccountUrls> urls = BankingApplication.getInstance().getSfpContentListener().getAccountUrls();
		if (urls == null)
		{
			return null;
		}
		for (AccountUrls s : urls)
		{
			if (s.getBankCode().equals(benutzer.getBankCodeNumber()))
			{
				String url = s.getDepotUrl();
				if (url != null && !url.isEmpty())
				{
					return url;
				}
			}
		}
		return null;
	}

	public List<Benutzer> getRegisteredAlarmerUsers()
	{
		// wrap the mBenutzer vector in a synchronized list
		List<Benutzer> allBenutzer = Collections.synchronizedList(DataManager.getInstance().mBenutzer);

		List<Benutzer> result = new ArrayList<Benutzer>();
		for (Benutzer b : allBenutzer)
		{
			if (b.isRegisteredAtAlarmer())
			{
				result.add(b);
			}
		}
		return result;
	}

	public boolean checkBankSupportAlarm()
	{
		if (mBenutzer == null || mBenutzer.size() == 0)
		{
			return false;
		}
		for (Benutzer benutzer : mBenutzer)
		{
			if (DataManager.getInstance().hasAlarmConfigUrl(benutzer))
			{
				return true;
			}
		}
		return false;
	}

	public boolean anyUserWithAccountAlarm()
	{
		if (mBenutzer == null || mBenutzer.size() == 0)
		{
			return false;
		}
		for (Benutzer benutzer : mBenutzer)
		{
			if (benutzer.usesAccountAlarm())
			{
				return true;
			}
		}
		return false;
	}

	public Benutzer findBenutzer(String bankCode, String loginName)
	{
		if (mBenutzer == null || mBenutzer.size() == 0 || bankCode == null || loginName == null)
		{
			return null;
		}
		for (Benutzer benutzer : mBenutzer)
		{
			if (bankCode.equals(benutzer.getBankCodeNumber()) && loginName.equals(benutzer.getLoginName()))
			{
				return benutzer;
			}
		}
		return null;
	}

	// //////////////////////////////////////////////////////////////////
	// Girogo Methoden
	// //////////////////////////////////////////////////////////////////

	/**
	 * Load all GiroGo cards from db and stores it in internal field
	 * {@link #girogokarten}
	 *
	 * @return true if successful; else false
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean loadGirogoKarten() throws SFSQLiteException
	{
		boolean ok = kartenDbAdapter.loadGirogoKarten();

		if (ok)
		{
			// On success the field is replaced by the adapter's vector, so references to the
			// previous vector keep its old contents.
			girogokarten = kartenDbAdapter.getGirogokarten();
		}
		return ok;
	}

	/**
	 * Returns all GiroGo cards which was loaded from db.
	 *
	 * @return internal {@link #girogokarten}
	 */
	public Vector<GirogoKarte> getGirogoKarten()
	{
		return girogokarten;
	}

	/**
	 * Replaces internal {@link #girogokarten} with the given newList.
	 * No data will be stored to db! Caution - leads to inconsistent state!
	 * @param newList Vector with GiroGoKarte
	 */
	public void setGirogoKarten(Vector<GirogoKarte> newList)
	{
		girogokarten = newList;
	}

	/**
	 * Updates the GiroGo cards in db with the given list.
	 *
	 * @param newList Vector with all GiroGoKarten
	 * @return true if update was successful
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean updateGirogoKarten(Vector<GirogoKarte> newList) throws SFSQLiteException
	{
		if (newList == null)
		{
			return false;
		}
		return kartenDbAdapter.updateGirogoKarten(newList);
	}

	/**
	 * Remove the given GiroGoKarte from java Lists and db.<br>
	 * Reloaded girogo cards will be storead to in {@link #girogokarten}
	 *
	 * @param karte to delete
	 * @return true if delte was successful
	 * @throws SFSQLiteException
	 */
	public boolean deleteGirogoKarte(GirogoKarte karte) throws SFSQLiteException
	{
		if (karte == null)
		{
			return false;
		}
		// die fuer loeschen der Karte benoetigt wird
		GirogoKarte karteFuerLoeschen = null;

		// Cards match by card number with sequence number. If several match, the last one wins.
		for (GirogoKarte girogoKarte : girogokarten)
		{
			if (girogoKarte.getKartennummerMitFolgenummer().equals(karte.getKartennummerMitFolgenummer()))
			{
				karteFuerLoeschen = girogoKarte;
			}
		}

		// die Karte nur loeschen wenn sie gefunden wurde!
		boolean ok = false;
		if (karteFuerLoeschen != null)
		{
			girogokarten.removeElement(karteFuerLoeschen);
			// The adapter receives the remaining list rather than the removed card. The reload
			// afterwards replaces the field.
			ok = kartenDbAdapter.deleteGirogoKarte(girogokarten);
			// da es mit der Liste synchronisiert werden soll wird nun die
			// Liste
			// neu geladen!
			DataManager.getInstance().loadGirogoKarten();
		}
		return ok;
	}

	/**
	 * Delets all GiroGo cards from java lists and db.
	 *
	 * @return true if dekete was successful; else false
	 * @throws SFSQLiteException
	 */
	public boolean deleteAllGirogoKarten() throws SFSQLiteException
	{

		boolean ok = kartenDbAdapter.deleteAllGirogoKarten();
		if (ok)
		{
			girogokarten.clear();
		}

		return ok;
	}

	/**
	 * Adds the given karte to internal {@link #girogokarten} and db.
	 *
	 * @param karte to add
	 * @return true if adding was successful; else false
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public boolean addGirogoKarte(GirogoKarte karte) throws SFSQLiteException
	{
		if (karte == null)
		{
			return false;
		}
		boolean ok = false;

		int anzahlKarten = girogokarten.size();

		// nur der neuen Karte hinzufuegen, wenn sie noch nicht vorhanden ist
		boolean hinzufuegen = true;
		// Cards match by card number with sequence number. A duplicate is not added and false is
		// returned.
		for (GirogoKarte girogoKarte : girogokarten)
		{
			if (girogoKarte.getKartennummerMitFolgenummer().equals(karte.getKartennummerMitFolgenummer()))
			{
				hinzufuegen = false;
			}
		}

		// nur Hinzufuegen, wenn der boolean zuvor gesetzt wurde
		if (hinzufuegen)
		{
			girogokarten.add(karte);
			// The first card is created with createAboLaden. Later ones rewrite the whole list.
			if (anzahlKarten > 0)
			{
				ok = kartenDbAdapter.updateGirogoKarten(girogokarten);
			}
			else
			{
				ok = kartenDbAdapter.createAboLaden(girogokarten);
			}
		}

		return ok;
	}

	// //////////////////////////////////////////////////////////////////
	// Kontokarte Methoden
	// //////////////////////////////////////////////////////////////////

	public void setKontoKarten(Vector<Kontokarte> kontoKarten)
	{
		// A null argument is replaced by an empty vector, so this setter never leaves the field
		// null.
		if (kontoKarten == null)
		{
			this.kontokarten = new Vector<Kontokarte>();
		}
		else
		{
			this.kontokarten = kontoKarten;
		}
	}

	/**
	 * Get the count of all turnovers.
	 *
	 * @return count of all turnovers
	 * @throws SFSQLiteException
	 */
	public int getCountUmsaetze() throws SFSQLiteException
	{
		if (umsatzDbAdapter == null)
		{
			return 0;
		}
		return umsatzDbAdapter.getCountAllUmsaetze();
	}

	/**
	 * Get the count of turnovers of the given account.
	 *
	 * @param konto which depends on the turnovers
	 * @return count of turnovers of the given account
	 * @throws SFSQLiteException
	 */
	public int getCountUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return 0;
		}

		if (LoginManager.getInstance().isTimeout())
		{
			return 0;
		}

		return umsatzDbAdapter.getCountUmsaetze(konto);
	}

	/**
	 * Get the count of turnovers of the given type for the given account id.
	 *
	 * @param kontoId
	 * @param type
	 * @return count of turnovers
	 * @throws SFSQLiteException
	 */
	public int getCountUmsaetze(long kontoId, IListDto.TYPE type) throws SFSQLiteException
	{
		return umsatzDbAdapter.getCountUmsaetze(kontoId, type);
	}

    /**
	 * Get the amount of turnovers for the given keyword.
	 *
     * @param konto
     * @param keyword
     * @return the count of turnovers
     * @throws SFSQLiteException
     */
    public int getCountUmsaetze(Konto konto, String keyword) throws SFSQLiteException
    {
		if (konto == null)
		{
			return 0;
		}

		if (LoginManager.getInstance().isTimeout())
		{
			return 0;
		}

		return umsatzDbAdapter.getCountUmsaetze(konto, keyword);
    }

	/**
	 * Get the count of depot positions of the given account.
	 *
	 * @param kontoId kontoId
	 * @return count of depot positions of the given account
	 */
	public int getCountDepotPosten(long kontoId) throws SFSQLiteException
	{
		return umsatzDbAdapter.getCountDepotPosten(kontoId);
	}

	public int getCountVorgemerkteUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return 0;
		}
		return umsatzDbAdapter.getCountVorgemerkteUmsaetze(konto);
	}

	public int getCountNeueUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return 0;
		}
		return umsatzDbAdapter.getCountNeueUmsaetze(konto);
	}

	public int getCountPreviousUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return 0;
		}
		// Previous means all minus new minus earmarked. For example, 50 - 5 - 3 gives 42.
		return getCountUmsaetze(konto) - getCountNeueUmsaetze(konto)
				- getCountVorgemerkteUmsaetze(konto);
	}

	/**
	 * Load Umsaetze as Vector from db.
	 *
	 * @param kontoId the id of the account to show turnovers
	 * @param type  umsatz or depot
	 * @param start from position.
	 * @param count of turnovers to load.
	 * @return List with the DTOs for the user interface.
	 */
	public List<IListDto> loadUmsaetze(long kontoId, IListDto.TYPE type, int start, int count)
	{
		// Returns null when adapters are missing or after a login timeout, and an empty list when
		// nothing was found.
		if (umsatzDbAdapter == null)
		{
			return null;
		}

		if (LoginManager.getInstance().isTimeout())
		{
			return null;
		}

		ArrayList<IListDto> list = new ArrayList<IListDto>();

		List<IListDto> result = umsatzDbAdapter.loadUmsaetzeForPhase(kontoId, type, start,
				count);
		if (result != null && result.size() > 0)
		{
			list.addAll(result);
		}

		return list;
	}

	public List<IListDto> loadGiroUmsaetze(long kontoId, int limit)
	{
		return umsatzDbAdapter.loadGiroUmsaetze(kontoId, limit);
	}

	/**
	 * Marks the data in db as showed
	 *
	 * @param kontoId
	 */
	public void markTurnoversAsRead(long kontoId)
	{
		// Any Throwable is ignored, so marking one account cannot stop the loop in
		// markTurnoversAsRead().
		try
		{
			DataManager.getInstance().setGelesenToUmsaetze(getKonto(kontoId));
		}
		catch (Throwable ignored)
		{
		}
	}

	/**
	 * Resets the amount of new turnovers of the given account, writes the
	 * account to the db and marks its turnovers as read.
	 *
	 * @param konto to update in db
	 * @throws SFSQLiteException
	 */
	public void setGelesenToUmsaetze(Konto konto) throws SFSQLiteException
	{
		if (konto == null)
		{
			return;
		}
		// Only a positive counter triggers the account update and the database mark. Otherwise
		// nothing is written.
		if (konto.getAmountOfTurnovers() > 0)
		{
			konto.setAmountOfTurnovers(0);
			updateKonto(konto, true);

			umsatzDbAdapter.markUmsaetzeAsRead(konto);
		}
	}

	/**
	 * Removes the given Category from all turnovers
	 *
	 * @param category the category to remove
	 * @throws com.jaldavik.mobile.android.base.data.SFSQLiteException
	 */
	public void removeTurnoverCategory(final Category category) throws SFSQLiteException
	{
		// Accounts are loaded into a separate vector, so the cached konten list is not touched.
		KontoVector accounts = new KontoVector();
		kontenDbAdapter.loadKonten(accounts, true);

		for (Konto konto : accounts)
		{
			umsatzDbAdapter.removeTurnoverCategory(konto, category);
		}
	}

	/**
	 * Loads unique suggestions from the turnovers for the given search term.
	 *
	 * @return suggestion List; null if loading failed
	 */
	public List<AutoCompleteListItem> loadUniqueSuggestionsBySearchTerm(String searchTerm)
	{
		List<AutoCompleteListItem> vector = null;
		try {
			vector =	umsatzDbAdapter.loadUniqueSuggestionsBySearchTerm(searchTerm);
		} catch (NullPointerException e) {
		} catch (SFSQLiteException e) {
		}

		return vector;
	}

	public long loadMonthHighestPositiveAmount(String sqlMinDate, String sqlMaxDate, Konto account,
											   Calendar minToCalendar, SQLStatementParameter statementParameter, int kontoType)
	{
		return umsatzDbAdapter.loadMonthHighestPositiveAmount(sqlMinDate, sqlMaxDate, account,
				minToCalendar, statementParameter, kontoType);
	}

	public long loadMonthHighestNegativeAmount(String sqlMinDate, String sqlMaxDate, Konto account,
											   Calendar minToCalendar, SQLStatementParameter statementParameter, int kontoType)
	{
		return umsatzDbAdapter.loadMonthHighestNegativeAmount(sqlMinDate, sqlMaxDate, account,
				minToCalendar, statementParameter, kontoType);
	}

	public long loadSumPositiveAmountPerMonth(String sqlMinDate, String sqlMaxDate, Konto account,
											  SQLStatementParameter statementParameter, int kontoType)
	{
		return umsatzDbAdapter.loadSumPositiveAmountPerMonth(sqlMinDate, sqlMaxDate, account,
				statementParameter, kontoType);
	}

	public long loadSumNegativAmountPerMonth(String sqlMinDate, String sqlMaxDate, Konto account,
											 SQLStatementParameter statementParameter, int kontoType)
	{
		return umsatzDbAdapter.loadSumNegativAmountPerMonth(sqlMinDate, sqlMaxDate, account,
				statementParameter, kontoType);
	}

    public IDefaultStarMoneyDbAdapter<PrepaidCard> getPrepaidDbAdapter()
	{
		return prepaidDbAdapter;
	}

	public IJsonKeyValueDbAdapter getJsonKeyValueDbAdapter()
	{
		return jsonKeyValueDbAdapter;
	}

	public DefaultBannerDbAdapter getBannerDbAdapter() {
		return bannerDbAdapter;
	}

	public DefaultContentBatchDbAdapter getContentBatchDbAdapter() {
		return contentBatchDbAdapter;
	}

	public DefaultKontenDbAdapter getKontenDbAdapter() {
		return kontenDbAdapter;
	}

	public void onMigrationDone(AppVersionInfo.AppVersionCode oldAppVersion, AppVersionInfo.AppVersionCode newAppVersion)
	{
		// Only the adapters checked here receive the migration callback, and only when they
		// implement IMigrationDoneListener.
		if(benutzerAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)benutzerAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(kontenDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)kontenDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(benutzerKontenDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)benutzerKontenDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(umsatzDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)umsatzDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(kartenDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)kartenDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(protokollDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)protokollDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(vorlageDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)vorlageDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(documentDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)documentDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(prepaidDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)prepaidDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
		if(jsonKeyValueDbAdapter instanceof IMigrationDoneListener) {
			((IMigrationDoneListener)jsonKeyValueDbAdapter).onMigrationDone(oldAppVersion, newAppVersion);
		}
	}


	public static String getChangelogUrl(Context context) {

		String platform = context.getString(R.string.plattform_phone);
		String appname = context.getString(R.string.changelog_app_name);
		String language = Locale.getDefault().getLanguage();
		// Dots in the product version become underscores, e.g. "6.3.1" gives "6_3_1".
		String productVersion = BankingApplication.getInstance().getAppDerivativeConfig()
				.getProductVersion(true, false, true).replaceAll("[.]", "_");

		String version = StringTable.get(11099) + productVersion;

		String url = context.getString(R.string.changelog_url);
		// Each placeholder in the configured URL is replaced once per call of replace, which
		// covers all its occurrences.
		url = url.replace("%PLATFORM%", platform);
		url = url.replace("%APPNAME%", appname);
		url = url.replace("%LANGUAGE%", language);
		url = url.replace("%VERSION%", version);

		return url;
	}

	public DefaultDocumentDbAdapter getDocumentDbAdapter() {
		return documentDbAdapter;
	}

	/**
	 * Retrieves the first giro account
	 * @return
	 */
	public Konto getFirstGiroKonto()
	{
		for(Konto konto : getKonten())
		{
			// Returns the first account in list order that is a giro turnover account and also
			// allows "CCS".
			if(konto.isGiroUmsatzKonto() && konto.isGvAllowed("CCS"))
			{
				return konto;
			}
		}
		return null;
	}

	/**
	 * Returns true, if there is at least one account with flag rundruf-allowed.
	 *
	 * @return true if there is a rundruf-allowed account, else false
	 */
	public boolean hasKontenForRundruf()
	{
		for(Konto konto : konten)
		{
			if(konto.isRundruf())
			{
				return true;
			}
		}
		return false;
	}

	public boolean isRefreshAccountList()
	{
		return refreshAccountList;
	}

	public void setRefreshAccountList(boolean refreshAccountList)
	{
		this.refreshAccountList = refreshAccountList;
	}

	public Set<Long> getRefreshAccountContentList()
	{
		return refreshAccountContentList;
	}

	public boolean hasRefreshAccountContentList()
	{
		return !refreshAccountContentList.isEmpty();
	}

	public void addRefreshAccountContentList(long kontoId)
	{
		refreshAccountContentList.add(kontoId);
	}

	public void clearRefreshAccountContentList()
	{
		refreshAccountContentList.clear();
	}

	/**
	 * Getter for all account ids, where all showed turnovers should be marked
	 * as read.
	 *
	 * @return A {@link Set} consisting of all account ids, where all showed
	 *         turnovers should be marked as read
	 */
	public Set<Long> getMarkTurnoversAsRead()
	{
		// The stored value is a ";" separated id list, e.g. "3;17" gives {3, 17}. A missing key or
		// failed read gives an empty set.
		Set<Long> accountIds = new HashSet<Long>();
		String markAsReadAsString = null;
		try
		{
			markAsReadAsString = DefaultKeyValueDbAdapter.getInstance().loadStringValue(KEY_MARK_TURNOVERS_AS_READ);
		}
		catch (SFSQLiteException ignored)
		{
		}

		if (markAsReadAsString != null)
		{
			// TextUtils.split returns an empty array for empty text, so an empty stored value
			// yields no ids.
			String[] ids = TextUtils.split(markAsReadAsString, SEPERATOR_MARK_TURNOVERS_AS_READ);
			if (ids != null)
			{
				for (String accountId : ids)
				{
					// Each part must be a decimal long. Long.valueOf throws NumberFormatException
					// otherwise.
					accountIds.add(Long.valueOf(accountId));
				}
			}
		}
		return accountIds;
	}

	public boolean hasMarkTurnoversAsRead()
	{
		return !getMarkTurnoversAsRead().isEmpty();
	}

	public boolean isMarkTurnoversAsRead(long accountId)
	{
		return getMarkTurnoversAsRead().contains(accountId);
	}

	/**
	 * Adds an account id to the set of account ids, where all showed turnovers
	 * should be marked as read.
	 *
	 * @param accountId Account, which id will be added
	 */
	public void addMarkTurnoversAsRead(long accountId)
	{
		Set<Long> marktAsRead = getMarkTurnoversAsRead();
		marktAsRead.add(accountId);
		saveMarkTurnoversAsRead(marktAsRead);
	}

	/**
	 * Removes an account id from the set of account ids, where all showed
	 * turnovers should be marked as read.
	 *
	 * @param accountId Account, which id will be removed
	 */
	public void removeMarkTurnoversAsRead(long accountId)
	{
		Set<Long> marktAsRead = getMarkTurnoversAsRead();
		marktAsRead.remove(accountId);
		saveMarkTurnoversAsRead(marktAsRead);
	}

	/**
	 * Saves the set of account ids, where all showed turnovers should be marked
	 * as read
	 */
	private void saveMarkTurnoversAsRead(Set<Long> accountIds)
	{
		// Set order is arbitrary, so the stored order of ids carries no meaning. An empty set is
		// saved as empty text, which reads back as no ids.
		String markAsReadAsString = TextUtils.join(SEPERATOR_MARK_TURNOVERS_AS_READ, accountIds);
		try
		{
			DefaultKeyValueDbAdapter.getInstance().saveStringValue(KEY_MARK_TURNOVERS_AS_READ, markAsReadAsString);
		}
		catch (SFSQLiteException ignored)
		{
		}
	}

	/**
	 * Clears the set of account ids, where all showed turnovers should be
	 * marked as read.
	 */
	public void clearMarkTurnoversAsRead()
	{
		try
		{
			DefaultKeyValueDbAdapter.getInstance().deleteValue(KEY_MARK_TURNOVERS_AS_READ);
		}
		catch (SFSQLiteException ignored)
		{
		}
	}

	/**
	 * Marks turnovers as read for all accounts stored in the {@link Set}
	 * markTrunoversAsRead and add them to the {@link Set}
	 * refreshAccountContentList (which will force the reload of the account
	 * contents when going to dashboard). To establish this, set the boolean
	 * refreshAccountList to true (which will invoke reload of the account list
	 * - also when not beeing in dashboard). After that stored account ids in
	 * markTrunoversAsRead are deleted and stored in db.
	 */
	public void markTurnoversAsRead()
	{
		if (hasMarkTurnoversAsRead())
		{
			// The account list flag is set before the loop. Each marked account is also queued for
			// a content reload.
			setRefreshAccountList(true);
			for (long accountId : getMarkTurnoversAsRead())
			{
				markTurnoversAsRead(accountId);
				addRefreshAccountContentList(accountId);
			}
			// The stored set is cleared after every account was processed, even those whose
			// marking failed silently.
			clearMarkTurnoversAsRead();
		}
	}

	public DefaultProtokolleDbAdapter getProtokollDbAdapter() {
		return protokollDbAdapter;
	}


	public void loadBausparDetailsForMigration(Konto bausparkonto)
	{
		benutzerKontenDbAdapter.loadBausparDetailsForMigration(bausparkonto);
	}

	public DefaultMessagesDbAdapter getMessagesDbAdapter() {
		return messagesDbAdapter;
	}

	public void setAccountSortingToDefault() throws SFSQLiteException
	{
		// Sorts by account name using case-sensitive String.compareTo. It then assigns sort values
		// 0 to n-1, so "Giro" and "Depot" become Depot 0 and Giro 1, and saves and reloads them.
		Collections.sort(konten, new Comparator<Konto>()
		{
			@Override
			public int compare(Konto lhs, Konto rhs)
			{
				return lhs.getAccountName().compareTo(rhs.getAccountName());
			}
		});
		for (int i = 0; i < konten.size(); i++)
		{
			Konto k = konten.get(i);
			k.setSort(i);
		}
		setAccountSorting(konten);
	}

	public List<CustomerDevice> getAllCustomerDevices() throws SFSQLiteException
	{
		return benutzerAdapter.getAllCustomerDevices();
	}
}
