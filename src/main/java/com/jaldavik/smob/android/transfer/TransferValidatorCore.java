/*
 * Checks a TransferData offline before sending and records problems on it: errors per field key
 * via addValidationError, and notes via addConversionInfo where input was adjusted.
 * validateTransferData first builds a map of which fields are optional for this account and
 * transfer type, then runs each validator in turn. Each validator asks OfflineValidator for a
 * result and returns when its errorState is null. Otherwise it casts that state to the enum its
 * check uses and maps it to field keys and message resources. The receiver name may be replaced
 * with a filtered version along the way, so the object is corrected as well as checked.
 */
package com.jaldavik.smob.android.transfer;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.FilterUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.validation.OfflineValidator;
import com.jaldavik.smob.android.validation.ValidationResult;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

/**
 * 
 * Validiert das {@link TransferData}-Objekt und berichtigt es ggf.
 * 
 * 
 */
public class TransferValidatorCore {
	
	public static void validateTransferData(Konto konto, TransferData transferData) {
		// Rebuilt on every call, so optional flags from a previous transfer never carry over.
		Map<String, Boolean> optionalInputfields = new HashMap<String, Boolean>();

		// A null transferData is ignored entirely and no errors are recorded.
		if (transferData != null) {
			// Must run before the validators below, which read the map; a key it did not set
			// counts as required.
			setOptionalInputfields(konto, transferData, optionalInputfields);
			// Reset to -1 on each run before the validators add anything.
			transferData.idErrorToast = -1;
			validateAbsenderKonto(konto, transferData, optionalInputfields);
			validateEmpfaengerName(konto, transferData);
			validateBetrag(transferData, optionalInputfields);
			validateVerwendungszweck(transferData, optionalInputfields);
			validateEmail(transferData);
			validateEmpfaengerkontoOffline(transferData);
			validateEmpfaengerkontoIbanNotEmpty(transferData, optionalInputfields);
		}
	}

	private static void setOptionalInputfields(Konto konto, TransferData transferData,
			Map<String, Boolean> optionalInputfields) {
		// IBAN-only mode needs an account, a SEPA transfer and SepaUtils confirming support for
		// the entered account number; if any of these fails, false is stored.
		boolean isIbanOnly = konto != null
				&& transferData.isSepaTransfer()
				&& SepaUtils.isIbanOnlySupported(konto.getHbciBenutzer(),
						transferData.accNumber);
		optionalInputfields.put(StringTable.getString(18158), isIbanOnly);
		// The amount is optional only for templates (VORLAGE).
		optionalInputfields.put("amount", transferData.idTransferType == TransferTypes.TransferType.VORLAGE);
		// Equivalent to isSepaTransfer() || type == VORLAGE. For example, a non-SEPA, non-template
		// transfer gets false, so its purpose is required.
		boolean isOptionalPurpose = !(!transferData.isSepaTransfer() &&
				transferData.idTransferType != TransferTypes.TransferType.VORLAGE);
		optionalInputfields.put("purpose", isOptionalPurpose);
	}

	/**
	 * Treats a missing key the same as false, so unlisted fields are validated as required.
	 */
	private static boolean isOptionalField(Map<String, Boolean> optionalInputfields, String purpose) {
		Boolean isOptional = optionalInputfields.get(purpose);
		if (isOptional == null) {
			return false;
		} else {
			return isOptional;
		}
	}

	private static void validateAbsenderKonto(Konto konto, TransferData transferData, Map<String, Boolean> optionalInputfields) {
		// The first flag is true only when the whole chain from konto to bpdUpdHandler is
		// non-null; the last flag is true unless "source.account" is marked optional.
		final ValidationResult result = OfflineValidator.validateAbsenderKonto(
				konto != null && konto.getBenutzer() != null && konto.getBenutzer().getHbciBenutzer() != null && konto.getBenutzer().getHbciBenutzer().bpdUpdHandler != null, 
				transferData.isSepaTransfer(), konto != null && konto.hasBicAndIban(), !isOptionalField(optionalInputfields, "source.account"));
		if(result.errorState == null)
			return;
		
		switch ((OfflineValidator.AccountErrors) result.errorState) {
		case MISSING_ACCOUNT:
			transferData.addValidationError("source.account", R.string.fehler_konto_fehlt);
			break;
		case MISSING_BIC_IBAN:
			transferData.addValidationError("source.account", R.string.fehler_iban_bic_fehlt);
			break;
		default:
			break;
		}
	}

