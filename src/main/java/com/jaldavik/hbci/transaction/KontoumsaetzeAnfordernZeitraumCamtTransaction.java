/*
 * Requests an account's turnovers for a date range as camt data and derives the account balance
 * from them. createRequestSegment builds the HKCAZ request from the bank parameter data (BPD), the
 * model and the account. addResponseSegment collects HICAZ answers and passes their not-booked and
 * booked camt blocks to the camt052 parser, which writes turnovers through the shared
 * TurnoverWriter. processResponse then takes the balances the parser found. execute runs the
 * exchange in its own dialog or under a compound parent, and sends a separate balance request when
 * no balance arrived. executionWillStart must run first, because it sets the connector that
 * execute reads and initialises the writer.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.CompoundTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KontoumsaetzeAnfordernZeitraumCamtModel;
import com.jaldavik.hbci.model.KontoumsaetzeRueckmeldenZeitraumCamtModel;
import com.jaldavik.hbci.model.KontoverbindungInternationalModel;
import com.jaldavik.kxml2.io.KXmlParser;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.Camt052ParserException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.Segment;
import hbci.parser.camt.KXmlCamt052Parser;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.Saldo1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.requestsegments.HKCAZ;
import hbci.parser.requestsegments.HKCAZ1;
import hbci.parser.segments.HICAZ;
import hbci.parser.segments.HICAZS;
import hbci.parser.segments.HISAL;
import hbci.parser.segments.HISAL4;
import hbci.parser.segments.HISAL5;
import hbci.parser.segments.HISAL6;
import hbci.parser.segments.HISPAS;
import hbci.parser.types.HbciDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import app.strings.O;

public class KontoumsaetzeAnfordernZeitraumCamtTransaction extends
        OptionalTransaction {

    /**
     * Used as the key when looking up this transaction's parameter segment in the BPD.
     */
    public static final String GV_KENNUNG = "CAZ";
    public static final int NO_TAN_PERIOD = -89;

    private KontoumsaetzeAnfordernZeitraumCamtModel model;

    private TurnoverWriter turnoverWriter;
    private KXmlCamt052Parser camt052Parser;

    /**
     * When true, execute sends a follow-up balance request if neither the camt data nor anything
     * else set a balance; the four-argument constructor passes true.
     */
    private boolean executeSaldoTransactionIfNoSaldoReceived;

    /**
     * Set once an HICAZ answer carries not-booked camt data; processResponse counts the parser's
     * current balance as the not-booked balance only when this is true.
     */
    private boolean notBookedTurnoversFound = false;

    /**
     * Booked balance, taken from the parser's end balance in processResponse or from an HISAL
     * answer in processHKSAL; null here is what triggers the follow-up request in execute.
     */
    private Saldo1 saldo = null;
    private Saldo1 saldoNotBookedTurnovers = null;
    /**
     * Only read and written through its accessors in this class.
     */
    private Saldo1 saldoTurnovers = null;

    public KontoumsaetzeAnfordernZeitraumCamtTransaction(Benutzer user,
            HbciAccount account,
            KontoumsaetzeAnfordernZeitraumCamtModel model,
            TurnoverWriter turnoverWriter) {
        this(user, account, model, turnoverWriter, true);
    }

    public KontoumsaetzeAnfordernZeitraumCamtTransaction(Benutzer user,
            HbciAccount account,
            KontoumsaetzeAnfordernZeitraumCamtModel model,
            TurnoverWriter turnoverWriter,
            boolean executeSaldoTransactionIfNoSaldoReceived) {
        super(user, account, null);
        this.model = model;
        // A null model is replaced by a fresh default model, so later code can use the model
        // without null checks.
        if (model == null) {
            this.model = new KontoumsaetzeAnfordernZeitraumCamtModel();
        }
        this.turnoverWriter = turnoverWriter;
        this.executeSaldoTransactionIfNoSaldoReceived =
                executeSaldoTransactionIfNoSaldoReceived;
        // The parser keeps the writer passed here; setTurnoverWriter creates it anew.
        camt052Parser =
                new KXmlCamt052Parser(new KXmlParser(), this.turnoverWriter);
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKCAZ";
    }

    @Override
    public String getParameterChallengeKlasse(int lowerBounds) {
        return "";
    }

    @Override
    public String getChallengeClass(int lowerBounds) {
        return "99";
    }

    @Override
    public String getAmountForChallenge() {
        return "";
    }

    /**
     * Returns null when the BPD has no parameter segment for this transaction, so nothing is sent;
     * otherwise it returns the filled HKCAZ1 segment as text.
     */
    public String createRequestSegment(int segmentNummer) {
        HICAZS bpd =
                (HICAZS) benutzer.getBpdUpdHandler().getBpdSegment(
                        getGvKennung());
        if (bpd == null) {
            return null;
        }
        HKCAZ camtSegment = new HKCAZ1();

        KontoverbindungInternational1 kontoverbindungInternational =
                new KontoverbindungInternational1();
        // An international account connection from the model overrides the account's own BIC and
        // IBAN.
        if (model.getKontoverbindungInternational() == null) {
            kontoverbindungInternational.bic = hbciAccount.bic;
            kontoverbindungInternational.iban = hbciAccount.iban;
        } else {
            KontoverbindungInternationalModel model1 =
                    model.getKontoverbindungInternational();
            kontoverbindungInternational.bic = model1.getBic();
            kontoverbindungInternational.iban = model1.getIban();
        }

        HISPAS hispas = (HISPAS) benutzer.bpdUpdHandler.getBpdSegment("SPA");
        /*
         * Nationale Kontoverbindung nur mitschicken, wenn laut HISPAS erlaubt
         */
        if (hispas != null
                && hispas.parameterSEPAKontoverbindungAnfordern != null
                && hispas.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {
            kontoverbindungInternational.kontoDepotnummer =
                    hbciAccount.kontoNr;
            kontoverbindungInternational.unterkontomerkmal =
                    hbciAccount.unterkontomerkmal;
            kontoverbindungInternational.kreditinstitutscode =
                    new Kreditinstitutskennung1();
            kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode =
                    hbciAccount.blz;
            kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen =
                    hbciAccount.laenderKennzeichen;
        }

        camtSegment.kontoverbindungInternational =
                kontoverbindungInternational;

        // The model is initialised from the BPD before the supported camt messages and the
        // all-accounts flag are read from it, so those values reflect the bank's parameters.
        model.initFromBpd(bpd);

        camtSegment.unterstuetzteCamtMessages =
                model.getUnterstuetzteCamtMessages();
        camtSegment.alleKonten = model.getAlleKonten();

        // Today at midnight; the end of the allowed window that the from-date is checked against.
        Calendar bisDate = Calendar.getInstance();
        bisDate.set(Calendar.HOUR_OF_DAY, 0);
        bisDate.set(Calendar.MINUTE, 0);
        bisDate.set(Calendar.SECOND, 0);
        bisDate.set(Calendar.MILLISECOND, 0);

        int speicherzeitraum = bpd.parameter.speicherzeitraum;
        // A from-date is sent only when the model has one and the BPD storage period is positive;
        // otherwise the request carries no from-date.
        if (model.getVonDatum() != null && speicherzeitraum > 0) {
            Calendar vonDate = Calendar.getInstance();
            vonDate.set(Calendar.YEAR, model.getVonDatum().get(Calendar.YEAR));
            vonDate.set(Calendar.MONTH,
                    model.getVonDatum().get(Calendar.MONTH));
            vonDate.set(Calendar.DAY_OF_MONTH, model.getVonDatum().get(
                    Calendar.DAY_OF_MONTH));
            vonDate.set(Calendar.HOUR_OF_DAY, 0);
            vonDate.set(Calendar.MINUTE, 0);
            vonDate.set(Calendar.SECOND, 0);
            vonDate.set(Calendar.MILLISECOND, 0);

            // Both values are milliseconds, despite the name diffDays. Example: a storage period
            // of 90 gives 90 * 86,400,000 = 7,776,000,000 ms, and the long factors keep the
            // product from overflowing int. A from-date 120 days back exceeds this, so it becomes
            // today minus 90 days; a from-date after today is moved to that same start of the
            // window.
            long diffDays = (bisDate.getTime().getTime() - vonDate.getTime().getTime());
            long durationSpeicherzeitraum =
                    (speicherzeitraum * 24L * 3600L * 1000L);

            if (vonDate.after(bisDate)
                    || (diffDays) > (durationSpeicherzeitraum)) {
                vonDate.setTime(new Date(bisDate.getTime().getTime()
                        - (durationSpeicherzeitraum)));
                // The clamped date is written back into the model, so getVonDatum returns the date
                // actually sent.
                model.setVonDatum(vonDate);
            }
            camtSegment.vonDatum = model.getVonDatum();
        }
        camtSegment.bisDatum = model.getBisDatum();
        camtSegment.maxAnzahlEintraege = model.getMaxAnzahlEintraege();
        // Continuation point held by the superclass, sent so the bank can resume a split answer.
        camtSegment.aufsetzpunkt = aufsetzpunkt;
        camtSegment.segmentNummer = segmentNummer;

        return camtSegment.toString();
    }

    /**
     * Only HICAZ segments are kept and parsed; other segments are ignored. A user abort raised
     * while parsing is swallowed here, and processResponse checks the parser's abort flag instead.
     */
    public void addResponseSegment(Segment segment) throws HbciException {
        if (segment instanceof HICAZ) {
            responseSegments.addElement(segment);
            try {
                processResponseSegment((HICAZ) segment);
            } catch (UserAbortException e) {
                /* ignored */
            }
        }
    }

    private void processResponseSegment(HICAZ segment)
            throws UserAbortException, HbciException, Camt052ParserException {

        // Within one segment the not-booked block is parsed before the booked block, and both go
        // through the same parser and writer.
        if (segment != null) {
            KontoumsaetzeRueckmeldenZeitraumCamtModel model =
                    new KontoumsaetzeRueckmeldenZeitraumCamtModel();
            model.initWithSegment(segment);

            if ((model.getNichtGebuchteCamtUmsaetze() != null)
                    && (camt052Parser != null)) {
                if (executingConnector != null
                        && executingConnector.getStatusListener() != null
                        && executingConnector.getStringResourceProvider() != null) {
                    String str =
                            executingConnector.getStringResourceProvider().getStringResource(
                                    "bearbeiten.umsaetze");
                    executingConnector.getStatusListener().statusChanged(str,
                            hbciAccount);
                }
                // The flag is set before parsing, so it stays set even if parsing of this block
                // fails.
                notBookedTurnoversFound = true;
                camt052Parser.parseNichtGebuchteUmsaetzeHICAZResult(model.getNichtGebuchteCamtUmsaetze());
            }

            if ((model.getGebuchteCamtUmsaetze() != null)
                    && (camt052Parser != null)) {
                if (executingConnector != null
                        && executingConnector.getStatusListener() != null
                        && executingConnector.getStringResourceProvider() != null) {
                    String status =
                            executingConnector.getStringResourceProvider().getStringResource(
                                    "bearbeiten.umsaetze");
                    executingConnector.getStatusListener().statusChanged(status,
                            hbciAccount);
                }
                camt052Parser.parseGebuchteUmsaetzeHICAZResult(model.getGebuchteCamtUmsaetze());
            }
        }
    }

    /**
     * If the parser was not aborted, its end balance becomes the account balance and the writer is
     * told the account is finished. After an abort the writer is not finished and the account's
     * kontobezogeneErweiterung is cleared to an empty string.
     */
    public void processResponse() {
        if (!camt052Parser.isAbort()) {
            if (camt052Parser.endSaldo != null) {
                saldo = camt052Parser.endSaldo;
                hbciAccount.setSaldo(saldo);
            }

            if (notBookedTurnoversFound && (camt052Parser.currSaldo != null)) {
                saldoNotBookedTurnovers = camt052Parser.currSaldo;
            } else {
                saldoNotBookedTurnovers = null;
            }
            turnoverWriter.processFinished(hbciAccount);
        } else
            hbciAccount.kontobezogeneErweiterung = "";
    }

    /**
     * Returns an empty vector when the transaction status is 2, and null for any other status.
     */
    public Vector getResults() {
        if (getTxStatus() == 2) {
            return new Vector();
        } else {
            return null;
        }
    }

    public void writeStatus() {
        if (executingConnector != null
                && executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {
            String str =
                    executingConnector.getStringResourceProvider().getStringResource(
                            "abholen.umsaetze");
            executingConnector.getStatusListener().statusChanged(str,
                    hbciAccount);
        }
    }

    public Vector<Segment> getResponseSegments() {
        return responseSegments;
    }

    /**
     * Stores the connector that execute and the status messages need, and initialises the writer
     * for this account before any response is parsed.
     */
    public void executionWillStart(Connector executingConnector) {
        super.executionWillStart(executingConnector);
        this.executingConnector = executingConnector;
        turnoverWriter.init(hbciAccount);
    }

    /**
     * Without a parent, the transaction opens its own dialog, runs itself and closes the dialog at
     * the end. With a CompoundTransaction parent, the superclass runs it inside the parent's
     * dialog. Any other parent skips that step, and only the follow-up balance request may still
     * run.
     */
    public void execute(Banking banking) throws UserAbortException,
            HbciException, HTTPError, SCSException {
        if (parent == null) {
            banking.startDialog(benutzer, hbciAccount, pin);
            banking.executeGV(this, false);
        } else {
            if (parent instanceof CompoundTransaction) {
                super.execute(banking);
            }
        }

        // The follow-up needs no balance yet, neither the connector nor this transaction at status
        // 3, no user abort, and the flag enabled. It reads executingConnector, so
        // executionWillStart must have run.
        if (saldo == null
                && executingConnector.status != 3
                && getTxStatus() != 3 && !isUserAbort()
                && executeSaldoTransactionIfNoSaldoReceived) {
            // Kein Saldo erhalten: Saldo per HKSAL nachfordern
            SaldoTransaction transaction =
                    new SaldoTransaction(benutzer, hbciAccount);
            // The balance request runs as a child of this transaction, with status 1 while it runs
            // and 2 afterwards, and reuses the current dialog.
            transaction.setParent(this);
            transaction.setTxStatus(1);
            transaction.execute(banking);
            transaction.setTxStatus(2);

            processHKSAL(transaction);
        }

        // The dialog is closed only when this method opened it.
        if (parent == null) {
            banking.endDialog(false);
        }
    }

    /**
     * Uebernimmt den Saldo aus der Antwort der Saldoabfrage (HISAL).
     * 
     * @param transaction
     */
    private void processHKSAL(SaldoTransaction transaction) {
        // Scans the balance answer's segments; each segment with the matching code overwrites
        // saldo, so the last one wins. The field used depends on the segment version. Versions 3
        // to 5 take gebuchterSaldo1, and versions 6 to 8 take gebuchterSaldo2 with the date of the
        // booking timestamp. Versions 4 and 5 take the booking date when one is present.
        Vector<Segment> segs = transaction.getResponseSegments();

        if (segs != null) {
            HISAL hisalMessage;
            HISAL4 hisalMessageLast;

            Enumeration<Segment> segsEnum = segs.elements();
            while (segsEnum.hasMoreElements()) {
                Segment segment = segsEnum.nextElement();

                if (O.a(7019).equals(segment.segmentKennung)) {
                    switch (segment.segmentVersion) {
                        case 3:
                        case 4:
                            hisalMessage = (HISAL) segment;
                            saldo = hisalMessage.gebuchterSaldo1;
                            if (segment.segmentVersion == 4) {
                                hisalMessageLast = (HISAL4) segment;
                                HbciDate datum =
                                        hisalMessageLast.buchungsdatumDesSaldos;
                                if (datum != null) {
                                    saldo.datum = datum;
                                }
                            }

                            break;
                        case 5:
                            HISAL5 hisalMessageExt = (HISAL5) segment;
                            saldo = hisalMessageExt.gebuchterSaldo1;
                            HbciDate datum =
                                    hisalMessageExt.buchungsdatumDesSaldos;
                            if (datum != null) {
                                saldo.datum = datum;
                            }
                            break;
                        case 6:
                        case 7:
                        case 8:
                            HISAL6 hisal6Message = (HISAL6) segment;
                            saldo = hisal6Message.gebuchterSaldo2;
                            Timestamp1 rueckgemeldeterSaldo =
                                    hisal6Message.buchungszeitpunkt;
                            if (rueckgemeldeterSaldo != null) {
                                saldo.datum = rueckgemeldeterSaldo.datum;
                            }
                            break;
                    }
                    // Debit balances are stored negative. Example: wert 150.00 with indicator D
                    // becomes -150.00, while any other indicator leaves the value unchanged.
                    if (saldo.sollHabenKennzeichen.equals("D")) {
                        saldo.wert = saldo.wert.negated();
                    }
                }

            }
        }
    }

    /**
     * The abort flag is also passed to the parser, which processResponse later checks through
     * isAbort.
     */
    public void setUserAbort(boolean userAbort) {
        super.setUserAbort(userAbort);
        if (camt052Parser != null) {
            camt052Parser.setAbort(userAbort);
        }
    }

    public TurnoverWriter getTurnoverWriter() {
        return turnoverWriter;
    }

    /**
     * The new parser starts without the balances the old parser found, so a writer should be set
     * before responses arrive.
     */
    public void setTurnoverWriter(TurnoverWriter turnoverWriter) {
        this.turnoverWriter = turnoverWriter;
        camt052Parser =
                new KXmlCamt052Parser(new KXmlParser(), this.turnoverWriter);
    }

    public Calendar getVonDatum() {
        return model.getVonDatum();
    }

    public void setVonDatum(Calendar vonDatum) {
        model.setVonDatum(vonDatum);
    }

    public Calendar getBisDatum() {
        return model.getBisDatum();
    }

    public void setBisDatum(Calendar bisDatum) {
        model.setBisDatum(bisDatum);
    }

    /**
     * A null flag in the model is reported as false.
     */
    public boolean isAlleKonten() {
        boolean alleKonten = false;
        if (model.getAlleKonten() != null) {
            alleKonten = model.getAlleKonten();
        }
        return alleKonten;
    }

    public void setAlleKonten(boolean alleKonten) {
        model.setAlleKonten(alleKonten);
    }

    /**
     * A null maximum in the model is reported as 0.
     */
    public int getMaximaleAnzahlEintraege() {
        return (model.getMaxAnzahlEintraege() == null ? 0 : model.getMaxAnzahlEintraege().intValue());
    }

    public void setMaximaleAnzahlEintraege(int maxAnzahlEintraege) {
        model.setMaxAnzahlEintraege(maxAnzahlEintraege);
    }

    public boolean isNotBookedTurnoversFound() {
        return notBookedTurnoversFound;
    }

    public void setNotBookedTurnoversFound(boolean notBookedTurnoversFound) {
        this.notBookedTurnoversFound = notBookedTurnoversFound;
    }

    public Saldo1 getSaldo() {
        return saldo;
    }

    public void setSaldo(Saldo1 saldo) {
        this.saldo = saldo;
    }

    public Saldo1 getSaldoNotBookedTurnovers() {
        return saldoNotBookedTurnovers;
    }

    public void setSaldoNotBookedTurnovers(Saldo1 saldoNotBookedTurnovers) {
        this.saldoNotBookedTurnovers = saldoNotBookedTurnovers;
    }

    public Saldo1 getSaldoTurnovers() {
        return saldoTurnovers;
    }

    public void setSaldoTurnovers(Saldo1 saldoTurnovers) {
        this.saldoTurnovers = saldoTurnovers;
    }

}
