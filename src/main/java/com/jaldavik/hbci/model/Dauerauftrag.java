/*
 * Model of a standing order, filled either from a HIDAB or HIDAA response segment, whose fields
 * are copied in the same way, or from a SEPA standing order that is only wrapped. Schedule details
 * and suspension data sit in inner classes that copy the matching parser groups and keep default
 * values when the group is null. Account, amount and purpose fields refer to the parser objects
 * themselves rather than to copies.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;
import hbci.parser.segments.HIDAA;
import hbci.parser.segments.HIDAB;

import java.util.Calendar;

public class Dauerauftrag {
    public Kontoverbindung kontoverbindungAuftraggeber;

    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public Betrag1 betrag;

    /**
     * -1 marks a key that was not set, as left by the no-argument and SEPA constructors; the
     * segment constructors overwrite both keys.
     */
    public int textschluessel = -1;

    public int textschluesselErgaenzung = -1;

    public Verwendungszweck verwendungszweck;

    public Calendar ausfuehrungsdatum;

    public String auftragsidentifikation;

    public SepaTransferDauerauftrag sepaTransferDauerauftrag;

    public DauerauftragDetails dauerauftragDetails;

    public Aussetzung aussetzung;

    /**
     * Non-static inner class, so an instance needs an enclosing Dauerauftrag; the segment
     * constructors create it with the current object.
     */
    public class DauerauftragDetails {
        public static final String ZEITEINHEIT_WOECHENTLICH = "W";
        public static final String ZEITEINHEIT_MONATLICH = "M";

        public Calendar erstmaligeAusfuehrung;
        public String zeiteinheit;
        public int turnus;
        public int ausfuehrungstag;
        public Calendar letztmaligeAusfuehrung;

        public DauerauftragDetails(Dauerauftragdetails d) {

            // A null group leaves the dates and time unit null and the numbers 0, but still yields
            // an object, so dauerauftragDetails is non-null after segment construction.
            if (d == null) {
                return;
            }

            this.erstmaligeAusfuehrung = d.erstmaligeAusfuehrung;
            this.zeiteinheit = d.zeiteinheit;
            this.turnus = d.turnus;
            this.ausfuehrungstag = d.ausfuehrungstag;
            this.letztmaligeAusfuehrung = d.letztmaligeAusfuehrung;
        }

        public DauerauftragDetails() {
            super();
        }
    }

    public class Aussetzung {
        public boolean aussetzungJaehrlichWiederkehrend;

        public Calendar aussetzenVon;

        public Calendar aussetzenBis;

        public int anzahlAussetzungen;

        public BDecimal abweichenderBetragswert;

        public String abweichendeBetragswaehrung;

        public Aussetzung(hbci.parser.groups.Aussetzung a) {

            // As with the details, a null group leaves false, null and 0 defaults.
            if (a == null) {
                return;
            }

            this.aussetzungJaehrlichWiederkehrend = a.aussetzungJaehrlichWiederkehrend;
            this.aussetzenVon = a.aussetzenVon;
            this.aussetzenBis = a.aussetzenBis;
            this.anzahlAussetzungen = a.anzahlAussetzungen;
            // The deviating amount is split into value and currency only when present; otherwise
            // both stay null.
            if (a.abweichenderBetrag != null) {
                this.abweichenderBetragswert = a.abweichenderBetrag.wert;
                this.abweichendeBetragswaehrung = a.abweichenderBetrag.waehrung;
            }
        }

        public Aussetzung() {
            super();
        }
    }

    public Dauerauftrag() {
        super();
    }

    /**
     * The segment must be non-null, as its fields are read directly.
     */
    public Dauerauftrag(HIDAB da) {
        this.kontoverbindungAuftraggeber = da.kontoverbindungAuftraggeber;
        this.kontoverbindungEmpfaenger = da.kontoverbindungEmpfaenger;
        this.name1 = da.name1;
        this.name2 = da.name2;
        // From segment version 2 on both name lines are converted with HBCI.dtaus2hbci; lower
        // versions keep them as received.
        if (da.segmentVersion >= 2) {
            this.name1 = HBCI.dtaus2hbci(this.name1);
            this.name2 = HBCI.dtaus2hbci(this.name2);
        }
        this.betrag = da.betrag;
        this.textschluessel = da.textschluessel;
        this.textschluesselErgaenzung = da.textschluesselErgaenzung;
        this.verwendungszweck = da.verwendungszweck;
        this.ausfuehrungsdatum = da.ausfuehrungsdatum;
        this.auftragsidentifikation = da.auftragsidentifikation;
        this.dauerauftragDetails = new DauerauftragDetails(da.dauerauftragdetails);
        this.aussetzung = new Aussetzung(da.aussetzung);
    }

    /**
     * Same mapping as the HIDAB constructor, applied to a HIDAA segment.
     */
    public Dauerauftrag(HIDAA da) {
        this.kontoverbindungAuftraggeber = da.kontoverbindungAuftraggeber;
        this.kontoverbindungEmpfaenger = da.kontoverbindungEmpfaenger;
        this.name1 = da.name1;
        this.name2 = da.name2;
        if (da.segmentVersion >= 2) {
            this.name1 = HBCI.dtaus2hbci(this.name1);
            this.name2 = HBCI.dtaus2hbci(this.name2);
        }
        this.betrag = da.betrag;
        this.textschluessel = da.textschluessel;
        this.textschluesselErgaenzung = da.textschluesselErgaenzung;
        this.verwendungszweck = da.verwendungszweck;
        this.ausfuehrungsdatum = da.ausfuehrungsdatum;
        this.auftragsidentifikation = da.auftragsidentifikation;
        this.dauerauftragDetails = new DauerauftragDetails(da.dauerauftragdetails);
        this.aussetzung = new Aussetzung(da.aussetzung);
    }

    /**
     * Only the SEPA field is set; all segment fields stay null and both text keys stay -1.
     */
    public Dauerauftrag(final SepaTransferDauerauftrag sepaTransferDauerauftrag) {
        this.sepaTransferDauerauftrag = sepaTransferDauerauftrag;
    }

}
