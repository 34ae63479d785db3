/*
 * Static helpers for bank accounts. Two comparators order account-setup candidates. Two overloads
 * copy the account type from a KahResponse onto Konto objects: one saves through DataManager, the
 * other also sets preselection and sort order in memory. A fallback derives the type from the
 * allowed business transaction codes. A chain of unterstuetzterGvVerfuegbar overloads decides
 * whether an HIUPD entry or an HbciAccount offers at least one supported code.
 * KEA_KONTO_COMPARATOR reads the sort order that the list variant of setKontoArtFromKAHServer
 * writes, so that setter has to run before sorting.
 */
package com.jaldavik.smob.android.utils;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kea.KeaAccount;
import com.jaldavik.smob.android.model.Konto;

import hbci.parser.Segment;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.segments.HIUPD;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Diverse Hilfs-Methoden, für Konten.
 */
public class KontoUtils {

	private static final String TAG = LogUtils.getLogTag(KontoUtils.class);
	
	/**
	 * Vergleicht KeaAccounts
	 */
	public static final Comparator<KeaAccount> KEA_ACCOUNT_COMPARATOR = new Comparator<KeaAccount>() {

		@Override
		public int compare(KeaAccount lhs, KeaAccount rhs) {
			// Accounts already reached via MKA sort first. For example, lhs true and rhs false
			// gives -1. When both or neither are via MKA, the wrapped Konto objects decide.
			if (lhs.getAlreadyViaMka() && !rhs.getAlreadyViaMka()) {
				return -1;
			} else if (rhs.getAlreadyViaMka() && !lhs.getAlreadyViaMka()) {
				return 1;
			} else {
				// The reference to the later-declared KEA_KONTO_COMPARATOR is resolved only when
				// compare runs, after static initialisation has finished, so it is not null here.
				return KontoUtils.KEA_KONTO_COMPARATOR.compare(lhs.getAccount(), rhs.getAccount());
			}
		}
	};
	/**
	 * Vergleicht Konto
	 * 
	 * Bereits bestehende Konten werden vor neuen gereiht, danach Konten mit neu zugewiesenem Benutzer.
	 * 
	 * Subsortiert nach SortOrder, welche von der KAH gesetzt wird.
	 */
	public static final Comparator<Konto> KEA_KONTO_COMPARATOR = new Comparator<Konto>() {
		@Override
		public int compare(Konto lhs, Konto rhs) {
			int ret = 0;
			// Null entries sort to the end, and two nulls are equal.
			if (lhs == null && rhs == null) {
				return 0;
			} else if (lhs == null) {
				return 1;
			} else if (rhs == null) {
				return -1;
			}
			// Existing accounts come before new ones. The next check then puts accounts with a
			// newly assigned user first.
			if (lhs.alreadyExists && !rhs.alreadyExists) {
				return -1;
			} else if (rhs.alreadyExists && !lhs.alreadyExists) {
				return 1;
			}
			if (lhs.isNeuerBenutzerZugewiesen() && !rhs.isNeuerBenutzerZugewiesen()) {
				return -1;
			} else if (rhs.isNeuerBenutzerZugewiesen() && !lhs.isNeuerBenutzerZugewiesen()) {
				return 1;
			}
			// Ascending sort order. Explicit comparison instead of subtraction cannot overflow.
			// For example, 2 against 5 gives -1, and equal values leave ret at 0.
			int lhsSortOrder = lhs.getSortOrder();
			int rhsSortOrder = rhs.getSortOrder();
			if (lhsSortOrder < rhsSortOrder) {
				ret = -1;
			} else if (lhsSortOrder != rhsSortOrder) {
				ret = +1;
			}
			return ret;
		}
	};

