/*
 * Defines the fixed set of analytics events as enum constants, each carrying a category label, an
 * action label and a flag for tracking once per user. There are two kinds of constants: category
 * constants built from one string, whose action stays null, and action constants that name an
 * earlier category constant and copy its category string when the class is initialised. Nothing
 * changes the fields after construction, so every constant is a read-only triple exposed through
 * getCategory, getAction and isTrackOncePerUser. Declaration order matters, because an action
 * constant can only refer to a category constant declared above it.
 */
package com.jaldavik.mobile.android.base.tracking;

/**
 * The category constants come first, so that every later constant can pass one of them to a
 * constructor. Example: OB gives category "Onboarding" and action null, while
 * OB_APP_GESCHLOSSEN(OB, "App geschlossen") gives category "Onboarding" and action "App
 * geschlossen". Several action constants share the same action text and differ only in category:
 * all SZ_ entries use "Schnellzugriff starten" and are told apart by the category they copy, such
 * as "Rückblick" or "Finanzplaner". The German strings are returned exactly as written, so editing
 * a label changes what every caller receives for that constant.
 */
public enum TrackingEvent {

	// Main Categories
	OB("Onboarding"), ST("Startseite"), PM("Funktionsseite"), FS("Finanzstatus"), UD(
			"Umsatzdetails"), KA("Kategorien"), SM("SlideMenü"), DK("Deka"), T(
			"Transferbereich"), BA("Banking"), V("Vorlagen"), KV(
			"Kontoverwaltung"), PI("Pin-Verwaltung"), AL("Aboladen"), KS(
			"Klicksparen"), KO("Kontakt"), FF("Filialfinder/Geldautomaten"), PF(
			"Postfach"), HL("Handy-Laden"), KSP("Kartensperre"), GB("Geoblocking"), EI(
			"Einstellungen"), DS("Datensicherung"), SS("Slideshow"), H2_RG(
			"Kwitt - Registrierung"), H2_KL("Kwitt - Kontaktliste"), H2_KD(
			"Kwitt - Kontaktdetails"), H2_TF("Kwitt - Transferbereich"), H2_TD(
			"Kwitt - Tranksaktionsdetails"), H2_EI("Kwitt - Einstellungen"), H2_GL(
			"Kwitt - global"), GN("Gini"), MZ("Merkzettel"), CC(
			"Card Control"), SU(
			"Sustainability"),

			// Konsolidierter Bereich Anfang
			RUECKBLICK("Rückblick"), APP_TOUR("App Tour"), NEU_IN_DER_APP(
					"Neu in der App"), GELD_SENDEN("Geld senden"), GELD_ANFORDERN(
					"Geld anfordern"), S_INVEST("S-Invest"), FILIALE_SUCHEN(
					"Filialen und Geldautomaten"), KARTE_SEPRREN(
					"Karte sperren"), PUSHTAN("Zu pushTAN wechseln"), UEBERWEISUNG(
					"Überweisung"), UEBERTRAG("Übertrag"), DAUERAUFTRAEGE(
					"Daueraufträge"), GIROPAY("giropay | Kwitt"), PFM(
					"Finanzplaner"), WARTUNG("Wartungsarbeiten"),
			// Konsolidierter Bereich Ende

			// Onboarding
			OB_BESTEHENDES_KONTO_EINRICHTEN(OB, "[5.9.0+] Schaltfläche 'Anmelden'"), OB_NEUES_GIROKONTO_EROEFFNEN(
					OB, "[5.9.0+] Schaltfläche 'Neues Konto eröffnen'"), OB_APP_GESCHLOSSEN(
					OB, "App geschlossen"),

			// Startseite
			ST_ZUM_FINANZSTATUS(ST, "Zum Finanzstatus-Button (Startseite)"), ST_UEBERWEISUNG(
					ST, "Schaltfläche 'Überweisen' (Startseite)"), ST_GELDAUTOMATEN(
					ST, "Schaltfläche 'Geldautomaten' (Startseite)"), ST_POSTFACH(
					ST, "Schaltfläche 'Postfach' (Startseite)"), ST_HANDY_LADEN(
					ST, "Schaltfläche 'Handy-Laden' (Startseite)"), ST_S_INVEST(
					ST, "Schaltfläche S-Invest"), ST_H2H(ST,
					"Schaltfläche 'Kwitt' (Startseite)"), ST_KARTENSPERRE(ST,
					"Schaltfläche 'Kartensperre' (Startseite)"), ST_FILIALE_SUCHEN(
					ST, "Schaltfläche 'Filiale suchen' (Startseite)"), ST_HAUPTKONTO_AUSWAEHLEN(
					ST, "Hauptkonto auswählen (Startseite)"), ST_HAUPTKONTO_NEUE_UMSAETZE_AUSWAEHLEN(
					ST, "Hauptkonto mit neuen Umsätzen auswählen (Startseite)"), ST_BANNER_SCHLIESSEN(
					ST, "Banner schließen (Startseite)"), ST_SMS2PUSHTAN(ST,
					"Schaltfläche 'SMSzuPushTAN' (Startseite)"), ST_SFCWEBSITE(
					ST, "Schaltfläche 'Dynamische-URL' (Startseite)"), ST_OFFERING(
					ST, "Schaltfläche 'Produkte und Informationen' (Startseite)"), ST_CONTACT(
					ST, "Kontakt öffnen (Startseite)"),

