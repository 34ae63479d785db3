/*
 * Translates a HinweisCode from data exchange or settings into the id of the string resource shown
 * to the user in its place. The single static method replaces a null code with UNBEKANNT and then
 * picks the id in one switch, where several codes share one message. It keeps no state.
 */
package com.jaldavik.smob.android.lib;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.R;

public abstract class HinweisCodeHelper {

	/**
	 * @param code
	 *            Der Fehlercode des Datenaustauschs
	 * @return ID der String Ressource, die für den Nutzer angezeigt werden soll
	 *         ( Text statt Fehlercode )
	 */
	public static int findIdForCode(HinweisCode code) {
		// The null fallback works on this local copy, so the switch below never receives null,
		// which would throw a NullPointerException when switching on an enum.
		HinweisCode hinweisCode = code;
		if (hinweisCode == null) { // Wenn kein Hinweiscode
			// übergeben wurde.
			hinweisCode = HinweisCode.UNBEKANNT;
		}

		// Android never assigns 0 as a resource id, so callers can treat a returned 0 as meaning
		// there is no message for the code.
		int stringId = 0;
		switch (hinweisCode) {
		case UNBEKANNT:
			stringId = R.string.hinweis_fehler_unbekannt;
			break;
		case LOGIN_FALSCH:
			stringId = R.string.hinweis_passwort_falsch;
			break;
		case PASSWORT_ZU_KURZ:
			stringId = R.string.hinweis_passwort_zu_kurz;
			break;
		case PASSWORT_UNGLEICH:
			stringId = R.string.hinweis_passwort_ungleich;
			break;
		case PASSWORT_GEAENDERT:
			stringId = R.string.hinweis_passwort_geaendert;
			break;
		case PASSWORT_NICHT_GEAENDERT:
			stringId = R.string.hinweis_passwort_nicht_geaendert;
			break;
		case RUNDRUF_AN:
			stringId = R.string.option_rundruf_an;
			break;
		case RUNDRUF_AUS:
			stringId = R.string.option_rundruf_aus;
			break;
		case ANGEBOTE_AN:
			stringId = R.string.option_angebote_an;
			break;
		case ANGEBOTE_AUS:
			stringId = R.string.option_angebote_aus;
			break;
		case BIC_TOO_SHORT:
			stringId = R.string.kea_bic_zu_kurz;
			break;
		case BLZ_TOO_SHORT:
			stringId = R.string.kea_blz_zu_kurz;
			break;
		case TYPE_IN_BLZ_BIC:
			stringId = R.string.kea_blz_bic_bitte_eingeben;
			break;
		case TYPE_IN_OLD_BENUTZERKENNUNG:
			stringId = R.string.kea_alten_benutzernamen_waehlen;
			break;
		case BLZ_NOT_SUPPORTED:
			stringId = R.string.kea_blz_bic_not_supported;
			break;
		// A bank code or BIC that does not exist gets the same text as one that is not supported,
		// so the user cannot tell the two cases apart.
		case BLZ_BIC_DOES_NOT_EXIST:
			stringId = R.string.kea_blz_bic_not_supported;
			break;
		// CONNECTION_ERROR, ERROR_HTTP and ERROR_SYNC_ACCOUNTS all show the same connection error
		// text.
		case CONNECTION_ERROR:
			stringId = R.string.kea_connection_error;
			break;
		case ERROR_HTTP:
			stringId = R.string.kea_connection_error;
			break;
		case ERROR_SYNC_ACCOUNTS:
			stringId = R.string.kea_connection_error;
			break;
		case ERROR_EINGABEFELDER:
			stringId = R.string.fehler_alle_felder_ausfuellen;
			break;
		case AUTOSICH_AN:
			stringId = R.string.option_autosich_an;
			break;
		case AUTOSICH_AUS:
			stringId = R.string.option_autosich_aus;
			break;
		case MANUELLE_SICHERUNG:
			stringId = R.string.hinweis_sicherung_okay;
			break;
		case KEINE_SICHERUNG:
			stringId = R.string.hinweis_sicherung_fehler;
			break;
		case CHOOSEBANK_TYPE_IN_BLZ_BIC:
			stringId = R.string.choosebank_blz_bic_bitte_eingeben;
			break;
		case SCREENSHOTS_ACTIVATED:
			stringId = R.string.screenshots_allowed_on;
			break;
		case SCREENSHOTS_DISABLED:
			stringId = R.string.screenshots_allowed_off;
			break;
		case OBIS_KOMMUNIKATION_AKTIVIERT:
			stringId = R.string.obis_communication_enabled;
			break;
		case OBIS_KOMMUNIKATION_DEAKTIVIERT:
			stringId = R.string.obis_communication_disabled;
			break;
		case GOOGLE_ANALYTICS_ACTIVATED:
			stringId = R.string.hinweis_google_analytics_an;
			break;
		case GOOGLE_ANALYTICS_DISABLED:
			stringId = R.string.hinweis_google_analytics_aus;
			break;
		case DATABASE_FULL:
			stringId = R.string.hinweis_database_full;
			break;
		case DATABASE_DISK_IO_ERROR:
			stringId = R.string.hinweis_database_io_error;
			break;
		case DATABASE_CORRUPT:
			stringId = R.string.hinweis_database_corrupt;
			break;
		// A missing database file is reported with the corrupt-database text.
		case DATABASE_FILE_NOT_FOUND:
			stringId = R.string.hinweis_database_corrupt;
			break;
		case DASHBOARD_AN:
			stringId = R.string.option_dashboard_an;
			break;
		case DASHBOARD_AUS:
			stringId = R.string.option_dashboard_aus;
			break;
		// Codes without their own case end up here and keep the initial 0.
		default:
			break;
		}

		return stringId;
	}
}
