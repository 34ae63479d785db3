/*
 * Runs a Bauspar overview request through an inner UebersichtBausparTransaktion. Then, for each
 * contract the overview reports, it runs a separate UmsatzBausparTransaction that writes turnovers
 * through the shared MultiTypeTurnoverWriter. Request creation, identifiers, response collection
 * and processing are all delegated to the inner transaction, whose parent is this object. execute
 * decides who owns the dialog: without a parent it opens and ends its own, and inside a
 * CompoundTransaction it runs through the inherited execute. The turnover requests run one
 * contract at a time after the overview request.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.MultiTypeTurnoverWriter;
import com.jaldavik.hbci.model.BausparUebersicht;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.CompoundTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.Segment;
import hbci.parser.groups.UebersichtBausparkonten1;
import hbci.parser.segments.DIBKU;
import hbci.parser.segments.DIBKU1;
import hbci.parser.segments.DIBKU2;
import hbci.parser.segments.DIBKU3;

import java.util.Vector;

import app.strings.StringTable;

public class AktualisiereBausparkontoTransaction
    extends TanBusinessTransaction
{

    /**
     * Created once in the constructor and never reassigned, so every delegating method reaches the
     * same inner instance.
     */
    private UebersichtBausparTransaktion uebersichtBausparTransaktion;
    private String vertragsnummer;
    private int bausparkontoart;
    private int maxEintraegeDKBUM;
    private int maxEintraegeDKBKU;

    private MultiTypeTurnoverWriter turnoverWriter;

    public AktualisiereBausparkontoTransaction(Benutzer benutzer, HbciAccount hbciAccount, MultiTypeTurnoverWriter turnoverWriter)
    {
        super(benutzer, hbciAccount, null);
        uebersichtBausparTransaktion = new UebersichtBausparTransaktion(benutzer, hbciAccount);
        uebersichtBausparTransaktion.setParent(this);
        this.turnoverWriter = turnoverWriter;
    }

    @Override
    public String createRequestSegment(int segmentNummer)
    {
        // Copies the current contract number into the inner transaction on every call, so
        // setVertragsnummer must come first; a null value is passed on unchanged.
        uebersichtBausparTransaktion.setVertragsnummer(vertragsnummer);
        return uebersichtBausparTransaktion.createRequestSegment(segmentNummer);
    }

    @Override
    public String getGvKennung()
    {
        return uebersichtBausparTransaktion.getGvKennung();
    }

    @Override
    public String getKennung()
    {
        return uebersichtBausparTransaktion.getKennung();
    }

    @Override
    public void processResponse()
    {
        uebersichtBausparTransaktion.processResponse();
    }

    @Override
    public void addResponseSegment(Segment response)
    {
        uebersichtBausparTransaktion.addResponseSegment(response);
    }

    @Override
    public Vector<Segment> getResponseSegments()
    {
        // Returns the inner transaction's list, because addResponseSegment stores segments there
        // and not in this object.
        return uebersichtBausparTransaktion.getResponseSegments();
    }

    @Override
    public void writeStatus()
    {
        // The resource key comes from the string table; reporting is skipped when the listener or
        // the provider is missing.
        if(executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null)
            executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource(StringTable.lookup(6659)), hbciAccount);
    }

    @Override
    public void execute(Banking banking)
        throws UserAbortException, HbciException, HTTPError, SCSException
    {
        // With no parent, this transaction owns the dialog: it opens one, sends itself, and ends
        // the dialog only after all turnover requests below.
        if(parent == null)
        {
            banking.startDialog(benutzer, hbciAccount, pin);
            banking.executeGV(this, false);
        } else
        if(parent instanceof CompoundTransaction)
            super.execute(banking);
        // The overview segments are read only after the request has run; each contract found there
        // leads to its own turnover request.
        Vector<Segment> uebersichtBausparSegments = uebersichtBausparTransaktion.getResponseSegments();
        if(uebersichtBausparSegments != null && !uebersichtBausparSegments.isEmpty())
        {
            for(int i = 0; i < uebersichtBausparSegments.size(); i++)
            {
                // Each collected segment is cast to DIBKU; null entries are skipped.
                DIBKU dibku = (DIBKU)uebersichtBausparSegments.elementAt(i);
                if(dibku != null)
                    switch(dibku.segmentVersion)
                    {
                    case 1: // '\001'
                        DIBKU1 dibku1 = (DIBKU1)dibku;
                        getUmsaetze(dibku1.vertragsnummer, dibku1.bausparkontoart, banking);
                        break;

                    case 2: // '\002'
                        DIBKU2 dibku2 = (DIBKU2)dibku;
                        getUmsaetze(dibku2.vertragsnummer, dibku2.bausparkontoart, banking);
                        break;

                    case 3: // '\003'
                        DIBKU3 dibku3 = (DIBKU3)dibku;
                        Vector<UebersichtBausparkonten1> uebersichtBausparkonten = dibku3.uebersichtBausparkonten;
                        if(uebersichtBausparkonten != null)
                        {
                            for(int k = 0; k < uebersichtBausparkonten.size(); k++)
                            {
                                UebersichtBausparkonten1 ubp = uebersichtBausparkonten.elementAt(k);
                                if(ubp != null && ubp.umsaetzeVorhanden)
                                    getUmsaetze(ubp.vertragsnummer, ubp.bausparkontoart, banking);
                            }

                        }
                        break;
                    }
            }

        }
        // Ends only the dialog this method opened; when there is a parent, the dialog is left to
        // it.
        if(parent == null)
            banking.endDialog(false);
    }

    private void getUmsaetze(String vertragsnummer, int contractType, Banking banking)
        throws UserAbortException, HbciException, HTTPError, SCSException
    {
        // Skips contracts without a number or with a type of 0 or less, and skips all contracts
        // while the connector status is 3; for example, a contract of type 0 is never requested.
        if(vertragsnummer != null && contractType > 0 && executingConnector.status != 3)
        {
            // A new child is created per contract, but all of them share turnoverWriter, so every
            // turnover goes to one writer.
            UmsatzBausparTransaction umsatzBausparTransaktion = new UmsatzBausparTransaction(benutzer, hbciAccount, turnoverWriter);
            umsatzBausparTransaktion.setVertragsnummer(vertragsnummer);
            umsatzBausparTransaktion.setBausparkontoart(contractType);
            umsatzBausparTransaktion.setParent(this);
            // The tx status is 1 while the child runs and 2 after it returns; if execute throws,
            // the exception propagates and the status stays 1.
            umsatzBausparTransaktion.setTxStatus(1);
            umsatzBausparTransaktion.execute(banking);
            umsatzBausparTransaktion.setTxStatus(2);
        }
    }

    public UebersichtBausparTransaktion getUebersichtBausparTransaktion()
    {
        return uebersichtBausparTransaktion;
    }

    public String getVertragsnummer()
    {
        return vertragsnummer;
    }

    public void setVertragsnummer(String vertragsnummer)
    {
        this.vertragsnummer = vertragsnummer;
    }

    public int getBausparkontoart()
    {
        return bausparkontoart;
    }

    public void setBausparkontoart(int bausparkontoart)
    {
        this.bausparkontoart = bausparkontoart;
    }

    public int getMaxEintraegeDKBUM()
    {
        return maxEintraegeDKBUM;
    }

    public void setMaxEintraegeDKBUM(int maxEintraegeDKBUM)
    {
        this.maxEintraegeDKBUM = maxEintraegeDKBUM;
    }

    public int getMaxEintraegeDKBKU()
    {
        return maxEintraegeDKBKU;
    }

    public void setMaxEintraegeDKBKU(int maxEintraegeDKBKU)
    {
        this.maxEintraegeDKBKU = maxEintraegeDKBKU;
    }

    public Vector<BausparUebersicht> getBausparUebersichten()
    {
        // Delegates to the inner transaction, returning null only if that instance is absent.
        return uebersichtBausparTransaktion != null ? uebersichtBausparTransaktion.getBausparUebersichten() : null;
    }

    public MultiTypeTurnoverWriter getTurnoverWriter()
    {
        return turnoverWriter;
    }

    public void setTurnoverWriter(MultiTypeTurnoverWriter turnoverWriter)
    {
        this.turnoverWriter = turnoverWriter;
    }
}