			// Konsolidierter Bereich Anfang
			SZ_RUECKBLICK(RUECKBLICK, "Schnellzugriff starten"), SZ_APP_TOUR(
					APP_TOUR, "Schnellzugriff starten"), SZ_NEU_IN_DER_APP(
					NEU_IN_DER_APP, "Schnellzugriff starten"), SZ_GELD_SENDEN(
					GELD_SENDEN, "Schnellzugriff starten"), SZ_GELD_ANFORDERN(
					GELD_ANFORDERN, "Schnellzugriff starten"), SZ_S_INVEST(
					S_INVEST, "Schnellzugriff starten"), SZ_FILIALE_SUCHEN(
					FILIALE_SUCHEN, "Schnellzugriff starten"), SZ_KARTE_SEPRREN(
					KARTE_SEPRREN, "Schnellzugriff starten"), SZ_PUSHTAN(
					PUSHTAN, "Schnellzugriff starten"), SZ_UEBERWEISUNG(
					UEBERWEISUNG, "Schnellzugriff starten"), SZ_UEBERTRAG(
					UEBERTRAG, "Schnellzugriff starten"), SZ_DAUERAUFTRAEGE(
					DAUERAUFTRAEGE, "Schnellzugriff starten"), SZ_GIROPAY(
					GIROPAY, "Schnellzugriff starten"), SZ_PFM(PFM,
					"Schnellzugriff starten"),
			// Konsolidierter Bereich Ende

			// PM
			PM_FUNKTIONSSEITE_GEOEFFNET(PM, "Funktionsseite wurde geoeffnet"), PM_BACKUP_AKTIVIERT(
					PM, "Backup wurde aktiviert, Storage Permission erteilt"), PM_BACKUP_DEAKTIVIERT(
					PM, "Backup wurde deaktiviert, Storage Permission nicht erteilt"), PM_KWITT_REGISTRIEREN(
					PM, "Bei Kwitt registrieren"), PM_KWITT_KEINE_REGISTRIERUNG(
					PM, "Kwitt Registrieren überspringen"), PM_ANALYTICS_AKTIVIERT(
					PM, "Analytics aktiviert"),

			// FS
			FS_LONGPRESS_KONTOEINSTELLUNGEN(FS,
					"Kontodetails über Longpress öffnen"), FS_WECHSEL_VON_KONTEN_ZU_UMSATZLISTE(
					FS, "Wechsel von Konten- zu Umsatzliste"), FS_WECHSEL_VON_UMSATZ_ZU_KONTENLISTE(
					FS, "Wechsel von Umsatz- zu Kontenliste"), FS_WECHSEL_INNERHALB_VON_UMSATZLISTE(
					FS, "Wechsel innerhalb von Umsatzlisten"), FS_BACK_ZURUECK_ZUR_KONTENLISTE(
					FS, "Back zurück zur Kontenliste"), FS_KONTEN_BEARBEITEN(FS,
					"Konten bearbeiten (Finanzstatus)"), FS_UEBERWEISUNG_OEFFNEN(
					FS, "Überweisung öffnen (Finanzstatus)"), FS_UEBERTRAG_OEFFNEN(
					FS, "Übertrag öffnen (Finanzstatus)"), FS_BANKING_OEFFNEN(
					FS, "Banking öffnen (Finanzstatus)"), FS_KONTODETAILS_OEFFNEN(
					FS, "Kontodetails öffnen (Finanzstatus)"), FS_DEPOTDETAILS_OEFFNEN(
					FS, "Depotdetails öffnen (Finanzstatus)"), FS_DEPOTAKTIONEN_OEFFNEN(
					FS, "Depotaktionen öffnen (Finanzstatus)"), FS_BROKERAGE_OEFFNEN(
					FS, "Brokerage öffnen Depot-B (Finanzstatus)"), FS_BANNER_SCHLIESSEN(
					FS, "Banner schließen (Finanzstatus)"), FS_CLICK2CREDIT_OEFFNEN(
					FS, "Click2Credit öffnen (Finanzstatus)"),

			// UD
			UD_FOTO_AN_UMSATZ(UD, "Foto aufgenommen und an Umsatz (Umsatzdetails)"), UD_GALERIE_AN_UMSATZ(
					UD, "Foto aus Galerie an Umsatz (Umsatzdetails)"), UD_RUECKUEBERWEISUNG(
					UD, "Rücküberweisung aus Umsatz erstellen (Umsatzdetails)"), UD_UMSATZ_ALS_VORLAGE(
					UD, "Umsatz als Vorlage speichern (Umsatzdetails)"), UD_CLICK2CREDIT_OEFFNEN(
					UD, "Click2Credit öffnen (Umsatzdetails)"),

			// KA
			KA_UMSATZ_KATEGORISIERT(KA, "Umsatz kategorisieren"), KA_KATEGORIE_ERSTELLEN(
					KA, "Kategorie erstellen"), KA_KATEGORIE_BEARBEITEN(KA,
					"Kategorie bearbeiten"), KA_KATEGORIE_LOESCHEN(KA,
					"Kategorie löschen"),

			// SM
			SM_SLIDE_MENU_SINA(SM, "Banking-Assistenz Sina"), SM_SLIDE_MENU_OEFFNEN(
					SM, "Slide-Menü öffnen"), SM_APP_BEENDEN(SM,
					"App beenden (SlideMenü)"),

