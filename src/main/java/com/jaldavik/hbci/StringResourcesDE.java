/*
 * German implementation of StringResourceProvider: a static initializer fills one Hashtable with
 * keys and German texts, and getStringResource reads from it. The texts are the constants declared
 * further down. The keys are literals equal to the interface's KEY_ values rather than references
 * to those constants, and the first key comes from StringTable, so both sides must be kept in step
 * by hand. The table is filled once, at class initialization, before any instance can call
 * getStringResource.
 */
package com.jaldavik.hbci;

import java.util.Hashtable;

import app.strings.StringTable;

/**
 * Deutsche String-Ressourcen der HBCI-Applikation.
 */
public class StringResourcesDE implements StringResourceProvider {

	/**
	 * A single table shared by every instance; being protected and static, subclasses and the
	 * package can reach it. It is a raw Hashtable, so values come back as Object and are cast in
	 * getStringResource, and it accepts neither null keys nor null values.
	 */
	protected static Hashtable msgMap = new Hashtable();

	static {
		// The key is whatever StringTable.get(13810) returns when this class is initialized. If
		// that were null, Hashtable.put would throw NullPointerException and class initialization
		// would fail.
		msgMap.put(StringTable.get(13810),
				StringResourcesDE.STATUS_KONTEN_ABHOLEN);
		// Each literal must equal the matching KEY_ value in StringResourceProvider exactly; for
		// example, "dialoginit" pairs KEY_STATUS_DIALOGINIT with "Dialoginitialisierung...". If a
		// constant changes there but not here, the lookup returns null.
		msgMap.put("dialoginit", StringResourcesDE.STATUS_DIALOGINIT);
		// This one entry serves KEY_STATUS_UMSAETZE,
		// KEY_STATUS_KONTOUMSAETZE_ANFORDERN_ZEITRAUM_CAMT_TRANSACTION and
		// KEY_STATUS_CLICK2CREDIT, since all three hold "abholen.umsaetze".
		msgMap.put("abholen.umsaetze",
				StringResourcesDE.STATUS_UMSAETZE);
		msgMap.put("abholen.saldo", StringResourcesDE.STATUS_SALDO);
		msgMap.put("abholen.kontodaten",
				StringResourcesDE.STATUS_HKTAB_HKKIF);
		msgMap.put("einreichen.ueberweisung",
				StringResourcesDE.STATUS_UEBERWEISUNG);
		msgMap.put("einreichen.umbuchung",
				StringResourcesDE.STATUS_UMBUCHUNG);
		msgMap.put("dialogende", StringResourcesDE.STATUS_DIALOGENDE);
		msgMap.put("bearbeiten.umsaetze",
				StringResourcesDE.STATUS_UMSAETZE_BEARBEITEN);
		msgMap.put("terminueberweisung.holen",
				StringResourcesDE.STATUS_BESTAND_TUEB_HOLEN);
		msgMap.put("terminueberweisung.loeschen",
				StringResourcesDE.STATUS_BESTAND_TUEB_LOESCHEN);
		msgMap.put("terminueberweisung.einreichen",
				StringResourcesDE.STATUS_BESTAND_TUEB_EINREICHEN);
		msgMap.put("terminueberweisung.aendern",
				StringResourcesDE.STATUS_TUEB_AENDERN);
		msgMap.put("hkwpd.holen",
				StringResourcesDE.STATUS_BESTAND_WPD_HOLEN);
		msgMap.put("abholen.freistellungsdaten",
				StringResourcesDE.STATUS_HKFRD_HOLEN);
		msgMap.put("abholen.kontoinformationen",
				StringResourcesDE.STATUS_HKKIF_HOLEN);
		msgMap.put("abholen.festgeldbestand",
				StringResourcesDE.STATUS_HKFGB_HOLEN);
		msgMap.put("abholen.tanmedienbestand",
				StringResourcesDE.STATUS_HKTAB_HOLEN);
		msgMap.put("abholen.bpds",
				StringResourcesDE.STATUS_BPDS_HOLEN);
		msgMap.put("einreichen.hkppd",
				StringResourcesDE.STATUS_HKPPD);
		msgMap.put("dauerauftrag.aendern",
				StringResourcesDE.STATUS_DAUF_AENDERN);
		msgMap.put("dauerauftrag.aenderungsvormerkung",
				StringResourcesDE.STATUS_DAUF_AENDERUNGSVORMERKUNG);
		msgMap.put("dauerauftrag.aussetzen",
				StringResourcesDE.STATUS_DAUF_AUSSETZEN);
		msgMap.put("dauerauftrag.bestand",
				StringResourcesDE.STATUS_DAUF_BESTAND);
		// "dauerauftrag.einrichten" is the value of KEY_STATUS_DAUF_EINREICHEN, not of a constant
		// named EINRICHTEN.
		msgMap.put("dauerauftrag.einrichten",
				StringResourcesDE.STATUS_DAUF_EINRICHTEN);
		msgMap.put("dauerauftrag.loeschen",
				StringResourcesDE.STATUS_DAUF_LOESCHEN);
		msgMap.put("aktualisiere.bausparkonto",
				StringResourcesDE.STATUS_BAUSPARKONTEN_AKTUALISIEREN);
		msgMap.put("einreichen.sammelueberweisung",
				StringResourcesDE.STATUS_SAMMELUEBERWEISUNG);
		msgMap.put("register-device",
				StringResourcesDE.STATUS_REGISTER_DEVICE);
		msgMap.put("sepaterminueberweisung_einreichen",
				StringResourcesDE.STATUS_SEPA_TUE_EINRICHTEN);
		msgMap.put("sepaterminueberweisung_loeschen",
				StringResourcesDE.STATUS_SEPA_TUE_LOESCHEN);
		msgMap.put("sepaterminueberweisung_aendern",
				StringResourcesDE.STATUS_SEPA_TUE_AENDERN);
		msgMap.put("sepaterminueberweisung_holen",
				StringResourcesDE.STATUS_SEPA_TUE_BESTAND);
		msgMap.put("sepadauerauftrag_einreichen",
				StringResourcesDE.STATUS_SEPA_DAUF_EINRICHTEN);
		msgMap.put("sepadauerauftrag_loeschen",
				StringResourcesDE.STATUS_SEPA_DAUF_LOESCHEN);
		msgMap.put("sepadauerauftrag_aendern",
				StringResourcesDE.STATUS_SEPA_DAUF_AENDERN);
		msgMap.put("sepadauerauftrag_holen",
				StringResourcesDE.STATUS_SEPA_DAUF_BESTAND);

		// Error and cancellation texts follow the same key rule as the status entries. Because put
		// replaces any earlier value, adding a key that is already present would overwrite its
		// text.
		msgMap.put("fehler.speichern.umsaetze",
				StringResourcesDE.ERROR_SPEICHERN_UMSAETZE);
		msgMap.put("fehler.mt940", StringResourcesDE.ERROR_HIKAZ_FEHLER_MT940);
		msgMap.put("abbruch",
				StringResourcesDE.ABBRUCH_DURCH_BENUTZER);
		msgMap.put("fehler.auftrag",
				StringResourcesDE.ERROR_AUFTRAG_KONNTE_NICHT_AUSGEFUEHRT_WERDEN);
		msgMap.put("fehler.unerwartet",
				StringResourcesDE.ERROR_UNERWARTETER_FEHLER);
		msgMap.put("fehler.keinekonten",
				StringResourcesDE.ERROR_KEINE_WEITEREN_KONTEN);
		msgMap.put("fehler.lesen", StringResourcesDE.ERROR_READER);
	}

