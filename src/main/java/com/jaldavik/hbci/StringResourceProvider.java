/*
 * Defines the lookup contract that turns a resource key into display text, together with the key
 * constants that callers pass to getStringResource. The constants hold only keys. The text lives
 * in an implementation such as StringResourcesDE, whose static table is filled with the same key
 * strings written out as literals. Keys named STATUS map to progress texts, and keys named ERROR
 * or ABBRUCH map to failure and cancellation texts. A key works only if the implementation in use
 * has an entry for exactly that string, so a constant's value and the matching implementation
 * entry must change together.
 */
package com.jaldavik.hbci;

/**
 * Interface für das Bereitstellen von String-Ressourcen zu Schlüsseln.
 */
public interface StringResourceProvider {

	/**
	 * StringResourcesDE registers "Konten abholen..." under a key read from StringTable, not under
	 * this literal, so a lookup with this constant finds that text only when both strings are
	 * equal.
	 */
	public static final String KEY_STATUS_KONTEN_ABHOLEN = "abholen.konten"; //$NON-NLS-1$

	public static final String KEY_STATUS_DIALOGINIT = "dialoginit"; //$NON-NLS-1$

	/**
	 * Three constants share this value: this one,
	 * KEY_STATUS_KONTOUMSAETZE_ANFORDERN_ZEITRAUM_CAMT_TRANSACTION and KEY_STATUS_CLICK2CREDIT.
	 * All of them therefore resolve to the same entry, "Umsätze abholen..." in StringResourcesDE,
	 * and giving one of them its own text needs a new value here and a new entry there.
	 */
	public static final String KEY_STATUS_UMSAETZE = "abholen.umsaetze"; //$NON-NLS-1$

	public static final String KEY_STATUS_SALDO = "abholen.saldo"; //$NON-NLS-1$

	/**
	 * This is separate from KEY_STATUS_HKTAB and KEY_STATUS_HKKIF: the combined step has its own
	 * key and its own text, "Kontodaten werden abgeholt...", rather than reusing either single
	 * one.
	 */
	public static final String KEY_STATUS_HKTAB_HKKIF = "abholen.kontodaten"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKPPD = "einreichen.hkppd"; //$NON-NLS-1$

	/**
	 * Holds the same value as KEY_STATUS_UMSAETZE, so it yields the same text rather than a text
	 * of its own.
	 */
	public static final String KEY_STATUS_KONTOUMSAETZE_ANFORDERN_ZEITRAUM_CAMT_TRANSACTION = "abholen.umsaetze"; //$NON-NLS-1$

	/**
	 * Values follow no single pattern (dotted, underscored, hyphenated or with a key_status_
	 * prefix), and lookups compare the whole string, so a key must be copied exactly.
	 * StringResourcesDE has no entry for this one, so its getStringResource returns null.
	 */
	public static final String KEY_STATUS_KONTOAUSZUG_PDF_ANFORDERN_TRANSACTION = "status_kontoauszug_pdf_anfordern_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_GUTSCHEIN_KAUFEN = "key_status_gutschein_kaufen"; //$NON-NLS-1$

	public static final String KEY_STATUS_WHITELISTEINTRAG_EINREICHEN = "whitelisteintrag_einreichen"; //$NON-NLS-1$

	/**
	 * "pinaendern", like "pinentsperren" below, has no matching put in StringResourcesDE, whose
	 * lookup therefore yields null for it.
	 */
	public static final String KEY_STATUS_DKPAE_HKPAE = "pinaendern"; //$NON-NLS-1$

	public static final String KEY_STATUS_DKPSA = "pinentsperren"; //$NON-NLS-1$

	public static final String KEY_STATUS_HANDY_ZU_HANDY_UEBERWEISUNG = "key_status_h2h_transfer_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_ALLGEMEINE_DEPOTDATEN_ABFRAGEN_TRANSACTION = "key_status_allgemeine_depotdaten_abfragen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSORDER_NEU_PRUEFUNG = "fondsorder_neu_pruefen"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSORDER_NEU_EINREICHEN = "fondsorder_neu_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSORDER_LOESCHEN_TRANSACTION = "key_status_fondsorder_loeschen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_KOMFORTUEB_BESTAND = "referenzkonten_abholen"; //$NON-NLS-1$