			// DK
			DK_SPARPLAN_ANLEGEN(DK, "Sparplan anlegen (Deka)"), DK_SPARPLAN_NEUANLAGE_PRUEFEN(
					DK, "Sparplan-Neuanlage prüfen (Deka)"), DK_SPARPLAN_AENDERN(
					DK, "Sparplan ändern (Deka)"), DK_SPARPLAN_AENDERUNG_PRUEFEN(
					DK, "Sparplan-Änderung prüfen (Deka)"), DK_SPARPLAN_LOESCHEN(
					DK, "Sparplan löschen (Deka)"), DK_SPARPLANBESTAND_ABHOLEN(
					DK, "Sparplan-Bestand abholen (Deka)"), DK_AUFTRAGSBUCH_ABHOLEN(
					DK, "Auftragsbuch abholen (Deka)"), DK_AUFTRAG_LOESCHEN(DK,
					"Auftrag löschen (Deka)"), DK_WERTPAPIERSUCHE(DK,
					"Wertpapiersuche (Deka)"), DK_WERTPAPIERKAUF_UEBERPRUEFEN(
					DK, "Wertpapierkauf überprüfen (Deka)"), DK_WERTPAPIERKAUF_EINREICHEN(
					DK, "Wertpapierkauf einreichen (Deka)"),

			// T
			T_HKCCS(T, "SEPA Einzelüberweisung einreichen (HKCCS)"), T_HKHHV(T,
					"SEPA Einzelüberweisung Kwitt (HKHHV)"), T_HKIPZ(T,
					"SEPA Echtzeitüberweisung einreichen (HKIPZ)"), T_HKIPS(T,
					"SEPA Echtzeitüberweisung Statusabfrage (HKIPS)"), T_HKCSE(
					T, "Terminierte SEPA-Überweisung einreichen (HKCSE)"), T_HKCSA(
					T, "Terminierte SEPA-Überweisung ändern (HKCSA)"), T_HKCSL(T,
					"Terminierte SEPA-Überweisung löschen (HKCSL)"), T_HKCSB(T,
					"Bestand terminierter SEPA-Überweisungen anfordern (HKCSB)"), T_HKCDE(
					T, "SEPA-Dauerauftrag einrichten (HKCDE)"), T_HKCDN(T,
					"SEPA-Dauerauftrag ändern (HKCDN)"), T_HKCDL(T,
					"SEPA-Dauerauftrag löschen (HKCDL)"), T_HKCDB(T,
					"SEPA-Dauerauftragsbestand anfordern (HKCDB)"), T_HKCUM(T,
					"SEPA-Überweisung auf ein Empfängerkonto (HKCUM)"), T_HKPWE(T,
					"Whitelisteintrag hinzufügen (HKPWE)"), T_XKNTF(T,
					"Nachträgliche TAN-Freigabe (XKNTF)"), T_AUTOCOMPLETE_ITEM_AUS_UMSATZ(
					T, "AutoComplete-Vorschlag aus Umsätzen auswählen"), T_AUTOCOMPLETE_ITEM_AUS_VORLAGE(
					T, "AutoComplete-Vorschlag aus Vorlagen auswählen"), T_AUS_VORLAGE_ERZEUGEN_AUSGEWAEHLT(
					T,
					"Schaltfläche - Aus Vorlage Transaktion erzeugen (Transferbereich)"), T_GINI_AUSGEWAEHLT(
					T, "Schaltfläche - Fotoüberweisung-Eintrag ausgewählt (Transferbereich)"), T_QR_AUSGEWAEHLT(
					T, "Schaltfläche - GiroCode ausgewählt (Transferbereich)"), T_GINI_EINGELESEN(
					T, "Fotoüberweisung eingelesen (Transferbereich)"), T_VORLAGE_EINGELESEN(
					T, "Vorlage eingelesen (Transferbereich)"), T_QR_CODE_EINGELESEN(
					T, "QR-Code eingelesen (Transferbereich)"), T_PUSHTAN_UEBERTRAGEN(
					T, "pushTAN in App übertragen"),

			// BA
			BA_VORLAGEN(BA, "Vorlagen verwalten ausgewählt (Banking)"), BA_HKCSB(
					BA, "Terminüberweisungs-Bestand-Eintrag ausgewählt (Banking)"), BA_HKCDB(
					BA, "Dauerauftragsbestand-Eintrag ausgewählt (Banking)"), BA_DEKA_AUFTRAGSBUCH(
					BA, "Deka-Auftragsbuch-Eintrag ausgewählt (Banking)"), BA_DEKA_FONDS_ORDER(
					BA, "Deka-Kauf-Eintrag ausgewählt (Banking)"), BA_DEKA_SPARLPLAN(
					BA, "Deka-Sparplan-Eintrag ausgewählt (Banking)"), BA_DEKA_DEPOTUMSATZLISTE(
					BA, "Deka-Depot-Umsatzliste-Eintrag ausgewählt (Banking)"), BA_HKCCS(
					BA, "Überweisung-Eintrag ausgewählt (Banking)"), BA_HKCUM(BA,
					"SEPA-Übertrag-Eintrag ausgewählt (Banking)"), BA_KLICKSPAREN(
					BA, "Klicksparen ausgewählt (Banking)"), BA_HANDY_LADEN(BA,
					"Handy-Laden ausgewählt (Banking)"),

			// V
			V_VORLAGE_ERSTELLEN(V, "Vorlage erstellen"), V_VORLAGE_AENDERN(V,
					"Vorlage ändern"), V_VORLAGE_LOESCHEN(V, "Vorlage löschen"), V_ALS_VORLAGE_SPEICHERN(
					V, "Transaktion als Vorlage speichern"),

