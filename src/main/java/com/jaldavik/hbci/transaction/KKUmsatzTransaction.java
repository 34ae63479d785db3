/*
 * Requests credit-card turnovers for one account and passes each returned entry to a
 * TurnoverWriter as soon as it arrives. createRequestSegment looks up the bank parameter segment
 * and fills a DKKKU2 request. It narrows the requested date range to what those parameters allow
 * and stores the narrowed dates back into the fields. The expected call order is
 * executionWillStart, which initialises the writer, then addResponseSegment for each reply
 * segment, which writes that segment's turnovers at once, then processResponse, which tells the
 * writer that processing is finished. Accepted replies also leave a balance and a card number for
 * getSaldo and getKreditkartenNummer.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KKTurnover;
import com.jaldavik.smob.connector.Connector;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Saldo2;
import hbci.parser.groups.UmsatzKreditkartenkonto2;
import hbci.parser.requestsegments.DKKKU2;
import hbci.parser.segments.DIKKU2;
import hbci.parser.segments.DIKKUS2;
import hbci.parser.types.HbciDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.strings.StringTable;

public class KKUmsatzTransaction extends TanBusinessTransaction
{
    public final static String GV_KENNUNG = "KKU";
    /**
     * Upper end of the requested range; when it is null the request carries no end date.
     * createRequestSegment may replace it with today.
     */
    private HbciDate bisDatum;
    /**
     * Sent as the maximum entry count only when the bank parameters allow it; it stays 0 until
     * setMaxTurnovers is called.
     */
    private int maxTurnovers;
    /**
     * Balance from the most recent accepted reply that carried one; a reply without a balance
     * keeps the previous value.
     */
    private Saldo2 mSaldo;
    private String mKKNummer;
    /**
     * Lower end of the requested range; when it is null the request carries no start date.
     * createRequestSegment may move it to the earliest day the bank still stores, so a later
     * getVonDatum returns the adjusted date. getVonDatum needs this field to be set.
     */
    private HbciDate vonDatum;
    /**
     * Cached by createRequestSegment; its period and entry-count flags decide which optional
     * request fields are filled.
     */
    DIKKUS2 bpdSegment = null;
    private TurnoverWriter turnoverWriter;

    /**
     * Konstruktor
     * 
     * @param benutzer
     * @param hbciAccount
     * @param turnoverWriter
     */
    public KKUmsatzTransaction(Benutzer benutzer, HbciAccount hbciAccount, TurnoverWriter turnoverWriter)
    {
        super(benutzer, hbciAccount, null);
        this.turnoverWriter = turnoverWriter;
    }

    public Calendar getVonDatum()
        {
           return vonDatum.getCalendar();
        }

    public void setVonDatum(final Calendar vonDatum)
        {
           this.vonDatum = new HbciDate(vonDatum);
        }

    public void setBisDatum(final Calendar bisDatum)
    {
        this.bisDatum = new HbciDate(bisDatum);
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // The bank parameters are looked up again on every call; when there is no entry for this
        // identifier, no request is built and null is returned.
        bpdSegment = (DIKKUS2) this.benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());
        if (bpdSegment == null)
        {
            return null;
        }

        DKKKU2 requestSegment = new DKKKU2();
        requestSegment.segmentNummer = segmentNummer;
        // The sender account group is filled for every computing-centre id except 8; the card
        // number below is set from the account number in all cases.
        if (benutzer.bank.hbciPtParameters.rzId != 8)
        {
            requestSegment.kontoverbindungAuftraggeber = new Kontoverbindung3();
            requestSegment.kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
            requestSegment.kontoverbindungAuftraggeber.laenderkennzeichen = hbciAccount.laenderKennzeichen;
            requestSegment.kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
        }
        requestSegment.kreditkartenNummer = hbciAccount.kontoNr;

        // Today at midnight is the reference point for both the storage-period check and the
        // end-date fallback.
        final Calendar currentDate = Calendar.getInstance();

        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        // Both dates are sent only when the bank allows a period; otherwise they are left out of
        // the request even if they were set.
        if ((vonDatum != null) && bpdSegment.parameterKreditkartenUmsaetze.angabeZeitraumErlaubt)
            {
                final int storageTimePeriod = bpdSegment.parameterKreditkartenUmsaetze.speicherzeitraum;
                // A storage period of zero or less turns the clamping off, and the start date is
                // sent as given.
                if (storageTimePeriod > 0)
                    {
                        // Copies only the day of vonDatum at midnight, so its time of day does not
                        // affect the difference.
                        final Calendar earliestCookedDate = Calendar.getInstance();
                        earliestCookedDate.set(Calendar.YEAR, this.vonDatum.getCalendar().get(Calendar.YEAR));
                        earliestCookedDate.set(Calendar.MONTH, this.vonDatum.getCalendar().get(Calendar.MONTH));
                        earliestCookedDate.set(Calendar.DAY_OF_MONTH, this.vonDatum.getCalendar().get(Calendar.DAY_OF_MONTH));
                        earliestCookedDate.set(Calendar.HOUR_OF_DAY, 0);
                        earliestCookedDate.set(Calendar.MINUTE, 0);
                        earliestCookedDate.set(Calendar.SECOND, 0);
                        earliestCookedDate.set(Calendar.MILLISECOND, 0);

                        final long deltaTime = currentDate.getTime().getTime() - earliestCookedDate.getTime().getTime();
                        // The multiplication runs in long because of the L suffix. Example: a
                        // 90-day period gives 7776000000 ms, and a start date 200 days before
                        // today gives a delta of 17280000000 ms. The delta is larger, so the start
                        // becomes today at midnight minus 90 days.
                        final long maxTimeDiff = storageTimePeriod * 86400000L;

                        // A start date in the future is handled like one that is too old and is
                        // also replaced by the earliest stored day.
                        if (vonDatum.getCalendar().after(currentDate) || (deltaTime > maxTimeDiff))
                            {
                                earliestCookedDate.setTime(new Date(currentDate.getTime().getTime() - maxTimeDiff));
                                this.vonDatum = new HbciDate(earliestCookedDate);
                            }
                    }
                // The possibly adjusted start date is sent and also kept in the field.
                requestSegment.vonDatum = vonDatum;
            }
        if ((bisDatum != null) && bpdSegment.parameterKreditkartenUmsaetze.angabeZeitraumErlaubt)
            {
                final Calendar bisDatumDate = Calendar.getInstance();
                bisDatumDate.set(Calendar.YEAR, this.bisDatum.getCalendar().get(Calendar.YEAR));
                bisDatumDate.set(Calendar.MONTH, this.bisDatum.getCalendar().get(Calendar.MONTH));
                bisDatumDate.set(Calendar.DAY_OF_MONTH, this.bisDatum.getCalendar().get(Calendar.DAY_OF_MONTH));
                bisDatumDate.set(Calendar.HOUR_OF_DAY, 0);
                bisDatumDate.set(Calendar.MINUTE, 0);
                bisDatumDate.set(Calendar.SECOND, 0);
                bisDatumDate.set(Calendar.MILLISECOND, 0);

                // The check compares against the current time, so an end date of today is kept and
                // only a later day is replaced by today at midnight.
                if (bisDatumDate.after(Calendar.getInstance()))
                {
                    this.bisDatum = new HbciDate(currentDate);
                }
                requestSegment.bisDatum = bisDatum;
            }
        if (bpdSegment.parameterKreditkartenUmsaetze.eingabeAnzahlEintraegeErlaubt)
        {
            requestSegment.maximaleAnzahlEintraege = maxTurnovers;
        }
        // Copies the inherited aufsetzpunkt field into the request unchanged.
        requestSegment.aufsetzpunk = aufsetzpunkt;

        return requestSegment.toString();

    }

    @Override
    public void addResponseSegment(Segment responseSegment)
    {
        if (responseSegment == null)
        {
            return;
        }

        // Only version 2 segments with the expected identifier are stored and processed, and any
        // other segment is ignored. Because writing happens here, turnovers reach the writer
        // before processResponse runs.
        if (responseSegment.segmentKennung.equals(StringTable.get(19288))
                && responseSegment.segmentVersion == 2)
        {
            responseSegments.addElement(responseSegment);
            processResponseSegment((DIKKU2) responseSegment);
        }
    }

    @Override
    public Vector<Segment> getResponseSegments()
    {
        return responseSegments;
    }

    @Override
    public void executionWillStart(Connector executingConnector)
    {
        // Kept for writeStatus, which reads the status listener and the string provider from it.
        this.executingConnector = executingConnector;

        // initialize the turnover writer
        this.turnoverWriter.init(hbciAccount);
    }

    @Override
    public void processResponse()
    {
        // finish out processing of turnover writer
        this.turnoverWriter.processFinished(hbciAccount);
    }

    /**
     * Writes every turnover of one reply segment to the writer, then records the segment's balance
     * and card number.
     */
    private void processResponseSegment(DIKKU2 responseSegment)
      {
        if (responseSegment == null)
        {
            return;
        }

        if (responseSegment.umsaetze != null)
          {
            // Walks the entries from the last index down to the first, so the writer receives them
            // in reverse reply order. Example: entries A, B, C are written as C, B, A.
            for (int i = responseSegment.umsaetze.size() - 1; i >= 0; i--)
              {
                final UmsatzKreditkartenkonto2 rawTurnover = (UmsatzKreditkartenkonto2) responseSegment.umsaetze.elementAt(i);
                turnoverWriter.writeTurnover(new KKTurnover(rawTurnover));
              }
          }

        if (responseSegment.saldo != null)
        {
            this.mSaldo = responseSegment.saldo;
        }
        // Every accepted reply overwrites this, even with null, unlike the balance.
        this.mKKNummer = responseSegment.kreditkartenNummer;


    }

    /**
     * Takes effect only if it is called before createRequestSegment.
     */
    public void setMaxTurnovers(int maxTurnovers)
    {
        this.maxTurnovers = maxTurnovers;
    }

    /**
     * Diese Methode übergibt den aktuellen TurnoverWriter.
     * 
     * @return TurnoverWriter
     */
    public TurnoverWriter getTurnoverWriter()
    {
        return this.turnoverWriter;
    }

    @Override
    public void writeStatus()
    {
        // Status is reported only when both the listener and the string provider exist;
        // executingConnector has to be set by executionWillStart first.
        if (executingConnector.getStatusListener() != null)
            if (executingConnector.getStringResourceProvider() != null)
            {
                executingConnector
                        .getStatusListener()
                        .statusChanged(
                                executingConnector.getStringResourceProvider()
                                        .getStringResource("abholen.umsaetze"),
                                hbciAccount);
            }
    }

    /**
     * Gibt das Bank-Saldo zurück
     * 
     * @return Wert des Saldos der im Auftrag übergebenen Kreditkarte
     */
    public Saldo2 getSaldo()
    {
        return mSaldo;
    }

    /**
     * Gibt die zur Auftrag gehörenden Kartennummer zurück
     * 
     * @return
     */
    public String getKreditkartenNummer()
    {
        return mKKNummer;
    }

    @Override
    public String getGvKennung()
    {
        return KKUmsatzTransaction.GV_KENNUNG;
    }

    @Override
    public String getKennung()
    {
        return "DKKKU";
    }
}
