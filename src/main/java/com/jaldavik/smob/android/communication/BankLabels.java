package com.jaldavik.smob.android.communication;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * Translates the labels obtained by the obtaining routine into identifiers for
 * string resources.
 * 
 */
public class BankLabels {

	/**
	 * Original label of whole smob, to login at the bank, "Benutzerkennung"
	 */
	private static final int IDENTIFIER_BENUTZERKENNUNG = R.string.label_benutzerkennung;
	/**
	 * Original label of whole smob, to login at the bank, "Kontonummer"
	 */
	private static final int IDENTIFIER_KONTONUMMER = R.string.label_kontonummer;
	/**
	 * Original label of whole smob, to login at the bank, "Kundennummer"
	 */
	private static final int IDENTIFIER_KUNDENNUMMER = R.string.label_kundennummer;
	/**
	 * Original label of whole smob, to login at the bank, "KundenId"
	 */
	private static final int IDENTIFIER_KUNDENID = R.string.label_kundenid;

	/**
	 * Original label of whole smob, to login at the bank, "NetKey-Nummer"
	 */
	private static final int IDENTIFIER_NETKEY_NUMBER = R.string.label_netkey_nummer;
	/**
	 * Original label of whole smob, to login at the bank, "VR-NetKey-Nr"
	 */
	private static final int IDENTIFIER_VR_NETKEY_NR = R.string.label_vr_netkey_nr;
	/**
	 * Original label of whole smob, to login at the bank,
	 * "Konto-Nr./VR-Kennung"
	 */
	private static final int IDENTIFIER_KONTONR_VR_NETKEY = R.string.label_konto_nr_vr_kennung;
	/**
	 * Original label of whole smob, to login at the bank,
	 * "Anmeldename/LegID"
	 */
	private static final int IDENTIFIER_ANMELDENAME_LEGID = R.string.label_anmeldename_legid;
	/**
	 * Original label of whole smob, to login at the bank, "Kto.-Nr./Anmeldename"
	 */
	private static final int IDENTIFIER_KTONR_ANMELDENAME = R.string.label_kto_nr_anmeldename;
	/**
	 * Original label of whole smob, to login at the bank, "Legitimations-ID"
	 */
	private static final int IDENTIFIER_LEG_ID = R.string.label_anmeldename_legid;

	/**
	 * Original label of whole smob, to login at the bank, "Anmeldename"
	 */
	private static final int IDENTIFIER_ANMELDENAME = R.string.label_anmeldename;
	/**
	 * Original label of whole smob, to login at the bank, "Zugangsnummer"
	 */
	private static final int IDENTIFIER_ZUGANGSNUMMER = R.string.label_zugangsnummer;
	/**
	 * Original label of whole smob, to login at the bank, "Berechtigtennummer"
	 */
	private static final int IDENTIFIER_BERECHTIGTENNUMMER = R.string.label_berechtigtennummer;
	/**
	 * Original label of whole smob, to login at the bank, "Direct B@anking Nr."
	 */
	private static final int IDENTIFIER_DIRECT_BANKING_NR = R.string.label_direct_banking_nr;
	/**
	 * Original label of whole smob, to login at the bank, "DirectB@nking
	 * Nummer"
	 */
	private static final int IDENTIFIER_DIRECTBANKING_NR = R.string.label_directbanking_nummer;
	/**
	 * Original label of whole smob, to login at the bank, "Einwahlkontonummer"
	 */
	private static final int IDENTIFIER_EINWAHLKTONR = R.string.label_einwahlkontonummer;
	/**
	 * Original label of whole smob, to login at the bank, "Banking-ID"
	 */
	private static final int IDENTIFIER_BANKING_ID = R.string.label_banking_id;
	/**
	 * Original label of whole smob, to login at the bank, "VR- Kennung"
	 */
	private static final int IDENTIFIER_VR_KENNUNG = R.string.label_vr_kennung;
	/**
	 * Resource for the spelling without a space, "VR-Kennung". The key table treats both spellings
	 * as different labels.
	 */
	private static final int IDENTIFIER_VRKENNUNG = R.string.label_vrkennung;
	private static final String ORIG_LABEL_NETKEY_NUMBER = "NetKey-Nummer";
	private static final String ORIG_LABEL_VR_NETKEY_NR = "VR-NetKey-Nr";
	private static final String ORIG_LABEL_KONTONR_VR_NETKEY = "Konto-Nr./VR-Kennung";
	private static final String ORIG_LABEL_ANMELDENAME_LEGID = "Anmeldename/LegID";
	private static final String ORIG_LABEL_KTONR_ANMELDENAME = "Kto.-Nr./Anmeldename";
	/**
	 * Keys are matched exactly and case-sensitively, so each spelling a bank delivers needs its
	 * own entry.
	 */
	private static final String ORIG_LABEL_LEG_ID = "Legitimations-ID";