			// KV
			KV_KONTO_EINRICHTEN(KV, "Konto einrichten"), KV_KONTO_LOESCHEN(KV,
					"Konto löschen"), KV_KONTONAME_BEARBEITEN(KV,
					"Kontoname bearbeiten"), KV_KONTOINHABER_BEARBEITEN(KV,
					"Kontoinhaber bearbeiten"), KV_EMAIL_BEARBEITEN(KV,
					"E-Mail bearbeiten (Kontoeinstellungen)"), KV_BENUTZERKENNUNG_BEARBEITEN(
					KV, "Benutzerkennung bearbeiten"), KV_TAN_VERFAHREN_ABRUFEN(
					KV, "TAN-Verfahren abrufen (Zugangsdaten)"), KV_TAN_VERFAHREN_WECHSELN(
					KV, "TAN-Verfahren wechseln (Zugangsdaten)"), KV_TAN_MEDIUM_WECHSELN(
					KV, "TAN-Medium wechseln (Zugangsdaten)"), KV_RUNDRUF_AKTIVIEREN(
					KV, "autom. Rundruf für Konto aktivieren"), KV_RUNDRUF_DEAKTIVIEREN(
					KV, "autom. Rundruf für Konto deaktivieren"), KV_AUSWERTUNG_JA(
					KV, "Konto in Auswertungen berücksichtigen"), KV_AUSWERTUNG_NEIN(
					KV, "Konto aus Auswertungen ausschließen"), KV_AKTUALISIEREN_AB(
					KV, "Umsätze aktualisieren ab..."), KV_ALTE_UMSAETZE_LOESCHEN(
					KV, "Alte Umsätze löschen"), KV_KONTOPARAMETER_AKTUALISIEREN(
					KV, "Kontoparameter aktualisieren"), KV_KONTOART_AKTUALISIEREN(
					KV, "Kontoart aktualisieren"), KV_SSL_FINGERPRINTS_AKTUALISIEREN(
					KV, "SSL Fingerprints aktualisieren"), KV_VISITENKARTE_ALS_GIROCODE(
					KV, "SEPA-Visitenkarte als GiroCode anzeigen"), KV_VISITENKARTE_PER_EMAIL(
					KV, "SEPA-Visitenkarte per E-Mail senden"), KV_HKKIF_ABRUFEN(
					KV, "Zinsinformationen abrufen"), KV_HKSAL_ABRUFEN(KV,
					"Beträge abrufen"),
			// PI
			PI_PIN_HINTERLEGEN(PI, "PIN für Benutzer hinterlegen (Zugangsdaten)"), PI_PIN_LOESCHEN(
					PI, "hinterlegte PIN für Benutzer löschen (Zugangsdaten)"), PI_PIN_SPEICHERN_AKTIVIERT_FUER_ALLE(
					PI, "PIN ist für alle Benutzer gespeichtert (nach Appstart)"), PI_PIN_SPEICHERN_AKTIVIERT_FUER_MANCHE(
					PI,
					"PIN ist für manche Benutzer gespeichtert (nach Appstart)"), PI_PIN_SPEICHERN_DEAKTIVIERT(
					PI,
					"PIN ist für keinen Benutzer gespeichtert (nach Appstart)"), PI_PIN_SPEICHERN_AKTIVIERT_FUER_ALLE_OPU(
					PI, "PIN ist für alle Benutzer gespeichtert (OPU)", true), PI_PIN_SPEICHERN_AKTIVIERT_FUER_MANCHE_OPU(
					PI,
					"PIN ist für manche Benutzer gespeichtert (OPU)", true), PI_PIN_SPEICHERN_DEAKTIVIERT_OPU(
					PI, "PIN ist für keinen Benutzer gespeichtert (OPU)", true),
			// AL
			AL_KARTENBESTAND_ANFORDERN(AL, "Kartenbestand anfordern (Aboladen)"), AL_ABOLADEAUFTRAG_EINREICHEN(
					AL, "Aboladeauftrag einreichen"), AL_ABOLADEAUFTRAG_LOESCHEN(
					AL, "Aboladeauftrag löschen"), AL_ABOLADEAUFTRAG_AENDERN(
					AL, "Aboladeauftrag ändern"), AL_KARTENDETAILS_EINSEHEN(AL,
					"Kartendetails einsehen (Aboladen)"),

			// KS
			KS_SPARZIEL_EINRICHTEN(KS, "Klicksparziel einrichten"), KS_SPARZIEL_AENDERN(
					KS, "Klicksparziel ändern"), KS_SPARZIEL_LOESCHEN(KS,
					"Klicksparziel löschen"), KS_FOTO_ANHAENGEN(KS,
					"Foto an Klicksparziel"), KS_SPARZIEL_SLIDER_BEWEGEN(KS,
					"Slider bewegen (Klicksparen)"), KS_SPARZIELE_GLEICHMAESSIG_ANPASSEN(
					KS, "Gleichmäßig verteilen (Klicksparen)"), KS_SPARZIELE_NACH_REIHENFOLGE_ANPASSEN(
					KS, "Nach Reihenfolge verteilen (Klicksparen)"), KS_SPARBETRAG_AENDERN(
					KS, "Klicksparbetrag ändern"), KS_ERINNERUNG_AENDERN(KS,
					"Klickspar-Erinnerung ändern"), KS_KLICKSPAREN_ZURUECKSETZEN(
					KS, "Klicksparen zurücksetzen"), KS_KLICKSPAREN_AUSFUEHREN_IN_SM(
					KS, "Klicksparen ausführen (SlideMenü)"), KS_KLICKSPAREN_AUSFUEHREN_IN_DETAILS(
					KS, "Klicksparen ausführen (Sparziel-Details)"),

