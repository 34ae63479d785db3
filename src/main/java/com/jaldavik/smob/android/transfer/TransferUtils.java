/*
 * Decides whether a transfer type may be offered for an account by combining the
 * business-transaction codes allowed on that account with an SMS-TAN restriction from the feature
 * manager. isGvAllowed maps each transfer type to one or more codes checked through
 * Konto.isGvAllowed. For most types it then rejects the type when isSmsTanWarningNeeded reports a
 * mobile-TAN method while SMS-TAN is not allowed. The outcome is returned and also written into a
 * caller-supplied GVCheckResult, whose second flag lets callers tell an SMS-TAN block apart from a
 * missing code.
 */
package com.jaldavik.smob.android.transfer;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferTypes;

import app.strings.StringTable;

public class TransferUtils {

	/**
	 * Prüft, ob beim verwendeten TAN-Verfahren ein Hinweis zur SMS-TAN
	 * angezeigt werden muss.
	 * 
	 * @param konto
	 *            das Konto, dessen aktuelles TAN-Verfahren geprüft wird
	 * @return <code>true</code>-falls SMS-Tan nicht erlaubt und ein
	 *         MobilTan-Verfahren ausgewählt ist, <code>false</code>-sonst
	 *         (auch falls kein Konto übergeben wurde).
	 */
	public static boolean isSmsTanWarningNeeded(Konto konto) {

		// Short-circuits on a null account, so a null konto yields false without consulting the
		// feature manager.
		return (konto != null && !BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed() && Benutzer
				.isMobileTanVerfahren(konto.getHbciBenutzer().getAktuellesVerfahrenName()));
	}

	/**
	 * Returns true on the first account whose codes include gvCode; with no accounts loaded the
	 * loop is skipped and the result is false.
	 */
	public static boolean isGvAllowedForAnyAccount(String gvCode) {
		for (Konto k : DataManager.getInstance().getKonten()) {
			if (k.isGvAllowed(gvCode))
				return true;
		}
		return false;
	}

	/**
	 * result must be non-null, since every path writes both flags into it. A null account gives OK
	 * false with SMSTanOK true; a null type gives true for both.
	 */
	public static boolean isGvAllowed(Konto konto, TransferTypes.TransferType transferType, GVCheckResult result) {
		boolean isAllowed = false;
		// Starts true so that types without an SMS-TAN check (HKCDB, HKCSB, the default case)
		// report SMSTanOK true; it actually carries "no SMS-TAN exception" rather than "info
		// needed".
		boolean isSmsTanInfoNeeded = true;
		if (konto == null) {
			result.setSMSTanOK(true);
			result.setOK(false);
			return false;
		}
		if (transferType == null) {
			result.setSMSTanOK(true);
			result.setOK(true);
			return true;
		}
		String gvCode = StringTable.getString(1617);
		// Bei einer SMS-TAN-Ausnahme ist der Geschäftsvorfall nicht erlaubt
		switch (transferType) {
		case HKCCS:
			// Example: the code is allowed, a mobile-TAN method is selected and SMS-TAN is
			// disallowed, so isNotSmsTanException returns false, isAllowed becomes false and the
			// result ends as OK false, SMSTanOK false.
			isAllowed = konto.isGvAllowed(gvCode);
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKIPZ:
			// Either of the two codes suffices here, whereas the HKCUM case below needs both.
			isAllowed = konto.isGvAllowed("IPZ") || konto.isGvAllowed("IPC");
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKCUM:
			isAllowed = konto.isGvAllowed("CUB") && konto.isGvAllowed("CUM");
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKPPD:
			isAllowed = konto.isGvAllowed("PPD");
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKCSE:
			isAllowed = konto.isGvAllowed("CSE");
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKCDE:
			isAllowed = konto.isGvAllowed("CDE");
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		case HKCDB:
			isAllowed = konto.isGvAllowed("CDB");
			break;
		case HKCSB:
			isAllowed = konto.isGvAllowed("CSB");
			break;
		case DKHHU_SEND:
			// Only applies to a Sparkasse computing-centre user with a Sparkasse bank code;
			// otherwise isAllowed stays false. If HHU is allowed the SMS-TAN check is skipped,
			// otherwise the fallback code is tried together with the check.
			if (HbciUtils.isSparkassenRzFi(konto.getBenutzer())
					&& HbciUtils.isSparkassenBlz(konto.getBankCodeNumber())) {
				isAllowed = konto.isGvAllowed("HHU");
				if (isAllowed) {
					isSmsTanInfoNeeded = true;
				} else {
					isAllowed = konto.isGvAllowed(gvCode);
					if (isAllowed) {
						isSmsTanInfoNeeded = isNotSmsTanException(konto);
						isAllowed = isSmsTanInfoNeeded;
					}
				}
			}
			break;
		case DKHHV_SEND:
			if (HbciUtils.isSparkassenRzFi(konto.getBenutzer())
					&& HbciUtils.isSparkassenBlz(konto.getBankCodeNumber()))
				isAllowed = konto.isGvAllowed("HHV");
			// This block sits outside the bank check, so when that check fails isAllowed is still
			// false and the block is skipped.
			if (isAllowed) {
				isSmsTanInfoNeeded = isNotSmsTanException(konto);
				isAllowed = isSmsTanInfoNeeded;
			}
			break;
		default:
			isAllowed = false;
		}
		// For non-null input both flags are written only here, after the switch has settled them.
		result.setSMSTanOK(isSmsTanInfoNeeded);
		result.setOK(isAllowed);

		return isAllowed;
	}

	/**
	 * @param konto
	 *            das zu prüfende Konto
	 * @return <code>true</code>-falls kein SMS-TAN-Hinweis nötig ist,
	 *         <code>false</code>-falls SMS-Tan <u>nicht</u> erlaubt und ein
	 *         MobilTan-Verfahren ausgewählt ist.
	 */
	private static boolean isNotSmsTanException(Konto konto) {
		// Inverts isSmsTanWarningNeeded, so a null konto counts as no exception.
		return !isSmsTanWarningNeeded(konto);
	}

	/**
	 * Mutable pair of flags filled by isGvAllowed; the no-argument and one-argument constructors
	 * default any missing flag to true.
	 */
	public static class GVCheckResult {

		private boolean isOK;
		private boolean isSMSTanOK;

		public GVCheckResult() {
			this(true, true);
		}

		public GVCheckResult(boolean isOK) {
			this(isOK, true);
		}

		public GVCheckResult(boolean isOK, boolean isSMSTanOK) {
			this.isOK = isOK;
			this.isSMSTanOK = isSMSTanOK;
		}

		public boolean isOK() {
			return isOK;
		}

		public void setOK(boolean isOK) {
			this.isOK = isOK;
		}

		public boolean isSMSTanOK() {
			return isSMSTanOK;
		}

		public void setSMSTanOK(boolean isSMSTanOK) {
			this.isSMSTanOK = isSMSTanOK;
		}
	}
}
