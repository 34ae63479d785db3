/*
 * Submits one Komfortueberweisung transfer and provides the values needed to create its TAN.
 * createRequestSegment needs bank parameters for its identifier and then builds a DKURK1 request
 * from the own account and the Transfer. It sets the receiver account and bank code, falling back
 * to the own bank code, and converts the receiver name and purpose lines with HBCI.hbci2dtaus. The
 * amount is always sent in EUR. getParameterChallengeKlasse, getAmountForChallenge and
 * getChallengeClass supply the receiver account, a normalised amount string and a class code.
 * Replies are ignored, because addResponseSegment and processResponse do nothing.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Transfer;
import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Verwendungszweck;
import hbci.parser.requestsegments.DKURK;
import hbci.parser.requestsegments.DKURK1;
import hbci.parser.segments.DIURKS;

import app.strings.StringTable;

/**
 * Transaction to submit a Komfortueberweisung
 */
public class KomfortueberweisungEinreichenTransaction extends TanBusinessTransaction
{
    public final static String GV_KENNUNG = "URK";
    /**
     * Fixed currency for every submitted amount.
     */
    public final static String WAEHRUNG_DE = "EUR";

    /**
     * Source of all request values; getAmountForChallenge trims the amount, so the amount must be
     * non-null there.
     */
    private final Transfer komfortueberweisung;

    /**
     * Konstruktor
     * 
     * @param benutzer
     * @param hbciAccount
     * @param komfortueberweisung
     */
    public KomfortueberweisungEinreichenTransaction(Benutzer benutzer, HbciAccount hbciAccount,
            Transfer komfortueberweisung)
    {
        super(benutzer, hbciAccount, null);
        this.komfortueberweisung = komfortueberweisung;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // The parameter segment is only checked for presence; none of its values shape the
        // request.
        DIURKS bpdSegment = (DIURKS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
        if (bpdSegment == null)
            return null;

        final DKURK requestSegment = new DKURK1();

        // set own account
        requestSegment.kontoverbindungAuftraggeber = new Kontoverbindung3();
        requestSegment.kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
        requestSegment.kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
        // A missing sender country code falls back to the same StringTable entry that is always
        // used for the receiver.
        requestSegment.kontoverbindungAuftraggeber.laenderkennzeichen = hbciAccount.laenderKennzeichen == null ? StringTable
                .get(3142) : hbciAccount.laenderKennzeichen;
        requestSegment.kontoverbindungAuftraggeber.unterkontomerkmal = hbciAccount.unterkontomerkmal;

        // set account of receiver
        requestSegment.kontoverbindungEmpfaenger = new Kontoverbindung2();
        requestSegment.kontoverbindungEmpfaenger.kontoNummer = komfortueberweisung.receiverAccount;
        requestSegment.kontoverbindungEmpfaenger.kreditinstitutscode = komfortueberweisung.receiverBankCodeNumber;

        // if no bank code is set - use the bank code of the own account as default
        if (requestSegment.kontoverbindungEmpfaenger.kreditinstitutscode == null
                || requestSegment.kontoverbindungEmpfaenger.kreditinstitutscode.isEmpty())
        {
            requestSegment.kontoverbindungEmpfaenger.kreditinstitutscode = hbciAccount.blz;
        }
        // The receiver country code always comes from this StringTable entry, regardless of the
        // Transfer.
        requestSegment.kontoverbindungEmpfaenger.laenderkennzeichen = StringTable.get(3142);

        // set receiver name
        requestSegment.name1 = this.komfortueberweisung.receiverName;
        // A null name stays null; otherwise it is trimmed and converted before sending. The second
        // name line is always left empty.
        if (requestSegment.name1 != null)
            requestSegment.name1 = HBCI.hbci2dtaus(requestSegment.name1.trim());
        requestSegment.name2 = null;

        // set the amount
        requestSegment.betrag = new Betrag1();
        // BDecimal parses the Transfer's amount string exactly as stored.
        requestSegment.betrag.wert = new BDecimal(this.komfortueberweisung.amount);
        requestSegment.betrag.waehrung = WAEHRUNG_DE;

        // set the textschluessel
        requestSegment.textschluessel = this.komfortueberweisung.textschluessel;
        // set the textschluesselErgaenzung
        requestSegment.textschluesselErgaenzung = this.komfortueberweisung.textschluesselErgaenzung;

        // set the "Verwendungszweck"
        requestSegment.verwendungszweck = new Verwendungszweck();

        // add all parts of the "Verwendungszweck"
        if (this.komfortueberweisung.vwz != null)
        {
            // Null and empty lines are skipped, and the remaining lines keep their original order.
            // The empty check runs before trimming, so a line made only of spaces passes the check
            // and is trimmed before conversion.
            for (int i1 = 0; i1 < this.komfortueberweisung.vwz.size(); i1++)
            {
                // get string of strings to write
                String s1 = (String) this.komfortueberweisung.vwz.elementAt(i1);

                if (s1 != null && !s1.isEmpty())
                {
                    // set string to write as hbci string
                    s1 = HBCI.hbci2dtaus(s1.trim());
                    // add the line
                    requestSegment.verwendungszweck.addZeile(s1);
                }
            }
        }

        requestSegment.segmentNummer = segmentNummer;
        return requestSegment.toString();
    }

    @Override
    public String getParameterChallengeKlasse(
            int challengeKlasseNummer)
    {
        // Returns the receiver account for every challenge class number; the argument is not used.
        return komfortueberweisung.receiverAccount;
    }

    @Override
    public void writeStatus()
    {
        // Also checks the connector itself, so when no connector is set the method does nothing.
        if ((this.executingConnector != null) && (this.executingConnector.getStatusListener() != null)
                && (this.executingConnector.getStringResourceProvider() != null))
        {
            this.executingConnector.getStatusListener().statusChanged(
                    this.executingConnector.getStringResourceProvider().getStringResource("komfortueberweisung_einreichen"),
                    this.hbciAccount);
        }
    }

    /**
     *  Returns the amount of this transaction in a form to be processed by the the TAN creation.
     */
    @Override
    public String getAmountForChallenge()
    {
        // Example: a string "12" becomes "12," and then "12,00", and "12,5" becomes "12,50"; with
        // two or more digits after the comma nothing is added.
        String amount = new BDecimal(this.komfortueberweisung.amount.trim()).toString();
        if (amount.indexOf(',') == -1)
        {
            // if there is no comma, add ','
            amount = amount + ',';
        }
        // Appends zeros until at least two characters follow the comma.
        while (amount.indexOf(',') > amount.length() - 3)
        {
            amount += '0';
        }
        return amount;
    }

    /**
     * Reply segments are neither stored nor inspected.
     */
    @Override
    public void addResponseSegment(Segment responseSegment)
    {
    }

    @Override
    public String getGvKennung()
    {
        return KomfortueberweisungEinreichenTransaction.GV_KENNUNG;
    }

    @Override
    public String getKennung()
    {
        return "DKURK";
    }

    @Override
    public String getChallengeClass(int tanVersion)
    {
        // TAN versions 5 and 6 get "XX", and every other version gets "10".
        return (5 == tanVersion) || (6 == tanVersion) ? "XX" : "10";
    }

    @Override
    public void processResponse()
    {
        // nothing to do here
    }
}