			// KO
			KO_UCA_SENDEN(KO, "Berater-Nachricht über UCA senden (Kontakt)"), KO_BERATER_ANRUFEN(KO, "Berater anrufen (Kontakt)"), KO_NACHRICHT_SENDEN(
					KO, "Nachricht an Sparkasse senden (Kontakt)"),

			// FF
			FF_ROUTE_STARTEN(FF, "Route starten (Filialfinder)"), FF_AUSSTATTUNG_ANSEHEN(
					FF, "Ausstattung ansehen (Filialfinder)"), FF_SUCHFELD_OEFFNEN(
					FF, "Suchfeld öffnen (Filialfinder)"), FF_FILTER_OEFFNEN(FF,
					"Filter öffnen (Filialfinder)"), FF_FILIALE_ANRUFEN(FF,
					"Filiale anrufen"), FF_FILIALE_EMAIL_SENDEN(FF,
					"Filiale E-Mail senden"), FF_FILIALE_WEBSITE_OEFFNEN(FF,
					"Filialen-Website öffnen"),

			// PF
			PF_NACHRICHT_BEANTWORTEN(PF, "Nachricht beantworten (Postfach)"), PF_NACHRICHT_LOESCHEN(
					PF, "Nachricht löschen (Postfach)"), PF_AUF_LINK_KLICKEN(PF,
					"Auf Link klicken (Postfach-Nachricht)"),

			// HL
			HL_LADEVORLAGE_ERSTELLEN(HL, "Handy-Ladeauftragsvorlage erstellen"), HL_LADEVORLAGE_AENDERN(
					HL, "Handy-Ladeauftragsvorlage ändern"), HL_LADEVORLAGE_LOESCHEN(
					HL, "Handy-Ladeauftragsvorlage löschen"), HL_LADEAUFTRAG_AUSFUEHREN(
					HL, "Handy-Ladeauftrag ausführen"),

			// KSP
			KSP_NUMMER_ANRUFEN(KSP, "Nummer anrufen (Kartensperre)"),

			// GB
			GB_GEOBLOCKING_AKTIVIEREN(GB, "Geoblocking aktivieren"), GB_GEOBLOCKING_DEAKTIVIEREN(
					GB, "Geoblocking deaktivieren"), GB_LAND_FREISCHALTEN(GB,
					"Land/Länder freischalten (Geoblocking)"), GB_LAND_SPERREN(
					GB, "Land/Länder sperren (Geoblocking)"),

			// EI
			EI_AUTOMATISCHE_ABMELDUNG_AUF_1(EI,
					"Automatische Abmeldung auf 1 Minute"), EI_AUTOMATISCHE_ABMELDUNG_AUF_2(
					EI, "Automatische Abmeldung auf 2 Minuten"), EI_AUTOMATISCHE_ABMELDUNG_AUF_5(
					EI, "Automatische Abmeldung auf 5 Minuten"), EI_AUTOMATISCHE_ABMELDUNG_AUF_10(
					EI, "Automatische Abmeldung auf 10 Minuten"), EI_AUTOMATISCHE_ABMELDUNG_AUF_15(
					EI, "Automatische Abmeldung auf 15 Minuten"), EI_AUTOMATISCHER_KONTENRUNDRUF_AN(
					EI, "Automatischen Kontenrundruf an"), EI_AUTOMATISCHER_KONTENRUNDRUF_AUS(
					EI, "Automatischen Kontenrundruf aus"), EI_AUTOMATISCHE_DATENSICHERUNG_AN(
					EI, "Automatische Datensicherung an"), EI_AUTOMATISCHE_DATENSICHERUNG_AUS(
					EI, "Automatische Datensicherung aus"), EI_PASSWORT_AENDERN(
					EI, "App-Passwort ändern"), EI_OBIS_AN(EI, "OBIS an (global)"), EI_OBIS_AUS(
					EI, "OBIS aus (global)"), EI_STARTSEITE_AN(EI,
					"Startseite an"), EI_STARTSEITE_AUS(EI, "Startseite aus"),

			// DS
			DS_BACKUP_EINSPIELEN(DS, "Backup einspielen"), DS_MANUELLES_BACKUP(
					DS, "manuelles Backup erstellen"),

			// SS
			SS_WEITER_AUF_NICHT_LETZTEN_SCREEN(SS,
					"Weiter (auf nicht letztem Screen)"), SS_WEITER_AUF_LETZTEN_SCREEN(
					SS, "Weiter (auf letztem Screen)"), SS_REGISTRIEREN_AUF_NICHT_LETZTEN_SCREEN(
					SS, "Registrieren/Überspringen (auf nicht letztem Screen)"), SS_REGISTRIEREN_AUF_LETZTEN_SCREEN(
					SS, "Registrieren/Überspringen (auf letztem Screen)"),

			// H2_GL
			H2_GL_H2H_ERSTMALIG_IM_MENU_ANGEZEIGT(H2_GL,
					"Kwitt im Menü angezeigt (OPU)", true), H2_GL_H2H_ERSTMALIG_OEFFNEN(
					H2_GL, "Kwitt öffnen (OPU)", true), H2_GL_H2H_ERSTMALIG_REGISTRIERUNG_ABGESCHLOSSEN(
					H2_GL, "Registrierung abschließen (OPU)", true), H2_GL_H2H_ERSTMALIG_TRANSAKTION_ABGESCHLOSSEN(
					H2_GL, "Transaktion abschließen (OPU)", true), H2_GL_H2H_OEFFNEN(
					H2_GL, "Kwitt öffnen"), H2_GL_KEA_OEFFNEN(H2_GL,
					"KEA öffnen"),