	public static final String KEY_STATUS_KOMFORTUEB_EINREICHEN = "komfortueberweisung_einreichen"; //$NON-NLS-1$

	/**
	 * None of the three instant-payment keys has an entry in StringResourcesDE.
	 */
	public static final String KEY_STATUS_SEPA_INSTANT_PAYMENT_UEBERWEISUNG_EINREICHEN = "sepa_instant_payment_ueberweisung_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_INSTANT_PAYMENT_CONDITIONAL_UEBERWEISUNG_EINREICHEN = "sepa_instant_payment_conditional_ueberweisung_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_INSTANT_PAYMENT_UEBERWEISUNG_STATUS_ABFRAGE = "sepa_instant_payment_ueberweisung_status_abfrage"; //$NON-NLS-1$

	/**
	 * This key and the next three sepaterminueberweisung_ keys, plus the four sepadauerauftrag_
	 * keys, do have entries in StringResourcesDE, each mapped to a text starting with "SEPA".
	 */
	public static final String KEY_STATUS_SEPA_TERMINUEBERWEISUNG_EINREICHEN = "sepaterminueberweisung_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_TERMINUEBERWEISUNG_LOESCHEN = "sepaterminueberweisung_loeschen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_TERMINUEBERWEISUNG_AENDERN = "sepaterminueberweisung_aendern"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_TERMINUEBERWEISUNG_BESTAND_HOLEN = "sepaterminueberweisung_holen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_DAUERAUFTRAG_EINREICHEN = "sepadauerauftrag_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_DAUERAUFTRAG_LOESCHEN = "sepadauerauftrag_loeschen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_DAUERAUFTRAG_AENDERN = "sepadauerauftrag_aendern"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPA_DAUERAUFTRAG_BESTAND_HOLEN = "sepadauerauftrag_holen"; //$NON-NLS-1$

	public static final String KEY_STATUS_UMBUCHUNG = "einreichen.umbuchung"; //$NON-NLS-1$

	/**
	 * "kontoauszug.holen" and "empfangsquittung.senden" have no entries in StringResourcesDE.
	 */
	public static final String KEY_STATUS_HKEKA = "kontoauszug.holen"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKQTG = "empfangsquittung.senden"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPAUEBERTRAG_BESTAND = "sepauebertrag_abholen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPAUEBERTRAG_EINREICHEN = "sepauebertrag_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_SEPAUEBERWEISUNG_EINREICHEN = "sepaueberweisung_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKSPA = "sepa_msg_abholen"; //$NON-NLS-1$

	public static final String KEY_STATUS_KLICKSPAR_BESTAND = "klickspar.bestand"; //$NON-NLS-1$

	public static final String KEY_STATUS_KLICKSPAR_UEBERWEISUNG = "klickspar.ueberweisung"; //$NON-NLS-1$

	public static final String KEY_STATUS_UCA_AUTORISIERUNG = "key_status_uca_autorisierung"; //$NON-NLS-1$

	/**
	 * Holds the same value as KEY_STATUS_UMSAETZE, so it shows the turnover-fetching text.
	 */
	public static final String KEY_STATUS_CLICK2CREDIT = "abholen.umsaetze"; //$NON-NLS-1$

	public static final String KEY_STATUS_GEOBLOCKING_AKTIVIEREN = "geoblocking.aktivieren"; //$NON-NLS-1$

	public static final String KEY_STATUS_GEOBLOCKING_DEAKTIVIEREN = "geoblocking.deaktivieren"; //$NON-NLS-1$

	public static final String KEY_STATUS_GEOBLOCKING_VERWALTEN = "geoblocking.verwalten"; //$NON-NLS-1$

	public static final String KEY_STATUS_KARTENBESTAND_ABHOLEN = "geoblocking.karten.abholen"; //$NON-NLS-1$