	/**
	 * A single lookup with no fallback: a key without an entry, such as "pinaendern", returns
	 * null, and a null key makes Hashtable.get throw NullPointerException.
	 */
	@Override
	public String getStringResource(String key) {
		return (String) msgMap.get(key);
	}

	/**
	 * These are compile-time constant strings, so the static block above can reference them before
	 * their declarations and still gets their final values, not null.
	 */
	public static final String STATUS_KONTEN_ABHOLEN = "Konten abholen...";

	public static final String STATUS_DIALOGINIT = "Dialoginitialisierung...";

	public static final String STATUS_UMSAETZE = "Ums\u00E4tze abholen...";

	public static final String STATUS_SALDO = "Saldo abholen...";

	public static final String STATUS_HKTAB_HKKIF = "Kontodaten werden abgeholt...";

	public static final String STATUS_UEBERWEISUNG = "\u00DCberweisung einreichen...";

	public static final String STATUS_UMBUCHUNG = "Umbuchung einreichen...";

	public static final String STATUS_DIALOGENDE = "Dialogende...";

	public static final String STATUS_UMSAETZE_BEARBEITEN = "Ums\u00E4tze bearbeiten...";

	public static final String STATUS_BESTAND_TUEB_HOLEN = "Termin\u00FCberweisungsbestand abholen...";

