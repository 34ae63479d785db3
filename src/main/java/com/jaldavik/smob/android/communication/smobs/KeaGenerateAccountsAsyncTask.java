/*
 * Creates or updates the stored user and accounts from a list of HBCI accounts, the bank data in
 * an IKEAResponse and a PIN. This runs on a background thread through the task, or directly
 * through the static generateAccounts. For each account it finds or creates the user, saves the
 * PIN and its length rules, finds or creates the Konto, picks the current two-step procedure and
 * writes everything to DataManager. The task turns an SFSQLiteException into an empty list plus an
 * error code, and onPostExecute hands both to the callback.
 */
package com.jaldavik.smob.android.communication.smobs;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;

import hbci.parser.Segment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class KeaGenerateAccountsAsyncTask extends
		MultithreadedAsyncTask<Void, Integer, List<Konto>> {
	public static final String MSG_HINWEISCODE = "MSG_DO_REFRESH";
	private static final String TAG = LogUtils
			.getLogTag(KeaGenerateAccountsAsyncTask.class);
	private final Benutzer benutzer;
	private boolean permanentPinSave;
	private KeaGenerateAccountsAsyncTaskCallback callback;
	private List<HbciAccount> hbciAccounts;
	private IKEAResponse ikeaResponse;
	/**
	 * The caller's array is kept here without a copy and passed on to the PinProvider.
	 */
	private char[] pin;
	/**
	 * Stays 0 when generation works. Otherwise it holds the ordinal of the exception's hint code,
	 * so the value shifts if that enum is reordered.
	 */
	private int errorCode;
	/**
	 * Compared with the bank's rzId to decide whether procedure 911 is preferred.
	 */
	private static final int FI_RZID = 8;

	public KeaGenerateAccountsAsyncTask(KeaGenerateAccountsAsyncTaskCallback callback, List<HbciAccount> accounts, Benutzer neuenBenutzer, IKEAResponse ikeaResponse, char[] pin, boolean permanentPinSave) {
		this.callback = callback;
		this.benutzer = neuenBenutzer;
		// Copied, so later changes to the caller's list do not change which accounts are
		// processed.
		this.hbciAccounts = new ArrayList<>(accounts);
		this.ikeaResponse = ikeaResponse;
		this.pin = pin;
		this.permanentPinSave = permanentPinSave;
		errorCode = 0;
	}

	public List<HbciAccount> getAccounts() {
		return hbciAccounts;
	}

	@Override
	protected List<Konto> doInBackground(Void... params) {
		try {
			return generateAccounts(hbciAccounts, ikeaResponse, benutzer, pin, permanentPinSave);
		} catch (SFSQLiteException e) {
			// On failure the callback gets an empty list, never null, together with this code.
			errorCode = e.getHinweisCode().ordinal();
			return new ArrayList<>();
		}
	}

	@Override
	protected void onPostExecute(List<Konto> accounts) {
		// Without a callback, the result is dropped.
		if (callback != null) {
			callback.onPostExecute(accounts, errorCode);
		}
	}


	public interface KeaGenerateAccountsAsyncTaskCallback {
		void onPostExecute(List<Konto> accounts, int errorCode);
	}


	/**
	 * All accounts share one user. newBenutzer is built from hbciBenutzer on the first pass and
	 * reused after that, and any pass may replace it with a matching stored user.
	 */
	public static List<Konto> generateAccounts(List<HbciAccount> hbciAccounts, IKEAResponse kea, Benutzer hbciBenutzer, char[] pin, boolean permanentPinSave) throws SFSQLiteException {
		PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
		boolean update = false;
		List<Konto> usedAccounts = new ArrayList<>(hbciAccounts.size());
		com.jaldavik.smob.android.model.Benutzer newBenutzer = null;
		for (HbciAccount hbciAccount : hbciAccounts) {
			String accountName = hbciAccount.name;

			// Before the user is matched, the rzId and bank name from the response are written
			// into the bank data of each account's current user.
			hbciAccount.getAktuellerBenutzer().bank.hbciPtParameters.rzId = kea.getHbcipt().getRzId();
			hbciAccount.getAktuellerBenutzer().bank.bankName = kea.getBankName();
			if (newBenutzer == null) {
				newBenutzer = new com.jaldavik.smob.android.model.Benutzer(hbciBenutzer, true);
			}

			// A matching user already in memory is reused. Its BPD/UPD handler becomes a merged
			// copy of the new one, or the new one itself when UPD is strict, and its two-step
			// procedures come from the new user. Otherwise stored users are loaded from the
			// database, and a match there gets the new HBCI user attached.
			if (DataManager.getInstance().mBenutzer.contains(newBenutzer)) {
				newBenutzer = DataManager.getInstance().mBenutzer.get(DataManager.getInstance().mBenutzer.indexOf(newBenutzer));
				if (!newBenutzer.getHbciBenutzer().bpdUpdHandler.isUpdStrict()) {
					newBenutzer.getHbciBenutzer().bpdUpdHandler = mergeBpdUpdHandler((KeepAllBpdUpdHandler) hbciBenutzer.bpdUpdHandler);
				} else {
					newBenutzer.getHbciBenutzer().bpdUpdHandler = hbciBenutzer.bpdUpdHandler;
				}
				newBenutzer.getHbciBenutzer().setZweiSchrittVerfahren(hbciBenutzer.getVerfahren());
			} else {
				Vector<com.jaldavik.smob.android.model.Benutzer> Benutzer = new Vector<>();
				DataManager.getInstance().loadBenutzer(Benutzer);
				if (Benutzer.contains(newBenutzer)) {
					newBenutzer = Benutzer.get(Benutzer.indexOf(newBenutzer));
					newBenutzer.setHbciBenutzer(hbciBenutzer);
				}
			}

			// An id above zero means the user is already stored, so it is updated; otherwise it is
			// added. The PIN calls below read the id only after this save.
			if (newBenutzer.getId() > 0) {
				DataManager.getInstance().updateBenutzer(newBenutzer);
			} else {
				DataManager.getInstance().addBenutzer(newBenutzer);
			}

			// Permission is granted only for a permanent save. The PIN itself is always saved, as
			// PERSISTANT when permanent and SESSION otherwise.
			if (permanentPinSave) {
				pinProvider.setPermission(true, newBenutzer.getId());
			}

			pinProvider.savePin(pin, permanentPinSave ? com.jaldavik.smob.android.model.Benutzer.PinType.PERSISTANT : com.jaldavik.smob.android.model.Benutzer.PinType.SESSION, newBenutzer.getId());
			pinProvider.savePinRules(newBenutzer.getHbciBenutzer().bank.hbciPtParameters.pinLengthMin, newBenutzer.getHbciBenutzer().bank.hbciPtParameters.pinLengthMax, newBenutzer.getId());

			Konto account = null;

			// For a newly assigned user, the Konto is searched among those in memory. Otherwise
			// all Konten are loaded from the database, and a match gets the new HbciAccount and
			// the next sort id. Either way, a miss creates a Konto with zero balance and the
			// nicht_abgeholt text.
			if (hbciAccount.neuerBenutzerZugewiesen) {
				for (Konto acc : DataManager.getInstance().konten) {
					if (acc.getAccount().equals(hbciAccount)) {
						account = acc;
						break;
					}
				}
				if (account == null) {
					account = new Konto(
							accountName,
							hbciAccount.kontoNr,
							hbciAccount.blz,
							Long.valueOf(0),
							BankingApplication.getContext().getString(
									R.string.nicht_abgeholt), true,
							hbciAccount, newBenutzer);
				}
			} else {
				KontoVector konten = new KontoVector();
				DataManager.getInstance().getKontenDbAdapter().loadKonten(konten, true);
				for (Konto acc : konten) {
					if (acc.getAccount().equals(hbciAccount)) {
						account = acc;
						account.setAccount(hbciAccount);
						account.setSort(DataManager.getInstance()
								.getNextSortId());
						break;
					}
				}

				if (account == null) {
					account = new Konto(
							accountName,
							hbciAccount.kontoNr,
							hbciAccount.blz,
							Long.valueOf(0),
							BankingApplication.getContext().getString(
									R.string.nicht_abgeholt), true,
							hbciAccount, newBenutzer);
				}
			}

			account.setBenutzer(newBenutzer);
			account.addMoeglichenBenutzer(newBenutzer);

			List<String> aktuelleVerfahren = newBenutzer.getHbciBenutzer().getVerfahren();
			if (aktuelleVerfahren != null && !aktuelleVerfahren.isEmpty()) {
				// A procedure is picked only when none is set or the current one equals
				// StringTable entry 4324. When rzId equals FI_RZID and 911 is offered, 911 wins;
				// otherwise the first listed is used. Example: for the list [900, 911], FI_RZID
				// gives 911 and any other rzId gives 900.
				if (newBenutzer.getHbciBenutzer().getAktuellesVerfahren() == null || newBenutzer.getHbciBenutzer().getAktuellesVerfahren().equals(StringTable.get(4324))) {
					if (newBenutzer.getHbciBenutzer().bank.hbciPtParameters.rzId == FI_RZID && aktuelleVerfahren.contains("911")) {
						newBenutzer.getHbciBenutzer()
								.setAktuellesVerfahren("911");
					} else {
						newBenutzer.getHbciBenutzer().setAktuellesVerfahren(
								aktuelleVerfahren.get(0));
					}
				}
			} else {
				// An empty or missing procedure list clears the current procedure.
				newBenutzer.getHbciBenutzer().setAktuellesVerfahren(null);
			}

			account.fillDtoByKonto();
			newBenutzer.addKonto(account);

			usedAccounts.add(account);

			// An id above -1 marks a stored account, which is updated. If that account is not in
			// DataManager.konten, update is set so the caches are reloaded at the end. New
			// accounts are added and tracked.
			if (account.getId() > -1) {
				DataManager.getInstance().updateKonto(account, true);
				if (!DataManager.getInstance().konten.contains(account)) {
					update = true;
				}
			} else {
				DataManager.getInstance().addKonto(account, true);
				TrackingUtils.track(TrackingEvent.KV_KONTO_EINRICHTEN);
			}

			// DataManager's mobileTanVerfahren changes only when the chosen procedure is a mobile
			// TAN one; otherwise it is left as it was.
			if (Benutzer.isMobileTanVerfahren(newBenutzer.getHbciBenutzer().getAktuellesVerfahrenName())) {
				DataManager.getInstance().mobileTanVerfahren = newBenutzer.getHbciBenutzer().getAktuellesVerfahrenName();
			}
		}
		// The shared user is saved once more, now with all its accounts and the chosen procedure,
		// before the user-account links are rewritten.
		if (DataManager.getInstance().mBenutzer.contains(newBenutzer)) {
			DataManager.getInstance().updateBenutzer(newBenutzer);
		} else {
			DataManager.getInstance().addBenutzer(newBenutzer);
		}

		DataManager.getInstance().updateKontoBenutzerRelation();

		// After the reload, the returned list holds the freshly loaded Konto objects, looked up by
		// id, in place of the ones built above.
		if (update) {
			DataManager.getInstance().loadKonten();
			DataManager.getInstance().loadBenutzer();
			DataManager.getInstance().loadBenutzerKontoRelation();
			List<Konto> accounts = new ArrayList<>(hbciAccounts.size());
			for (Konto account : usedAccounts) {
				accounts.add(DataManager.getInstance().getKonto(account.getId()));
			}

			usedAccounts = accounts;
		}

		return usedAccounts;
	}

	/**
	 * Builds a new KeepAllBpdUpdHandler from the given one. It copies the BPD strings and
	 * supported segments for version 3, then every allowed business transaction per account.
	 */
	private static KeepAllBpdUpdHandler mergeBpdUpdHandler(KeepAllBpdUpdHandler bpdUpdHandler) {
		KeepAllBpdUpdHandler mergedBpdUpdHandler = new KeepAllBpdUpdHandler();

		int hbciVersion = 3;

		mergedBpdUpdHandler.setBpdAsStrings(hbciVersion, bpdUpdHandler.getBpdAsStrings(hbciVersion));
		Segment[] segs = bpdUpdHandler.getBpdSegmenteUnterstuetzteGv(3);
		for (Segment seg : segs) {
			mergedBpdUpdHandler.storeBpdSegment(hbciVersion, seg);
		}

		// Keys are cast to HbciAccount and values to Vectors of String codes, so entries of any
		// other type throw ClassCastException.
		Hashtable allAccountErlaubteGv = bpdUpdHandler.getAllAccountErlaubteGv();
		for (Object k : allAccountErlaubteGv.keySet()) {
			Vector erlaubteGv = (Vector) allAccountErlaubteGv.get(k);

			for (Object gv : erlaubteGv) {
				mergedBpdUpdHandler.setKontoErlaubterGV((String) gv, (HbciAccount) k);
			}
		}

		allAccountErlaubteGv = bpdUpdHandler.getAllAccountErlaubteGv();
		for (Object k : allAccountErlaubteGv.keySet()) {

			Vector erlaubteGv = (Vector) allAccountErlaubteGv.get(k);

			for (Object gv : erlaubteGv) {
				mergedBpdUpdHandler.setKontoErlaubterGV((String) gv, (HbciAccount) k);
			}
		}

		return mergedBpdUpdHandler;
	}
}