	/**
	 * Updates every stored account and saves each change with updateKonto(account, true). A null
	 * response or empty data does nothing. An SFSQLiteException stops the loop: accounts updated
	 * before it keep their new type, and the method returns normally.
	 */
	public static void setKontoArtFromKAHServer(KahResponse kahResponse) {
		if (kahResponse != null
				&& kahResponse.getDaten() != null
				&& kahResponse.getDaten().length != 0) {
			try {
				for (Konto account : DataManager.getInstance().getKonten()) {
					// The lookup key is the hashCode() of the HbciAccount, so the account ids in
					// the response must be built the same way to match.
					final int accountHash = account.getAccount().hashCode();
					final KahResponse.Data.AccountType kahServerAccountType = kahResponse.getAccountTypeByAccountId(accountHash);
					if (kahServerAccountType != null) {
						account.setKontoart(kahServerAccountType.getTypeId());
						account.setAccountKontoart(kahServerAccountType.getTypeId());
						DataManager.getInstance().updateKonto(account, true);
					}
				}
			} catch (SFSQLiteException e) {
			}
		}
	}

	public static void setKontoArtFromKAHServer(List<Konto> konten,
												KahResponse kahResponse) {
		/*
		 * ergänze kontoart aus der kah
		 */
		if (kahResponse != null
			&& kahResponse.getDaten() != null
			&& kahResponse.getDaten().length != 0) {
			// Works only in memory; nothing is saved. Accounts without a matching entry keep their
			// type, preselection and sort order.
			for (Konto account : konten) {
				final int accountHash = account.getAccount().hashCode();
				final KahResponse.Data.AccountType kahServerAccountType = kahResponse.getAccountTypeByAccountId(accountHash);
				if (kahServerAccountType != null) {
					account.setKontoart(kahServerAccountType.getTypeId());
					account.getAccount().kontoArt = kahServerAccountType.getTypeId();
					account.setPreselected(kahServerAccountType.isPreselected());
					account.setSortOrder(kahServerAccountType.getOrder());
				}
			}
		}
	}
	
	public static void setFallbackKontoArt(List<Konto> accounts) {
		for (Konto kea : accounts) {
			int fallbackKontoArt;
			// The first matching rule wins, so branch order matters. An account allowing FAF as
			// well as BUM and BKU gets 5, not 10. Every account is marked preselected whichever
			// branch applies.
			if (kea.isGvAllowed(StringTable.get(11999)) || kea.isGvAllowed("FAF")
					|| kea.isGvAllowed("DFS") || kea.isGvAllowed("DFU")) {
				fallbackKontoArt = 5;
			} else if (kea.isGvAllowed("BUM") && kea.isGvAllowed("BKU")) {
				fallbackKontoArt = 10;
			} else if (kea.isGvAllowed("KKS") || kea.isGvAllowed("KKU")) {
				fallbackKontoArt = 7;
			} else {
				fallbackKontoArt = 1;
			}
			
			kea.setPreselected(true);
			kea.setKontoart(fallbackKontoArt);
			kea.getAccount().kontoArt = fallbackKontoArt;
		}
	}

	public static boolean isInsuranceAccount(HbciAccount account) {
		// Inclusive range check: 80 and 89 give true, 90 gives false. A null account throws
		// NullPointerException.
		return (account.kontoArtFromHiupd <= 89 && account
				.kontoArtFromHiupd >= 80);
	}

	public static List<HIUPD> filterSupportedGV(List<HIUPD> hiupds,
			Benutzer user) {
		// Removes entries from the given list in place and returns that same list, so the list
		// must support Iterator.remove.
		Iterator<HIUPD> iterator = hiupds.iterator();
		while (iterator.hasNext()) {
			HIUPD hiupd = iterator.next();
			if (!unterstuetzterGvVerfuegbar(hiupd, user)) {
				iterator.remove();
			}
		}
		return hiupds;
	}

	public static boolean unterstuetzterGvVerfuegbar(HbciAccount account) {
		// Passing null for HIUPD and user sends the check down the account branch.
		return unterstuetzterGvVerfuegbar(null, null, account);
	}

	/**
	 * Prüft ob ein von der APP unterstützter GV zur Verfügung steht. Dient dazu
	 * um festzustellen ob beim User ein Konto hinzugefügt werden kann. Es wird
	 * geprüft ob mind. 1 Konto bei einem Institut verfügbar ist, mit dem User arbeiten kann.
	 * 
	 * @param hiupd
	 *            aus mehreren HIUPD wird versucht zu ermitteln ob es einen GV
	 *            zum Anlegen von Konten gibt, der von der APP unterstützt wird.
	 * @param user
	 *            Der User, für den zu ermitteln ist ob die Vorraussetzung zum
	 *            Kontoanlegen erfüllt sind.
	 */
	public static boolean unterstuetzterGvVerfuegbar(HIUPD hiupd, Benutzer user) {
		// With no account, a null hiupd or user makes the result false, because no code list is
		// built.
		return unterstuetzterGvVerfuegbar(hiupd, user, null);
	}