	public static final String STATUS_BESTAND_TUEB_LOESCHEN = "Termin\u00FCberweisung l\u00F6schen...";

	public static final String STATUS_BESTAND_TUEB_EINREICHEN = "Termin\u00FCberweisung einreichen...";

	public static final String STATUS_TUEB_AENDERN = "Termin\u00FCberweisung \u00E4ndern...";

	public static final String STATUS_BESTAND_WPD_HOLEN = "Depotbest\u00E4nde abholen...";

	public static final String STATUS_HKFRD_HOLEN = "Freistellungsdaten abholen...";

	public static final String STATUS_HKKIF_HOLEN = "Kontoinformationen abholen...";

	public static final String STATUS_HKFGB_HOLEN = "Festgeldbestand abholen...";

	public static final String STATUS_HKTAB_HOLEN = "TAN-Medienbestand abholen...";

	public static final String STATUS_BPDS_HOLEN = "Bankparameter abholen...";

	public static final String STATUS_HKPPD = "Prepaidkarte laden...";

	public static final String STATUS_DAUF_AENDERN = "Dauerauftrag \u00E4ndern ...";

	public static final String STATUS_DAUF_AENDERUNGSVORMERKUNG = "Dauerauftrag \u00C4nderungsvormerkung abholen...";

	public static final String STATUS_DAUF_AUSSETZEN = "Dauerauftrag aussetzen...";

	public static final String STATUS_DAUF_BESTAND = "Dauerauftragsbestand abholen...";

	public static final String STATUS_DAUF_EINRICHTEN = "Dauerauftrag  einreichen...";

	public static final String STATUS_DAUF_LOESCHEN = "Dauerauftrag l\u00F6schen...";

	public static final String STATUS_BAUSPARKONTEN_AKTUALISIEREN = "Bausparkonto aktualisieren...";

	public static final String STATUS_SAMMELUEBERWEISUNG = "Sammel\u00FCberweisung einreichen ...";

	public static final String STATUS_REGISTER_DEVICE = "Registriere Ger\u00E4t...";

	public static final String STATUS_SEPA_TUE_EINRICHTEN = "SEPA Termin\u00FCberweisung einreichen...";

	public static final String STATUS_SEPA_TUE_LOESCHEN = "SEPA Termin\u00FCberweisung l\u00F6schen...";

	public static final String STATUS_SEPA_TUE_AENDERN = "SEPA Termin\u00FCberweisung \u00E4ndern ...";

	public static final String STATUS_SEPA_TUE_BESTAND = "SEPA Termin\u00FCberweisungbestand abholen...";

	public static final String STATUS_SEPA_DAUF_EINRICHTEN = "SEPA Dauerauftrag  einreichen...";

	public static final String STATUS_SEPA_DAUF_LOESCHEN = "SEPA Dauerauftrag l\u00F6schen...";

	public static final String STATUS_SEPA_DAUF_AENDERN = "SEPA Dauerauftrag \u00E4ndern ...";

	public static final String STATUS_SEPA_DAUF_BESTAND = "SEPA Dauerauftragsbestand abholen...";

	public static final String ERROR_SPEICHERN_UMSAETZE = "Es ist ein Fehler beim Speichern der Ums\u00E4tze aufgetreten.";

	public static final String ERROR_HIKAZ_FEHLER_MT940 = "MT940-Parser konnte HIKAZ-Antwort nicht parsen.";

	public static final String ABBRUCH_DURCH_BENUTZER = "Abbruch durch den Benutzer";

	public static final String ERROR_AUFTRAG_KONNTE_NICHT_AUSGEFUEHRT_WERDEN = "Der Auftrag konnte nicht ausgef\u00FChrt werden.";

	public static final String ERROR_UNERWARTETER_FEHLER = "Unerwarteter Fehler";

	public static final String ERROR_KEINE_WEITEREN_KONTEN = "Keine (weiteren) Konten vorhanden!";

	public static final String ERROR_READER = "Nachricht konnte nicht gelesen werden.";
}