			// H2_RG
			H2_RG_NUTZUNGSB_PER_EMAIL_SENDEN(H2_RG,
					"Nutzungsbedingungen per E-Mail senden"), H2_RG_NUTZUNGSB_ABBRECHEN(
					H2_RG, "Abbrechen (Nutzungsbedingungen)"), H2_RG_KONTOAUSWAHL_ANDERES_ALS_VORAUSGEWAEHLT(
					H2_RG, "anderes als vorausgewähltes Konto"), H2_RG_KONTOAUSWAHL_SELBES_WIE_VORAUSGEWAEHLT(
					H2_RG, "selbes wie vorausgewähltes Konto"), H2_RG_KONTOAUSWAHL_ABBRECHEN(
					H2_RG, "Abbrechen (Kontoauswahl)"), H2_RG_TELEFONNUMMER_ABBRECHEN(
					H2_RG, "Abbrechen (Telefonnnummer)"), H2_RG_SMS_CODE_ERNEUT_VERSUCHEN(
					H2_RG, "Erneut versuchen (SMS-Code)"), H2_RG_SMS_CODE_ABBRECHEN(
					H2_RG, "Abbrechen (SMS-Code)"), H2_RG_REGISTRIERUNG_ABGESCHLOSSEN(
					H2_RG, "Registrierung abschließen"),