	/**
	 * Both this key and KEY_STATUS_HKKIF below are mapped in StringResourcesDE, to
	 * "TAN-Medienbestand abholen..." and "Kontoinformationen abholen...".
	 */
	public static final String KEY_STATUS_HKTAB = "abholen.tanmedienbestand"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKKIF = "abholen.kontoinformationen"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKFGB = "abholen.festgeldbestand"; //$NON-NLS-1$

	public static final String KEY_STATUS_HKFRD = "abholen.freistellungsdaten"; //$NON-NLS-1$

	public static final String KEY_STATUS_KARTENANZEIGE_ANFORDERN = "abholen.kartenanzeige"; //$NON-NLS-1$

	public static final String KEY_STATUS_BPDS = "abholen.bpds"; //$NON-NLS-1$

	public static final String KEY_STATUS_SAMMELUEBERWEISUNG = "einreichen.sammelueberweisung"; //$NON-NLS-1$

	public static final String KEY_STATUS_BESTAND_FONDSSPARPLAN_ABRUFEN_TRANSACTION = "key_status_bestand_fondssparplan_abrufen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSPARPLAN_AENDERN_TRANSACTION = "key_status_fondssparplan_aendern_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSPARPLAN_AENDERN_PRUEFEN_TRANSACTION = "key_status_fondssparplan_aendern_pruefen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSPARPLAN_LOESCHEN_TRANSACTION = "key_status_fondssparplan_loeschen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSPARPLAN_NEU_PRUEFEN_TRANSACTION = "key_status_fondssparplan_neu_pruefen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSPARPLAN_NEU_TRANSACTION = "key_status_fondssparplan_neu_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_DIALOGENDE = "dialogende"; //$NON-NLS-1$

	/**
	 * Neither "starte.aktualisierung" nor "ende.aktualisierung" is mapped in StringResourcesDE.
	 */
	public static final String KEY_STATUS_STARTE_AKTUALISIERUNG = "starte.aktualisierung"; //$NON-NLS-1$

	public static final String KEY_STATUS_ENDE_AKTUALISIERUNG = "ende.aktualisierung"; //$NON-NLS-1$

	public static final String KEY_STATUS_UMSAETZE_BEARBEITEN = "bearbeiten.umsaetze"; //$NON-NLS-1$

	/**
	 * All four terminueberweisung. keys are mapped in StringResourcesDE, with texts for fetching
	 * the stock, deleting, submitting and changing.
	 */
	public static final String KEY_STATUS_BESTAND_TUEB_HOLEN = "terminueberweisung.holen"; //$NON-NLS-1$

	public static final String KEY_STATUS_BESTAND_TUEB_LOESCHEN = "terminueberweisung.loeschen"; //$NON-NLS-1$

	public static final String KEY_STATUS_BESTAND_TUEB_EINREICHEN = "terminueberweisung.einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_TUEB_AENDERN = "terminueberweisung.aendern"; //$NON-NLS-1$

	public static final String KEY_STATUS_BESTAND_WPD_HOLEN = "hkwpd.holen"; //$NON-NLS-1$

	/**
	 * This value uses a hyphen, unlike the dotted and underscored keys, and StringResourcesDE puts
	 * its entry under the same hyphenated literal.
	 */
	public static final String KEY_STATUS_REGISTER_DEVICE = "register-device"; //$NON-NLS-1$

	public static final String KEY_STATUS_DAUF_BESTAND = "dauerauftrag.bestand"; //$NON-NLS-1$

	/**
	 * The value ends in "einrichten" even though the constant name says EINREICHEN.
	 * StringResourcesDE stores its text under "dauerauftrag.einrichten", so the two match.
	 */
	public static final String KEY_STATUS_DAUF_EINREICHEN = "dauerauftrag.einrichten"; //$NON-NLS-1$

	public static final String KEY_STATUS_DAUF_LOESCHEN = "dauerauftrag.loeschen"; //$NON-NLS-1$

	public static final String KEY_STATUS_DAUF_AUSSETZEN = "dauerauftrag.aussetzen"; //$NON-NLS-1$

	public static final String KEY_STATUS_DAUF_AENDERN = "dauerauftrag.aendern"; //$NON-NLS-1$

