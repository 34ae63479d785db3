/*
 * Turns a HIKIF account-information segment into one flat record: the account number, sub-account
 * code, bank code and country code, a Vector of Zinssatz rates, and three optional info groups for
 * savings, fixed-term and credit accounts. The HIKIF constructor dispatches on segmentVersion to
 * one private setKontoinformation overload per supported version. Each overload fills the same
 * fields from that version's own layout. Callers then read the result through the getters, isEmpty
 * and getHashmapKey.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.HabenszinssatzBonuszinssatz1;
import hbci.parser.groups.InformationFestgeldkontenTermineinlagen1;
import hbci.parser.groups.InformationKreditDarlehenskonten1;
import hbci.parser.groups.InformationSparkonten1;
import hbci.parser.groups.Sollzinssatz1;
import hbci.parser.groups.Ueberziehungszinssaetze1;
import hbci.parser.segments.HIKIF;
import hbci.parser.segments.HIKIF1;
import hbci.parser.segments.HIKIF2;
import hbci.parser.segments.HIKIF4;
import hbci.parser.segments.HIKIF5;
import hbci.parser.segments.HIKIF6;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Datenklasse für ein Segment KontoInformation
 * 
 */

public class Kontoinformation
{

    // Attribute

    private String blz;

    private String kontonummer;

    private String laenderkennzeichen;

    private String unterkontomerkmal;

    /**
     * Starts as an empty Vector, so the overloads and getZinssaetze can use it without a null
     * check. Rates are appended in the order each overload visits them.
     */
    private Vector zinssaetze = new Vector();

    private InformationSparkonten1 infoSparkonten = null;

    private InformationFestgeldkontenTermineinlagen1 infoFestgeldTermin = null;

    private InformationKreditDarlehenskonten1 infoKreditDarlehen = null;

    // Konstruktoren

    public Kontoinformation()
    {}

    /**
     * The caller must pass an object of the subclass that matches its segmentVersion, because the
     * switch casts to that subclass. A mismatch throws ClassCastException.
     */
    public Kontoinformation(HIKIF HIKIFObject)
    {
        // Any other version, such as 3, matches no case. The record then has null address fields
        // and no rates, and isEmpty returns true.
        switch (HIKIFObject.segmentVersion)
        {
            case 1:
                setKontoinformation((HIKIF1) HIKIFObject);
                break;

            case 2:
                setKontoinformation((HIKIF2) HIKIFObject);
                break;

            case 4:
                setKontoinformation((HIKIF4) HIKIFObject);
                break;
            
            case 5:
                setKontoinformation((HIKIF5) HIKIFObject);
                break;
    
            case 6:
                setKontoinformation((HIKIF6) HIKIFObject);
                break;
        }
    }

    /**
     * Version 1 reads the plain kontoverbindung group. Each rate is added only when the segment
     * carries it.
     */
    private void setKontoinformation(HIKIF1 kontoInformation)
    {
        kontonummer = kontoInformation.kontoverbindung.kontoNummer;
        unterkontomerkmal = kontoInformation.kontoverbindung.unterkontomerkmal;
        blz = kontoInformation.kontoverbindung.kreditinstitutscode;
        laenderkennzeichen = kontoInformation.kontoverbindung.laenderkennzeichen;
        // The first Zinssatz argument is a fixed code set here: 3 goes with sollzins, 1 with
        // habenzins and 4 with the overdraft rate. Whatever reads the list depends on these
        // pairings.
        if (kontoInformation.sollzins != null)
        {
            zinssaetze.addElement(new Zinssatz(
                    3, kontoInformation.sollzins));
        }
        if (kontoInformation.habenzins != null)
        {
            zinssaetze.addElement(new Zinssatz(
                    1, kontoInformation.habenzins));
        }
        // The overdraft entry also needs the credit line amount and currency. If kreditlinie or
        // its wert is missing, the rate is dropped silently even when ueberziehungszins is
        // present.
        if (kontoInformation.ueberziehungszins != null && kontoInformation.kreditlinie != null
                && kontoInformation.kreditlinie.wert != null)
        {
            zinssaetze.addElement(new Zinssatz(4,
                    kontoInformation.kreditlinie.wert, kontoInformation.kreditlinie.waehrung,
                    kontoInformation.ueberziehungszins));
        }
    }