	/**
	 * Prüft ob ein von der APP unterstützter GV zur Verfügung steht.
	 */
	public static boolean unterstuetzterGvVerfuegbar(HIUPD hiupd,
													  Benutzer user,
													  HbciAccount account) {
		int wpdSegmentVersion;
		List<String> supportedHiupds = null;
		// Builds the list of three-letter codes from the HIUPD that the user's BPD handler knows a
		// communication protocol for (getComProtocol returns something other than -1).
		if (hiupd != null && user != null) {
			Segment wpdInfo = user.getBpdUpdHandler().getBpdSegment("WPD");
			wpdSegmentVersion = (wpdInfo != null) ? wpdInfo.segmentVersion
					: 0;
			supportedHiupds = new ArrayList<String>();
			// The cast assumes erlaubteGeschaeftsvorfaelle holds ErlaubteGeschaeftsvorfaelle1
			// elements.
			for (ErlaubteGeschaeftsvorfaelle1 erlaubterGV : (Vector<ErlaubteGeschaeftsvorfaelle1>) hiupd.erlaubteGeschaeftsvorfaelle) {
				String geschaeftsvorgangCode = erlaubterGV.geschaeftsvorfall;
				// Five-character codes are cut to their last three characters, for example "ABCDE"
				// becomes "CDE". Codes of any other length are compared as they are.
				if (geschaeftsvorgangCode.length() == 5) {
					geschaeftsvorgangCode = geschaeftsvorgangCode.substring(2, 5);
				}
				if (user.bpdUpdHandler.getComProtocol(geschaeftsvorgangCode) != -1) {
					supportedHiupds.add(geschaeftsvorgangCode);
				}
			}
		} else if (account != null) {
			Segment wpdInfo = account.getAktuellerBenutzer().getBpdUpdHandler()
					.getBpdSegment("WPD");
			wpdSegmentVersion = (wpdInfo != null) ? wpdInfo.segmentVersion
					: 0;
		} else {
			wpdSegmentVersion = 0;
		}
		// True if any listed code is allowed. BKU counts only together with BUM: {"BKU"} alone
		// gives false, {"BKU","BUM"} gives true. WPD counts only when the WPD segment version is
		// at least 5; a missing segment gives 0, so WPD does not count.
		return isGvAllowed("KAZ", supportedHiupds, account)
				|| isGvAllowed("CAZ", supportedHiupds, account)
				|| isGvAllowed("SAL", supportedHiupds, account)
				|| isGvAllowed("FGB", supportedHiupds, account)
				|| isGvAllowed("KKU", supportedHiupds, account)
				|| isGvAllowed("KKS", supportedHiupds, account)
				|| isGvAllowed("FAF", supportedHiupds, account)
				|| (isGvAllowed("BKU", supportedHiupds, account) && isGvAllowed(
						"BUM", supportedHiupds, account))
				|| (isGvAllowed("WPD", supportedHiupds, account) && wpdSegmentVersion >= 5);
	}

	/**
	 * Prüft ob GV für Account erlaubt ist.
	 */
	public static boolean isGvAllowed(HbciAccount account, String gvType) {
		return account.isGvAllowed(gvType);
	}

	/**
	 * Prüft ob für ein Account oder User GV erlaubt ist.
	 */
	public static boolean isGvAllowed(String gvType,
									   List<String> gvListe,
									   HbciAccount account) {
		// A non-null account takes precedence over the list. Without an account, a null list means
		// false; otherwise the code must match a list entry exactly.
		if (account == null) {
			if (gvListe == null) {
				return false;
			}
			return gvListe.contains(gvType);
		}
		return isGvAllowed(account, gvType);
	}
}