			// H2_KL
			H2_KL_ANZAHL_KONTAKTE_0_49(H2_KL,
					"Anzahl Kontakte 0-49 (OPU)", true), H2_KL_ANZAHL_KONTAKTE_50_99(
					H2_KL, "Anzahl Kontakte 50-99 (OPU)", true), H2_KL_ANZAHL_KONTAKTE_100_149(
					H2_KL, "Anzahl Kontakte 100-149 (OPU)", true), H2_KL_ANZAHL_KONTAKTE_150_199(
					H2_KL, "Anzahl Kontakte 150-199 (OPU)", true), H2_KL_ANZAHL_KONTAKTE_200_PLUS(
					H2_KL, "Anzahl Kontakte 200+ (OPU)", true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_0_9(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 0-9 (OPU)",
					true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_10_19(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 10-19 (OPU)",
					true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_20_29(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 20-29 (OPU)",
					true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_30_39(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 30-39 (OPU)",
					true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_40_49(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 40-49 (OPU)",
					true), H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_50_PLUS(
					H2_KL, "Anzahl Kontakte mit multipler Nummer 50+ (OPU)",
					true), H2_KL_SUCHFELD_IN_ALLE_KONTAKTE_GEOFFNET(H2_KL,
					"Suchfeld öffnen (Alle Kontakte)"), H2_KL_SUCHFELD_IN_ZULETZT_KONTAKTE_GEOFFNET(
					H2_KL, "Suchfeld öffnen (Zuletzt Kontakte)"), H2_KL_REFRESH_ALLE_KONTAKTE_SWIPE(
					H2_KL,
					"Kontaktliste manuell aktualisieren (Swipe, Alle Kontakte)"), H2_KL_REFRESH_ZULETZT_KONTAKTE_SWIPE(
					H2_KL,
					"Kontaktliste manuell aktualisieren (Swipe, Zuletzt Kontakte)"), H2_KL_REFRESH_ALLE_KONTAKTE_ACTIONBAR(
					H2_KL,
					"Kontaktliste manuell aktualisieren (ActionBar, Alle Kontakte)"), H2_KL_REFRESH_ZULETZT_KONTAKTE_ACTIONBAR(
					H2_KL,
					"Kontaktliste manuell aktualisieren (ActionBar, Zuletzt Kontakte)"), H2_KL_REGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT(
					H2_KL, "registrierten Kontakt klicken (Alle Kontakte)"), H2_KL_REGISTRIERTEN_KONTAKT_IN_ZULETZT_KONTAKTE_ANGEKLICKT(
					H2_KL, "registrierten Kontakt klicken (Zuletzt Kontakte)"), H2_KL_UNREGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT(
					H2_KL, "unregistrierten Kontakt klicken (Alle Kontakte)"), H2_KL_UNBEKANNTEN_KONTAKT_IN_ZULETZT_KONTAKTE_ANGEKLICKT(
					H2_KL, "unbekannten Kontakt klicken (Zuletzt Kontakte)"),

			// H2_KD
			H2_KD_GELD_SENDEN_BUTTON(H2_KD, "Geld senden Button klicken"), H2_KD_GELD_ANFORDERN_BUTTON(
					H2_KD, "Geld anfordern Button klicken"), H2_KD_TRANSAKTION_OEFFNEN(
					H2_KD, "Transaktion öffnen"),

			// H2_TF
			H2_TF_KAMERA_BENUTZT(H2_TF, "Kamera benutzen"), H2_TF_GALERIE_BENUTZT(
					H2_TF, "Galerie benutzen"), H2_TF_ANFORDERN_REGISTRIERT(
					H2_TF, "Transaktion (anfordern, registriert)"), H2_TF_SENDEN_REGISTRIERT(
					H2_TF, "Transaktion (senden, registriert)"), H2_TF_IBAN_ANFORDERN(
					H2_TF, "Transaktion (IBAN anfordern)"), H2_TF_IBAN_ERNEUT_ANFORDERN(
					H2_TF, "Transaktion (IBAN erneut anfordern)"), H2_TF_SENDUNG_FREIGEBEN(
					H2_TF, "Transaktion (Sendung freigeben)"), H2_TF_EINLADEN(
					H2_TF, "Transaktion (einladen)"), H2_TF_ANFORDERUNG_ANNEHMEN(
					H2_TF, "Transaktion (Anforderung annehmen)"), H2_TF_ANFORDERUNG_ABLEHNEN(
					H2_TF, "Transaktion (Anforderung ablehnen)"), H2_TF_ANTWORTEN(
					H2_TF, "Transaktion (antworten)"), H2_TF_TRANSAKTION_GESENDET(
					H2_TF, "Transaktion (alle)"), H2_TF_TRANSAKTION_MIT_NACHRICHT(
					H2_TF, "Transaktion mit Nachricht"), H2_TF_TRANSAKTION_MIT_BILD(
					H2_TF, "Transaktion mit Bild"), H2_TF_TRANSAKTION_UNTER_30_EURO(
					H2_TF, "Transaktion unter 30€"), H2_TF_TRANSAKTION_UEBER_30_EURO(
					H2_TF, "Transaktion über 30€"),

			// H2_EI
			H2_EI_KONTO_GEAENDERT(H2_EI, "Konto ändern"), H2_EI_KONTOAENDERUNG_VERWERFEN(
					H2_EI, "Kontoänderung verwerfen"), H2_EI_TELEFONNUMMER_GEAENDERT(
					H2_EI, "Telefonnummer ändern"), H2_EI_PUBLIC_FOR_ALL_EIN(
					H2_EI, "Sichtbar für alle (ein, OPU)", true), H2_EI_PUBLIC_FOR_ALL_AUS(
					H2_EI, "Sichtbar für alle (aus, OPU)", true), H2_EI_MINDESTENS_EIN_KONTAKT_BLOCKIERT(
					H2_EI,
					"mind. 1 Kontakt blockieren (OPU)", true), H2_EI_DEREGESTRIEREN(
					H2_EI, "Deregistrieren"), H2_EI_STAGE_CHANGED(H2_EI,
					"Kwitt Server gewecheselt (Test<>Live)"), H2_EI_STAGE_CHANGE_VERWORFEN(
					H2_EI, "Kwitt Serverwechsel verworfen (Test<>Live)"), H2_EI_DEREGISTRIERUNG_VERWORFEN(
					H2_EI, "Deregistrierung verwerfen"),

			/**
			 * The category comes from the constant passed in, not from the name prefix. These two
			 * H2_EI_ entries therefore report "Kwitt - global" (from H2_GL), H2_ZAHLUNG_EINREICHEN
			 * reports "Kwitt - Transferbereich" (from H2_TF), and the following IB_ beacon entries
			 * report "Postfach" (from PF). Renaming a constant does not move it into another
			 * category; only changing the argument does.
			 */
			H2_EI_PUSHNACHRICHT_EMPFANGEN(H2_GL,
					"Push-Nachricht empfangen (H2H)"), H2_EI_AUF_PUSHNACHRICHT_GEKLICKT(
					H2_GL, "Push-Nachricht klicken (H2H)"), H2_ZAHLUNG_EINREICHEN(
					H2_TF, "Kwitt Zahlung einreichen (DKHHU)"),
			// The beacon notification shown (BeaconService).
			IB_PUSH_EMPFANGEN(PF, "Push-Nachricht empfangen (Beacon)"),
			// The beacon setting switched on or off (BeaconConfiguration).
			IB_BEACON_NUTZUNG_AN(PF, "Beacon-Nutzung an"), IB_BEACON_NUTZUNG_AUS(PF, "Beacon-Nutzung aus"),

			// Gini
			GN_OB_START(GN, "Onboarding start"), GN_OB_FINISH(GN,
					"Onboarding beenden"), GN_CS_TAKE_PICTURE(GN,
					"Foto machen"), GN_CS_HELP(GN, "Kamera Hilfe"), GN_CS_EXIT(
					GN, "Kamera Beenden"), GN_RS_BACK(GN, "Review zurueck"), GN_RS_NEXT(
					GN, "Review naechstes"), GN_AS_CANCEL(GN,
					"Analyse abbrechen"), GN_AS_RETRY(GN,
					"Analyse wiederholen"), GN_AS_ERROR(GN, "Analyse Fehler"),

			// Merkzettel
			MZ_QA_WIDGET(MZ,
					"Merkzettel mittels Startseiten-QuickAction geöffnet (Widget auf Startseite)"), MZ_QA_NO_WIDGET(
					MZ,
					"Merkzettel mittels Startseiten-QuickAction geöffnet (Kein Widget auf Startseite)"), MZ_MENU_WIDGET(
					MZ, "Merkzettel vom Menü aus geöffnet (Widget auf Startseite)"), MZ_MENU_NO_WIDGET(
					MZ, "Merkzettel vom Menü aus geöffnet (Kein Widget auf Startseite)"), MZ_WIDGET(
					MZ, "Merkzettel mittels Startseiten-Widget geöffnet"),

			// Legitimation
			GX_LEGITIMATION_VIDEO(OB,
					"Legitimation auswählen | S Videolegitimation"), GX_LEGITIMATION_EID(
					OB, "Legitimation auswählen | eID Service"),

			// Card Control
			CC_START_FROM_QUICK_LAUNCH(CC,
					"Card Control von Schnellzugriff aufgerufen"), CC_START_FROM_SERVICES(
					CC,
					"Card Control von Einstieg unter Services aufgerufen"),

			// sustainability
			SU_START_FROM_QUICK_LAUNCH(SU,
					"Sustainability von Schnellzugriff aufgerufen"),
			/**
			 * The category here is also taken from SU, so this entry reports "Sustainability" even
			 * though its action text refers to Nutzerverwaltung. Only the action string tells it
			 * apart from SU_START_FROM_QUICK_LAUNCH. Moving it into its own category would need a
			 * new category constant declared above this line.
			 */
			UM_START_FROM_QUICK_LAUNCH(SU,
					"Nutzerverwaltung von Schnellzugriff aufgerufen"),
			/**
			 * This entry pairs with SU_START_FROM_QUICK_LAUNCH. Both report category
			 * "Sustainability", and only their action text shows which entry point was used.
			 */
			SU_START_FROM_SERVICES(SU,
					"Sustainability von Einstieg unter Services aufgerufen"),

			// Systemmeldung Wartung
			WARTUNG_NOTIFICATION_CLOSED_ACCOUNTLIST(WARTUNG, "Wartung schließen (Finanzübersicht)"),
			/**
			 * The WARTUNG entries refer to the WARTUNG category constant from the consolidated
			 * block near the top. All four therefore report category "Wartungsarbeiten". Their
			 * action text records whether the notice was closed or expanded, and on which list it
			 * was shown.
			 */
			WARTUNG_NOTIFICATION_SHOW_MORE_ACCOUNTLIST(WARTUNG, "Wartung Details (Finanzübersicht)"),

			/**
			 * The same two actions exist for the turnover list. They differ from the account-list
			 * pair above only in the parenthesised suffix of the action text, so that suffix is
			 * what keeps the four events apart in the reported data.
			 */
			WARTUNG_NOTIFICATION_CLOSED_TURNOVERLIST(WARTUNG, "Wartung schließen (Umsatzliste)"),
			/**
			 * The semicolon after the last constant ends the constant list. It is required before
			 * the fields and constructors below, and any new constant has to go before it.
			 */
			WARTUNG_NOTIFICATION_SHOW_MORE_TURNOVERLIST(WARTUNG, "Wartung Details (Umsatzliste)");

	/**
	 * Every constructor assigns this field, so no constant is left without a category. Action
	 * constants copy the string of the referenced constant while the enum is being initialised.
	 * For that reason the referenced constant must be declared above the one using it: Java
	 * rejects a forward reference by simple name in these initialisers. For all shown constants
	 * the value is a non-null literal.
	 */
	private final String category;
	/**
	 * This stays null for the category constants, because the single-argument constructor never
	 * sets it. It holds text only for constants built with one of the two constructors that take
	 * an action.
	 */
	private String action;
	/**
	 * This defaults to false, and only the three-argument constructor changes it. In the shown
	 * constants, exactly the entries whose action text contains "OPU" pass true. These are the
	 * PI_..._OPU entries, the H2_GL ERSTMALIG entries, the H2_KL contact-count buckets,
	 * H2_EI_PUBLIC_FOR_ALL_EIN/AUS and H2_EI_MINDESTENS_EIN_KONTAKT_BLOCKIERT. Every other action
	 * constant keeps false.
	 */
	private boolean trackOncePerUser = false;

	/**
	 * Builds an action constant that belongs to the category of the given constant. It reads the
	 * category through getCategory, so if the argument is itself an action constant, its copied
	 * category is passed on. Example: ST_UEBERWEISUNG(ST, "Schaltfläche 'Überweisen'
	 * (Startseite)") gets category "Startseite", that action, and trackOncePerUser false from the
	 * field default.
	 */
	private TrackingEvent(TrackingEvent trackingEvent, String action) {
		this.category = trackingEvent.getCategory();
		this.action = action;
	}

	/**
	 * Same as the two-argument constructor, but it also sets the once-per-user flag from the third
	 * argument. Example: H2_KL_ANZAHL_KONTAKTE_0_49(H2_KL, "Anzahl Kontakte 0-49 (OPU)", true)
	 * gets category "Kwitt - Kontaktliste", that action, and trackOncePerUser true. Passing false
	 * here behaves exactly like the two-argument form.
	 */
	private TrackingEvent(TrackingEvent trackingEvent, String action,
			boolean trackOncePerUser) {
		this.category = trackingEvent.getCategory();
		this.action = action;
		this.trackOncePerUser = trackOncePerUser;
	}

	/**
	 * Builds a category constant: it stores only the label, so action stays null and
	 * trackOncePerUser stays false. Example: KSP("Kartensperre") has category "Kartensperre" and
	 * no action. Its job is to act as the category source for the action constants that name it.
	 */
	private TrackingEvent(String category) {
		this.category = category;
	}

	/**
	 * Returns null for every constant built from a category string alone, such as ST or WARTUNG.
	 * Code that needs an action label should therefore pass action constants, or handle null.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Returns the label stored at construction. For category constants this is their own literal;
	 * for action constants it is the copy taken from the referenced constant. It is non-null for
	 * every shown constant.
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * True only for the constants built with the three-argument constructor and a true argument.
	 * It is false for every category constant and for every action constant built with the
	 * two-argument constructor.
	 */
	public boolean isTrackOncePerUser() {
		return trackOncePerUser;
	}
}