	public static final String KEY_STATUS_DAUF_AENDERUNGSVORMERKUNG = "dauerauftrag.aenderungsvormerkung"; //$NON-NLS-1$

	/**
	 * The value reads "nachtraeglich", not the constant's spelling; only the value counts in a
	 * lookup.
	 */
	public static final String KEY_STATUS_NACHTRAEGLICHE_TAN_FREIGABE = "key_status_nachtraeglich_tan_freigabe"; //$NON-NLS-1$

	public static final String KEY_STATUS_BAUSPARKONTO_AKTUALISIEREN = "aktualisiere.bausparkonto"; //$NON-NLS-1$

	public static final String KEY_STATUS_KUNDENNACHRICHT = "kundennachricht"; //$NON-NLS-1$

	public static final String KEY_STATUS_LASTSCHRIFT = "einzellastschrift_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDSSUCHE = "fondssuche_neu_einreichen"; //$NON-NLS-1$

	public static final String KEY_STATUS_UEBERWEISUNG = "einreichen.ueberweisung"; //$NON-NLS-1$

	public static final String KEY_STATUS_AUFTRAGSBUCH_ANFORDERN_TRANSACTION = "status_auftragsbuch_anfordern_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_UNIVERSAL_CLIENT_ADAPTER = "key_status_universal_client_adapter"; //$NON-NLS-1$

	public static final String KEY_STATUS_UMSATZDATEN_ABFRAGEN_TRANSACTION = "key_status_umsatzdaten_abfragen_transaction"; //$NON-NLS-1$

	public static final String KEY_STATUS_FONDS_DOKUMENTE_ANFORDERN = "fonds_dokumente_anfordern"; //$NON-NLS-1$

	/**
	 * These three constants carry values that don't repeat the constant names, and none of them is
	 * mapped in StringResourcesDE.
	 */
	public static final String KEY_STATUS_ABOLADEN_EINRICHTEN = "girogo_einrichten"; //$NON-NLS-1$

	public static final String KEY_STATUS_ABOLADEN_LOESCHEN = "girogo_loeschen"; //$NON-NLS-1$

	public static final String KEY_STATUS_ABOLADEN_AENDERN = "girogo_aendern"; //$NON-NLS-1$

	/**
	 * "MT940-Parser konnte HIKAZ-Antwort nicht parsen."
	 */
	public static final String KEY_ERROR_HIKAZ_FEHLER_MT940 = "fehler.mt940"; //$NON-NLS-1$

	/**
	 * Error keys share the "fehler." prefix. This one maps to "Der Auftrag konnte nicht ausgeführt
	 * werden." in StringResourcesDE.
	 */
	public static final String KEY_ERROR_AUFTRAG_KONNTE_NICHT_AUSGEFUEHRT_WERDEN = "fehler.auftrag"; //$NON-NLS-1$
	
	
	/* Generische messages */

	/**
	 * "Abbruch durch den Benutzer"
	 */
	public static final String KEY_ABBRUCH_DURCH_BENUTZER = "abbruch"; //$NON-NLS-1$

	/**
	 * This maps to "Unerwarteter Fehler" in StringResourcesDE.
	 */
	public static final String KEY_ERROR_UNERWARTETER_FEHLER = "fehler.unerwartet"; //$NON-NLS-1$

	/**
	 * "Keine (weiteren) Konten vorhanden!"
	 */
	public static final String KEY_ERROR_KEINE_WEITEREN_KONTEN = "fehler.keinekonten"; //$NON-NLS-1$

	/**
	 * "Nachricht konnte nicht gelesen werden."
	 */
	public static final String KEY_ERROR_READER = "fehler.lesen"; //$NON-NLS-1$

	/**
	 * "Es ist ein Fehler beim Speichern der Umsätze aufgetreten."
	 */
	public static final String KEY_ERROR_SPEICHERN_UMSAETZE = "fehler.speichern.umsaetze"; //$NON-NLS-1$

	/**
	 * Returns the text stored for key. StringResourcesDE does a single Hashtable lookup, so it
	 * returns null for any key it has no entry for and throws NullPointerException for a null key.
	 */
	public abstract String getStringResource(String key);
}