	/**
	 * Validiert den Empfänger-Namen im übergebenen {@link TransferData}-Objekt
	 * und setzt ggf. den gefilterten Namen.
	 * 
	 * @param konto
	 *            Das Konto, von welchem die Überweisung durchgeführt wird.
	 * @param transferData
	 *            Das Transferobjekt, welches validiert wird und
	 *            <i>ggf.</i> berichtigt werden kann.
	 */
	public static void validateEmpfaengerName(Konto konto,
			TransferData transferData) {
		Benutzer sourceBenutzer = null;
		// Without an account or account object, the name is filtered in non-SEPA mode.
		if (konto != null && konto.getAccount() != null) {
			sourceBenutzer = konto.getAccount().getAktuellerBenutzer();
		}
		boolean isSepaTransaktion
			= sourceBenutzer != null &&
			SepaDescriptorHelper.isIbanOnlySupported(sourceBenutzer);
		// The filtered name is computed before validation so that OfflineValidator can compare the
		// original and corrected text.
		String correctedName = FilterUtils.apply(transferData.receiver,
				new FilterDTAUS(isSepaTransaktion));
		final ValidationResult result = OfflineValidator.validateEmpfaengerName(transferData.receiver, correctedName);
		if(result.errorState == null)
			return;

		switch ((OfflineValidator.DefaultErrors) result.errorState) {
		case EMPTY:
			// Reported under both the receiver and target keys, so screens using either naming
			// show the error.
			transferData.addValidationError("receiver.name", R.string.fehler_empfaenger_fehlt);
			transferData.addValidationError("target.name", R.string.fehler_empfaenger_fehlt);
			break;
		case INVALID:
			// An INVALID name is not treated as an error: it is replaced by the filtered text and
			// only a conversion note is added.
			transferData.setReceiver(correctedName);
			// Inhalt angepasst:
			transferData.addConversionInfo("receiver.name", R.string.hinweis_daten_angepasst);
			break;
		default:
			break;
		}
	}

	public static void validateBetrag(TransferData transferData, Map<String, Boolean> optionalInputfields) {
		// The amount is required unless the map marks it optional; empty and invalid amounts get
		// the same message.
		final ValidationResult result = OfflineValidator.validateBetrag(transferData.amount, !isOptionalField(optionalInputfields, "amount"));
		if(result.errorState == null)
			return;

		switch ((OfflineValidator.DefaultErrors) result.errorState) {
		case EMPTY:
		case INVALID:
			transferData.addValidationError("amount", R.string.fehler_betrag_fehlerhaft);
			break;
		default:
			break;
		}
	}

	public static void validateVerwendungszweck(TransferData transferData, Map<String, Boolean> optionalInputfields) {
		final ValidationResult result = OfflineValidator.validateVerwendungszweck(
				transferData.purposeLines,
				transferData.hasPurpose() ? TransferData.getConvertedPurposeLines(transferData.purposeLines) : null,
				!isOptionalField(optionalInputfields, "purpose"));
		if(result.errorState == null)
			return;
		
		switch ((OfflineValidator.PurposeErrors) result.errorState) {
		case EMPTY:
			transferData.addValidationError("purpose", R.string.fehler_verwendungszweck_leer);
			break;
		case TOO_LONG:
			transferData.addValidationError("purpose", R.string.fehler_verwendungszweck_zu_lang);
			break;
		// As with the receiver name, a purpose that needed conversion only yields a note, but
		// purposeLines are not replaced here.
		case INVALID:
			transferData.addConversionInfo("purpose", R.string.hinweis_daten_angepasst);
		default:
			break;
		}
	}

	private static void validateEmail(TransferData transferData) {
		// Only the INVALID state is reported; any other non-null state is ignored.
		final ValidationResult result = OfflineValidator.validateEmail(transferData.emailReceiver);
		if(result.errorState == null)
			return;
		
		switch ((OfflineValidator.DefaultErrors) result.errorState) {
		case INVALID:
			transferData.addValidationError("email", R.string.sepa_card_wrong_email);
			break;
		default:
			break;
		}
	}

	public static void validateEmpfaengerkontoIbanNotEmpty(TransferData transferData, Map<String, Boolean> optionalInputfields) {
		// check that iban is filled out
		final String bic = transferData.bankCode;
		final ValidationResult result = OfflineValidator.validateEmpfaengerkontoIbanNotEmpty(
				transferData.accNumber, bic, !isOptionalField(optionalInputfields, "receiver.bic"));
		if(result.errorState == null)
			return;
		
		switch ((OfflineValidator.AccountErrors) result.errorState) {
		case MISSING_BIC_IBAN:
			// When both are missing, the error goes to the combined target key and to each single
			// field.
			transferData.addValidationError("target", R.string.fehler_iban_bic_fehlt);
			transferData.addValidationError("receiver.iban", R.string.fehler_iban_fehlt);
			transferData.addValidationError("receiver.bic", R.string.fehler_bic_fehlt);
			break;
		case MISSING_IBAN:
			transferData.addValidationError("receiver.iban", R.string.fehler_iban_fehlt);
			transferData.addValidationError("target.iban", R.string.fehler_iban_fehlt);
			break;
		case MISSING_BIC:
			transferData.addValidationError("receiver.bic", R.string.fehler_bic_fehlt);
			transferData.addValidationError("target.bic", R.string.fehler_bic_fehlt);
			break;
		default:
			break;
		}
	}

	private static void validateEmpfaengerkontoOffline(TransferData transferData) {
		final ValidationResult result = OfflineValidator.validateEmpfaengerkontoOffline(transferData.accNumber);
		if(result.errorState == null)
			return;
		
		switch ((OfflineValidator.OfflineAccountErrors) result.errorState) {
		case IBAN_INVALID:
			transferData.addValidationError("receiver.iban", R.string.fehler_iban_falsch);
			break;
		// A checksum failure is stored under its own key, apart from a malformed IBAN reported
		// under receiver.iban.
		case IBAN_INVALID_CHECKSUM:
			transferData.addValidationError("receiver.iban.checksum", R.string.fehler_iban_falsche_pruefsumme);
			break;
		case BIC_INVALID:
			transferData.addValidationError("receiver.bic", R.string.fehler_bic_falsch);
			break;
		default:
			break;
		}
	}
}