    /**
     * Same mapping as version 1. The info groups stay null because this version does not fill
     * them.
     */
    private void setKontoinformation(HIKIF2 kontoInformation)
    {
        kontonummer = kontoInformation.kontoverbindung.kontoNummer;
        unterkontomerkmal = kontoInformation.kontoverbindung.unterkontomerkmal;
        blz = kontoInformation.kontoverbindung.kreditinstitutscode;
        laenderkennzeichen = kontoInformation.kontoverbindung.laenderkennzeichen;

        if (kontoInformation.sollzins != null)
            zinssaetze.addElement(new Zinssatz(3,
                    kontoInformation.sollzins));

        if (kontoInformation.habenzins != null)
            zinssaetze.addElement(new Zinssatz(1,
                    kontoInformation.habenzins));

        if (kontoInformation.ueberziehungszins != null && kontoInformation.kreditlinie != null
                && kontoInformation.kreditlinie.wert != null)
            zinssaetze.addElement(new Zinssatz(4,
                    kontoInformation.kreditlinie.wert, kontoInformation.kreditlinie.waehrung,
                    kontoInformation.ueberziehungszins));

    }

    /**
     * From version 4 on, the address comes from the international account group, and the info
     * groups are copied too.
     */
    private void setKontoinformation(HIKIF4 kontoInformation)
    {
        kontonummer = kontoInformation.kontoverbindungInternational.kontoDepotnummer;
        unterkontomerkmal = kontoInformation.kontoverbindungInternational.unterkontomerkmal;
        // With no institute code group, blz and laenderkennzeichen stay null. getHashmapKey then
        // leaves both out of the key.
        if (kontoInformation.kontoverbindungInternational.kreditinstitutscode != null)
        {
            blz = kontoInformation.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode;
            laenderkennzeichen = kontoInformation.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen;
        }
        if (kontoInformation.sollzins != null)
            zinssaetze.addElement(new Zinssatz(3,
                    kontoInformation.sollzins));

        if (kontoInformation.habenzins != null)
            zinssaetze.addElement(new Zinssatz(1,
                    kontoInformation.habenzins));

        if (kontoInformation.ueberziehungszins != null && kontoInformation.kreditlinie != null
                && kontoInformation.kreditlinie.wert != null)
            zinssaetze.addElement(new Zinssatz(4,
                    kontoInformation.kreditlinie.wert, kontoInformation.kreditlinie.waehrung,
                    kontoInformation.ueberziehungszins));

        // Stores the segment's own group objects by reference, and any of them may be null.
        infoSparkonten = kontoInformation.informationSparkonten;
        infoFestgeldTermin = kontoInformation.informationFestgeldkontenTermineinlagen;
        infoKreditDarlehen = kontoInformation.informationKreditDarlehenskonten;
    }

    /**
     * Version 5 takes debit and overdraft rates from lists instead of single fields. It keeps the
     * single habenzins field and has no credit-line handling.
     */
    private void setKontoinformation(HIKIF5 kontoInformation)
    {
        kontonummer = kontoInformation.kontoverbindungInternational.kontoDepotnummer;
        unterkontomerkmal = kontoInformation.kontoverbindungInternational.unterkontomerkmal;
        if (kontoInformation.kontoverbindungInternational.kreditinstitutscode != null)
        {
            blz = kontoInformation.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode;
            laenderkennzeichen = kontoInformation.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen;
        }

        // Each list element becomes a Zinssatz, and only entries whose isEmpty is false are kept.
        // An element with no usable data therefore leaves no gap in zinssaetze.
        if (kontoInformation.aufstellungSollzins != null)
        {
            for (int i = 0; i < kontoInformation.aufstellungSollzins.size(); i++)
            {
                Zinssatz zinssatz = new Zinssatz(
                        (Sollzinssatz1) kontoInformation.aufstellungSollzins.elementAt(i));
                if (!zinssatz.isEmpty())
                {
                    zinssaetze.addElement(zinssatz);
                }
            }
        }
        
        if (kontoInformation.ueberziehung != null)
        {
            for (int i = 0; i < kontoInformation.ueberziehung.size(); i++)
            {
                Zinssatz zinssatz = new Zinssatz(
                        (Ueberziehungszinssaetze1) kontoInformation.ueberziehung.elementAt(i));
                if (!zinssatz.isEmpty())
                {
                    zinssaetze.addElement(zinssatz);
                }
            }
        }


        // Unlike versions 1 to 4, this single credit rate is also filtered through isEmpty.
        if (kontoInformation.habenzins != null)
        {
            Zinssatz zinssatz = new Zinssatz(1,
                    kontoInformation.habenzins);
            if (!zinssatz.isEmpty())
            {
                zinssaetze.addElement(zinssatz);
            }
        }

        infoSparkonten = kontoInformation.informationSparkonten;
        infoFestgeldTermin = kontoInformation.informationFestgeldkontenTermineinlagen;
        infoKreditDarlehen = kontoInformation.informationKreditDarlehenskonten;
    }

