/*
 * Decides whether a business transaction needs a TAN. The instance method settles the cases it can
 * decide directly, including transactions that answer for themselves, and otherwise delegates to
 * the static lookup. That lookup searches the PIN/TAN parameters in the user's bank data for the
 * transaction's segment identifier and, failing that, applies a fixed suffix list for one
 * computing centre.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.hbci.transaction.ITanOptionalTransaction;
import com.jaldavik.hbci.transaction.NoGvTransaction;

import hbci.parser.Segment;
import hbci.parser.groups.PinTanInformation1;
import hbci.parser.groups.PinTanSpezifischeInformation;
import hbci.parser.segments.DIPINS1;
import hbci.parser.segments.HIPINS1;

import app.strings.StringTable;

/**
 * Zentrale Logik zur Bestimmung der TAN-Pflicht für Geschäftsvorfälle.
 */
public class TanObligationCheck
{
    /**
     * Checks in order: a missing transaction or user gives false, a NoGvTransaction gives false,
     * and an ITanOptionalTransaction answers for itself. Only after that is the bank parameter
     * data consulted.
     */
    public boolean checkForTANObligation(BusinessTransaction businessTransaction)
    {
        if (businessTransaction == null || businessTransaction.getBenutzer() == null)
            return false;
        
        if (businessTransaction instanceof NoGvTransaction)
            return false;
        
        if (businessTransaction instanceof ITanOptionalTransaction)
        {
            
            return ((ITanOptionalTransaction) businessTransaction).isTanNecessary();
        }
        return isGvTanObliged(businessTransaction.getBenutzer(), businessTransaction.getKennung());
    }
    
    /**
     * Needs a non-null user and bank-data handler. The first entry whose segment identifier equals
     * kennung decides, even when its flag is false, and the rest is skipped; the fallback below
     * applies only if no entry matches.
     */
    public static boolean isGvTanObliged(Benutzer user, String kennung)
    {
        Segment dipinsHipinsSegment = user.getBpdUpdHandler().getBpdSegment(StringTable.get(13451));
        if (dipinsHipinsSegment != null)
        {
            // The parameter segment comes in two layouts: a flat list of entries, or a list of
            // wrappers that each hold their own entry list.
            if (dipinsHipinsSegment instanceof DIPINS1)
            {
                DIPINS1 dipinsSegment = (DIPINS1) dipinsHipinsSegment;
                for (int i = 0; i < dipinsSegment.parameterBpdErweiterungFuerPinTanVerfahren.pinTanSpezifischeInformationen.size(); i++)
                {
                    PinTanInformation1 pinTanInfo = (PinTanInformation1) dipinsSegment.parameterBpdErweiterungFuerPinTanVerfahren.pinTanSpezifischeInformationen
                            .elementAt(i);
                    if (kennung != null && kennung.equals(pinTanInfo.segmentKennung))
                        return pinTanInfo.tanErforderlich;
                }
            }
            else if (dipinsHipinsSegment instanceof HIPINS1)
            {
                HIPINS1 hipinsSegment = (HIPINS1) dipinsHipinsSegment;
                if (hipinsSegment.parameterPinTanSpezifischeInformationen != null)
                {
                    for (int k = 0, hipinsInfoCount = hipinsSegment.parameterPinTanSpezifischeInformationen.pinTanInformation
                            .size(); k < hipinsInfoCount; k++)
                    {
                        PinTanSpezifischeInformation infoWrapper = (PinTanSpezifischeInformation) hipinsSegment.parameterPinTanSpezifischeInformationen.pinTanInformation
                                .elementAt(k);
                        for (int i = 0, infoCount = infoWrapper.pinTanInformationen.size(); i < infoCount; i++)
                        {
                            PinTanInformation1 pinTanInfo = (PinTanInformation1) infoWrapper.pinTanInformationen.elementAt(i);
                            if (kennung != null && kennung.equals(pinTanInfo.segmentKennung))
                                return pinTanInfo.tanErforderlich;
                        }
                    }
                }
            }
        }
        
        // Fallback for computing centre 8: fixed list of segment identifier suffixes
        if (user.bank.hbciPtParameters.rzId == 8 && kennung != null
                && (kennung.endsWith("IPC") || kennung.endsWith("IPZ") || kennung.endsWith("HHU") || kennung.endsWith("HHV")
                        || kennung.endsWith("NTF") || kennung.endsWith("IPS") || kennung.endsWith("NGR")))
            return true;
        
        // Reached when no entry matched and the fallback did not apply, which includes every null
        // kennung. For example, a kennung ending in NTF returns true above for computing centre 8
        // and ends here with false for any other centre.
        return false;
    }
}
