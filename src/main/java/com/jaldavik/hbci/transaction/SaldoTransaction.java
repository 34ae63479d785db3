/*
 * Fetches an account balance (HKSAL) and reads the bank's HISAL replies. createRequestSegment
 * takes the request version from the bank parameter segment stored under the GV code, fills in the
 * account in the form that version needs, and serialises the segment. addResponseSegment keeps
 * only HISAL segments. processResponse then copies the booked balance, its booking date and the
 * available, already used and credit-line amounts into fields read by the getters. alleKonten,
 * kontowaehrung and maximaleAnzahlEintraege must be set before the request is built, and the class
 * supplies no TAN challenge data.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.Saldo1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.requestsegments.HKSAL;
import hbci.parser.requestsegments.HKSAL3;
import hbci.parser.requestsegments.HKSAL4;
import hbci.parser.requestsegments.HKSAL5;
import hbci.parser.requestsegments.HKSAL6;
import hbci.parser.requestsegments.HKSAL7;
import hbci.parser.requestsegments.HKSAL8;
import hbci.parser.segments.HISAL;
import hbci.parser.segments.HISAL4;
import hbci.parser.segments.HISAL5;
import hbci.parser.segments.HISAL6;
import hbci.parser.segments.HISALS;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class SaldoTransaction extends OptionalTransaction {

    public static final String GV_KENNUNG = "SAL";
    /**
     * Sent as the all-accounts flag of the request; the default false leaves it off.
     */
    private boolean alleKonten = false;

    private String kontowaehrung;
    /**
     * -1 is what the request carries when setMaximaleAnzahlEintraege was never called.
     */
    private int maximaleAnzahlEintraege = -1;
    /**
     * Stays null until processResponse has handled a HISAL segment.
     */
    private Saldo1 saldo = null;
    private Betrag1 verfuegbarerBetrag;
    private Betrag1 bereitsVerfuegterBetrag;
    private Betrag1 kreditlinie;

    public SaldoTransaction(Benutzer benutzer, HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);
    }

    @Override
    public void addResponseSegment(Segment segment) {

        // Other segment types are dropped here, so processResponse only ever walks HISAL replies.
        if (segment instanceof HISAL)
            responseSegments.addElement(segment);
    }

    @Override
    public void processResponse() {

        if (responseSegments != null) {
            // If several HISAL segments arrive, each one overwrites the fields, so the values of
            // the last one remain.
            for (int i = 0; i < responseSegments.size(); i++) {
                Segment segment = responseSegments.elementAt(i);
                if ("HISAL".equals(segment.segmentKennung)) {
                    int segmentVersion = segment.segmentVersion;
                    HISAL hisal = (HISAL) segment;
                    // These three amounts come from the common HISAL fields for every version,
                    // before the version-specific handling of the balance.
                    verfuegbarerBetrag = hisal.verfuegbarerBetrag;
                    bereitsVerfuegterBetrag = hisal.bereitsVerfuegterBetrag;
                    kreditlinie = hisal.kreditlinie;
                    switch (segmentVersion) {
                    case 3:
                    case 4:
                        // Versions 3 and 4 share the balance field of the base HISAL. Only version
                        // 4 has a separate booking date, which replaces the balance's own date
                        // when it is present.
                        this.saldo = hisal.gebuchterSaldo1;
                        if (segmentVersion == 4) {
                            HISAL4 hisal4 = (HISAL4) segment;
                            HbciDate dateOfBooking = hisal4.buchungsdatumDesSaldos;
                            if (dateOfBooking != null)
                                this.saldo.datum = dateOfBooking;
                        }
                        break;
                    case 5:
                        HISAL5 hisal5 = (HISAL5) segment;
                        // Version 5 carries the balance and its booking date in HISAL5 fields.
                        this.saldo = hisal5.gebuchterSaldo1;
                        HbciDate dateOfBooking = hisal5.buchungsdatumDesSaldos;
                        if (dateOfBooking != null)
                            this.saldo.datum = dateOfBooking;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        // Versions 6 to 8 are all read through HISAL6, and only the date part of
                        // the booking timestamp is copied into the balance.
                        HISAL6 hisal6 = (HISAL6) segment;
                        this.saldo = hisal6.gebuchterSaldo2;
                        Timestamp1 dateAndTimeOfBooking = hisal6.buchungszeitpunkt;
                        if (dateAndTimeOfBooking != null)
                            this.saldo.datum = dateAndTimeOfBooking.datum;
                        break;
                    }
                    // A debit mark turns the value negative, so a balance of 250,00 marked D is
                    // stored as -250,00; any other mark keeps the sign.
                    if (saldo.sollHabenKennzeichen.equals("D")) {
                        saldo.wert = saldo.wert.negated();
                    }

                }

            }

        }
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        HISALS hisals = (HISALS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());
        // Without the bank's parameter segment for balances, no request is built and null is
        // returned.
        if (hisals == null) {
            return null;
        }

        // Kontoverbindung holen
        KontoverbindungInternational1 kontoverbindung = new KontoverbindungInternational1();

        kontoverbindung.bic = hbciAccount.bic;
        kontoverbindung.iban = hbciAccount.iban;
        kontoverbindung.kontoDepotnummer = hbciAccount.kontoNr;
        kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;
        Kreditinstitutskennung1 kreditinstitutskennung = new Kreditinstitutskennung1();
        kreditinstitutskennung.kreditinstitutscode = hbciAccount.blz;
        kreditinstitutskennung.laenderkennzeichen = StringTable.get(5);

        kontoverbindung.kreditinstitutscode = kreditinstitutskennung;

        HKSAL hksal = null;
        Kontoverbindung kontoverbindung2 = null;

        // The request version follows the bank parameter segment. Versions 3 and 4 use
        // Kontoverbindung1, version 5 uses Kontoverbindung2, and versions 6 to 8 use
        // Kontoverbindung3.
        if (hisals.segmentVersion == 3) {
            hksal = new HKSAL3();
            kontoverbindung2 = new Kontoverbindung1();
        } else if (hisals.segmentVersion == 4) {
            hksal = new HKSAL4();
            kontoverbindung2 = new Kontoverbindung1();
        } else if (hisals.segmentVersion == 5) {
            hksal = new HKSAL5();
            kontoverbindung2 = new Kontoverbindung2();
        } else if (hisals.segmentVersion == 6) {
            hksal = new HKSAL6();
            kontoverbindung2 = new Kontoverbindung3();
        } else if (hisals.segmentVersion == 7) {
            hksal = new HKSAL7(kontoverbindung);
            kontoverbindung2 = new Kontoverbindung3();
        } else if (hisals.segmentVersion == 8) {
            hksal = new HKSAL8(kontoverbindung);
            kontoverbindung2 = new Kontoverbindung3();
        }

        hksal.segmentNummer = segmentNummer;
        hksal.alleKonten = alleKonten;
        hksal.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
        // aufsetzpunkt is inherited state and is passed through unchanged.
        hksal.aufsetzpunkt = aufsetzpunkt;

        // The national account is filled once here and then attached with the cast that matches
        // the version chosen above.
        kontoverbindung2.kontoNummer = hbciAccount.kontoNr;
        kontoverbindung2.kreditinstitutscode = hbciAccount.blz;
        kontoverbindung2.laenderkennzeichen = hbciAccount.laenderKennzeichen;
        kontoverbindung2.unterkontomerkmal = hbciAccount.unterkontomerkmal;

        // Only versions 3 and 4 also carry the account currency.
        if (hksal.segmentVersion == 3) {
            ((HKSAL3) hksal).kontowaehrung = kontowaehrung;
            ((HKSAL3) hksal).kontoverbindungAuftraggeber = (Kontoverbindung1) kontoverbindung2;
        } else if (hksal.segmentVersion == 4) {
            ((HKSAL4) hksal).kontowaehrung = kontowaehrung;
            ((HKSAL4) hksal).kontoverbindungAuftraggeber = (Kontoverbindung1) kontoverbindung2;
        } else if (hksal.segmentVersion == 5) {
            ((HKSAL5) hksal).kontoverbindungAuftraggeber2 = (Kontoverbindung2) kontoverbindung2;
        } else if (hksal.segmentVersion == 6) {
            ((HKSAL6) hksal).kontoverbindungAuftraggeber3 = (Kontoverbindung3) kontoverbindung2;
        }

        return hksal.toString();
    }

    public boolean isAlleKonten() {
        return alleKonten;
    }

    public void setAlleKonten(boolean alleKonten) {
        this.alleKonten = alleKonten;
    }

    public String getKontowaehrung() {
        return kontowaehrung;
    }

    public void setKontowaehrung(String kontowaehrung) {
        this.kontowaehrung = kontowaehrung;
    }

    public int getMaximaleAnzahlEintraege() {
        return maximaleAnzahlEintraege;
    }

    public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege) {
        this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
    }

    public Saldo1 getSaldo() {
        return saldo;
    }

    @Override
    public void writeStatus() {
        // Reports the balance-fetch status text only when both a listener and a string provider
        // are available.
        if (executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("abholen.saldo"), hbciAccount);
    }

    public void setSaldo(Saldo1 saldo) {
        this.saldo = saldo;
    }

    public Betrag1 getVerfuegbarerBetrag() {
        return verfuegbarerBetrag;
    }

    public Betrag1 getBereitsVerfuegterBetrag() {
        return bereitsVerfuegterBetrag;
    }

    public Betrag1 getKreditlinie() {
        return kreditlinie;
    }

    /**
     * A balance query supplies no challenge data: the amount here and the parameter string below
     * are empty, and the class is fixed at 99.
     */
    @Override
    public String getAmountForChallenge() {
        return "";
    }

    @Override
    public String getChallengeClass(int segmentVersion) {
        return "99";
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKSAL";
    }

    @Override
    public String getParameterChallengeKlasse(int segmentVersion) {
        return "";
    }

}