    /**
     * Version 6 reads credit and bonus rates from a third list as well. The order is all debit
     * entries, then overdraft entries, then credit and bonus entries, each filtered by isEmpty.
     */
    private void setKontoinformation(HIKIF6 kontoInformation)
    {
        kontonummer = kontoInformation.kontoverbindungInternational.kontoDepotnummer;
        unterkontomerkmal = kontoInformation.kontoverbindungInternational.unterkontomerkmal;
        if (kontoInformation.kontoverbindungInternational.kreditinstitutscode != null)
        {
            blz = kontoInformation.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode;
            laenderkennzeichen = kontoInformation.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen;
        }

        if (kontoInformation.aufstellungSollzins != null)
        {
            for (int i = 0; i < kontoInformation.aufstellungSollzins.size(); i++)
            {
                Zinssatz zinssatz = new Zinssatz(
                        (Sollzinssatz1) kontoInformation.aufstellungSollzins.elementAt(i));
                if (!zinssatz.isEmpty())
                {
                    zinssaetze.addElement(zinssatz);
                }
            }
        }
        
        if (kontoInformation.aufstellungUeberziehungen != null)
        {
            for (int i = 0; i < kontoInformation.aufstellungUeberziehungen.size(); i++)
            {
                Zinssatz zinssatz = new Zinssatz(
                        (Ueberziehungszinssaetze1) kontoInformation.aufstellungUeberziehungen.elementAt(i));
                if (!zinssatz.isEmpty())
                {
                    zinssaetze.addElement(zinssatz);
                }
            }
        }

        if (kontoInformation.aufstellungHabenBonuszinsen != null)
        {
            for (int i = 0; i < kontoInformation.aufstellungHabenBonuszinsen.size(); i++)
            {
                Zinssatz zinssatz = new Zinssatz(
                        (HabenszinssatzBonuszinssatz1) kontoInformation.aufstellungHabenBonuszinsen.elementAt(i));
                if (!zinssatz.isEmpty())
                {
                    zinssaetze.addElement(zinssatz);
                }
            }
        }

        infoSparkonten = kontoInformation.informationSparkonten;
        infoFestgeldTermin = kontoInformation.informationFestgeldkontenTermineinlagen;
        infoKreditDarlehen = kontoInformation.informationKreditDarlehenskonten;
    }
    
    // getters
    public String getKontonummer()
    {
        return kontonummer;
    }

    public String getUnterkontomerkmal()
    {
        return unterkontomerkmal;
    }

    public String getBlz()
    {
        return blz;
    }

    public String getLaenderkennzeichen()
    {
        return laenderkennzeichen;
    }

    /**
     * Returns the internal Vector itself, so changes a caller makes to it change this record.
     */
    public Vector getZinssaetze()
    {
        return zinssaetze;
    }

    public InformationSparkonten1 getInfoSparkonten()
    {
        return infoSparkonten;
    }

    public InformationFestgeldkontenTermineinlagen1 getInfoFestgeldTermin()
    {
        return infoFestgeldTermin;
    }

    public InformationKreditDarlehenskonten1 getInfoKreditDarlehen()
    {
        return infoKreditDarlehen;
    }

    /**
     * Liefert true, wenn alle Elemente null oder Empty sind.
     * 
     * @return true, wenn alle Elemente null oder Empty sind
     */
    public boolean isEmpty()
    {
        // Only the rates and the three info groups count here, not the address fields. For
        // example, a version 1 segment with an account but no rate fields gives true.
        return (zinssaetze == null || zinssaetze.size() == 0) && infoSparkonten == null
                && infoFestgeldTermin == null && infoKreditDarlehen == null;
    }

    /**
     * Liefert den Schlüsselstring für die Hashmap.
     * 
     * @return Schlüsselstring für die Hashmap
     */
    public String getHashmapKey()
    {
        // Starts from a fixed string-table prefix and appends country code, bank code, account
        // number and sub-account code in that order, with no separators, skipping any that are
        // null. For example, with a country code of 280, a bank code of 12345678, account 42 and
        // no sub-account, the key is the prefix followed by 2801234567842.
        String hashmapKey = StringTable.get(14628);
        if (null != laenderkennzeichen)
            hashmapKey += laenderkennzeichen;
        if (null != blz)
            hashmapKey += blz;
        if (null != kontonummer)
            hashmapKey += kontonummer;
        if (null != unterkontomerkmal)
            hashmapKey += unterkontomerkmal;

        return hashmapKey;
    }
}