	private static final String ORIG_LABEL_BENUTZERKENNUNG = "Benutzerkennung";
	private static final String ORIG_LABEL_KONTONUMMER = "Kontonummer";
	private static final String ORIG_LABEL_KUNDENNUMMER = "Kundennummer";
	private static final String ORIG_LABEL_KUNDENID = "KundenId";
	private static final String ORIG_LABEL_ANMELDENAME = "Anmeldename";
	private static final String ORIG_LABEL_ZUGANGSNUMMER = "Zugangsnummer";
	private static final String ORIG_LABEL_BERECHTIGTENNUMMER = "Berechtigtennummer";
	private static final String ORIG_LABEL_DIRECT_BANKING_NR = "Direct B@anking Nr.";
	private static final String ORIG_LABEL_DIRECTBANKING_NR = "DirectB@nking Nummer";
	private static final String ORIG_LABEL_EINWAHLKTONR = "Einwahlkontonummer";
	private static final String ORIG_LABEL_BANKING_ID = "Banking-ID";
	private static final String ORIG_LABEL_VR_KENNUNG = "VR- Kennung";
	private static final String ORIG_LABEL_VRKENNUNG = "VR-Kennung";
	/**
	 * Translation table for the labels.
	 */
	static HashMap<String, Integer> identifierMap = new HashMap<String, Integer>();
	static {
		identifierMap.put(StringTable.get(5736), IDENTIFIER_BENUTZERKENNUNG);
		identifierMap.put(ORIG_LABEL_KONTONUMMER, IDENTIFIER_KONTONUMMER);
		identifierMap.put(ORIG_LABEL_KUNDENNUMMER, IDENTIFIER_KUNDENNUMMER);
		identifierMap.put(ORIG_LABEL_KUNDENID, IDENTIFIER_KUNDENID);
		identifierMap.put(ORIG_LABEL_NETKEY_NUMBER, IDENTIFIER_NETKEY_NUMBER);
		identifierMap.put(ORIG_LABEL_VR_NETKEY_NR, IDENTIFIER_VR_NETKEY_NR);
		identifierMap.put(ORIG_LABEL_KONTONR_VR_NETKEY,
				IDENTIFIER_KONTONR_VR_NETKEY);
		identifierMap.put(ORIG_LABEL_ANMELDENAME_LEGID,
				IDENTIFIER_ANMELDENAME_LEGID);
		identifierMap.put(ORIG_LABEL_KTONR_ANMELDENAME,
				IDENTIFIER_KTONR_ANMELDENAME);
		// "Legitimations-ID" is shown with the same string resource as "Anmeldename/LegID".
		identifierMap.put(ORIG_LABEL_LEG_ID, IDENTIFIER_LEG_ID);
		identifierMap.put(ORIG_LABEL_ANMELDENAME, IDENTIFIER_ANMELDENAME);
		identifierMap.put(ORIG_LABEL_ZUGANGSNUMMER, IDENTIFIER_ZUGANGSNUMMER);
		identifierMap.put(ORIG_LABEL_BERECHTIGTENNUMMER,
				IDENTIFIER_BERECHTIGTENNUMMER);
		identifierMap.put(ORIG_LABEL_DIRECT_BANKING_NR,
				IDENTIFIER_DIRECT_BANKING_NR);
		identifierMap
				.put(ORIG_LABEL_DIRECTBANKING_NR, IDENTIFIER_DIRECTBANKING_NR);
		identifierMap.put(ORIG_LABEL_EINWAHLKTONR, IDENTIFIER_EINWAHLKTONR);
		identifierMap.put(ORIG_LABEL_BANKING_ID, IDENTIFIER_BANKING_ID);
		identifierMap.put(ORIG_LABEL_VR_KENNUNG, IDENTIFIER_VR_KENNUNG);
		identifierMap.put(ORIG_LABEL_VRKENNUNG, IDENTIFIER_VRKENNUNG);

	}

	/**
	 * Private CTOR, 'cause this class will not be instantiated.
	 */
	private BankLabels() {
	}

	/**
	 * Returns the reference to the string-resource for the given original
	 * label.
	 * 
	 * @param originalLabel
	 *            the original label
	 * @return the resource id
	 */
	public static int getIdentifierForStringLabel(String originalLabel) {
		// The label must be a key of the table. For any other label the map returns null, and
		// unboxing it to int throws a NullPointerException.
		return identifierMap.get(originalLabel);
	}
}
