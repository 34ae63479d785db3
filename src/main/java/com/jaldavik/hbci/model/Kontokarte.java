/*
 * Holds one card's data, either from a DIBVK segment or from a HIAZK segment, with setters and
 * getters for later editing. The DIBVK path fills the short bank code, the geo-blocking entries,
 * the subscription-top-up contract fields and an order ID. The HIAZK path fills the card limit,
 * remarks and, from version 2 on, the holder. Fields the chosen path does not touch keep their
 * defaults: null, false or an empty Vector. Geo-blocking entries are stored as this package's
 * GeoBlockingInformation objects, converted from the parser's group of the same name.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.segments.DIBVK;
import hbci.parser.segments.HIAZK;
import hbci.parser.segments.HIAZK2;
import hbci.parser.types.HbciDate;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

public class Kontokarte
{
    private boolean aboLadeVertragVorhanden;

    private String auftragsidentifikation;
    /**
     * Starts empty, so hasGeoBlockingInformations and addGeoBlockingInformation work right after
     * either constructor. setGeoBlockingInformationen may later replace it with a caller-supplied
     * Vector.
     */
    private Vector geoBlockingInformationen = new Vector();
    private int kartenart;
    protected String kartennummer;
    /**
     * The constructors assign this field directly and skip the setter's null-to-empty rule, so it
     * may still be null after construction.
     */
    protected String kartenfolgenummer;
    private String kurzBlz;
    private String kartenbezeichnung;
    private String inhaber;
    private HbciDate gueltigAb;
    private HbciDate gueltigBis;
    private KontoverbindungInternational1 aboLadeAbbuchungsKonto;
    /**
     * These four fields are public and are also exposed through getters and setters. Writing to
     * either route changes the same value.
     */
    public Vector aboLadeMoeglicheAbbuchungsonten;
    public Betrag1 aboLadeBetrag;
    public Betrag1 aboLadeMinBetrag;
    public Betrag1 aboLadeMaxBetrag;

    private Betrag1 kartenlimit;

    private String bemerkungen;

    /**
     * Standard Konstruktor
     */
    public Kontokarte()
    {

    }

    /**
     * Card data from a DIBVK segment. Dates and amounts are taken as the segment's own objects,
     * not copies.
     */
    public Kontokarte(DIBVK kontoKarte)
    {
        this.kartenart = kontoKarte.kartenart;
        this.kartennummer = kontoKarte.kartennummer;
        this.kartenfolgenummer = kontoKarte.kartenfolgenummer;
        this.kurzBlz = kontoKarte.kurzBlz;
        this.kartenbezeichnung = kontoKarte.kartenbezeichnung;
        this.inhaber = kontoKarte.karteninhaber;
        this.gueltigAb = kontoKarte.gueltigAb;
        this.gueltigBis = kontoKarte.gueltigBis;

        // Each parser group is wrapped in a model GeoBlockingInformation. A null list leaves the
        // initial empty Vector in place.
        if (kontoKarte.geoBlockingInformationen != null)
            for (int i = 0; i < kontoKarte.geoBlockingInformationen.size(); i++)
            {
                GeoBlockingInformation geoBlockingInformation = new GeoBlockingInformation(
                        (hbci.parser.groups.GeoBlockingInformation) kontoKarte.geoBlockingInformationen.elementAt(i));
                geoBlockingInformationen.addElement(geoBlockingInformation);
            }

        // The setters only assign, so going through them here has the same effect as assigning the
        // fields directly.
        setAboLadeVertragVorhanden(kontoKarte.aboLadeVertragVorhanden);
        aboLadeAbbuchungsKonto = kontoKarte.abbuchungsonto;
        aboLadeMoeglicheAbbuchungsonten = kontoKarte.moeglicheAbbuchungskonten;
        aboLadeBetrag = kontoKarte.aboBetrag;
        aboLadeMinBetrag = kontoKarte.minLadeBetrag;
        aboLadeMaxBetrag = kontoKarte.maxLadeBetrag;

        setAuftragsidentifikation(kontoKarte.auftragsidentifikation);
    }

    /**
     * Card data from a HIAZK segment. kurzBlz, the top-up fields and the order ID stay unset.
     */
    public Kontokarte(HIAZK kontoKarte)
    {
        this.kartenart = kontoKarte.kartenart;
        this.kartennummer = kontoKarte.kartennummer;
        this.kartenfolgenummer = kontoKarte.kartenfolgenummer;
        this.kartenbezeichnung = kontoKarte.kartenbezeichnung;
        // Only versions above 1 carry a holder, read through the HIAZK2 cast. For version 1,
        // inhaber stays null.
        if (kontoKarte.segmentVersion > 1)
            this.inhaber = ((HIAZK2) kontoKarte).karteninhaber;
        this.gueltigAb = kontoKarte.gueltigAb;
        this.gueltigBis = kontoKarte.gueltigBis;
        this.kartenlimit = kontoKarte.kartenlimit;
        this.bemerkungen = kontoKarte.bemerkungen;
    }

    /**
     * @return Returns the kartenart.
     */
    public int getKartenart()
    {
        return kartenart;
    }

    /**
     * @param kartenart
     *            The kartenart to set.
     */
    public void setKartenart(int kartenart)
    {
        this.kartenart = kartenart;
    }

    /**
     * @return Returns the kartennummer.
     */
    public String getKartennummer()
    {
        return kartennummer;
    }

    /**
     * @return mit Folgenummer
     */
    public String getKartennummerMitFolgenummer()
    {
        // Joins the two numbers with a hyphen only when a sequence number is present. For example,
        // 1234 and 2 give 1234-2, while a null or empty sequence number gives just 1234.
        if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
            return kartennummer + "-" + kartenfolgenummer; //$NON-NLS-1$
        else
            return kartennummer;
    }

    /**
     * @param kartennummer
     *            The kartennummer to set.
     */
    public void setKartennummer(String kartennummer)
    {
        this.kartennummer = kartennummer;
    }

    /**
     * @return Returns the kartenfolgenummer.
     */
    public String getKartenfolgenummer()
    {
    	// Both null and one fixed string-table value are reported as an empty string, so callers
    	// see no sequence number in either case.
    	if (kartenfolgenummer == null || kartenfolgenummer.equals(StringTable.get(18183)))
    		return ""; //$NON-NLS-1$
        return kartenfolgenummer;
    }

    /**
     * @param kartenfolgenummer
     *            The kartenfolgenummer to set.
     */
    public void setKartenfolgenummer(String kartenfolgenummer)
    {
    	// Auch eine null bedeutet, dass die kartenfolgenummer nicht geliefert wurde!
    	if (kartenfolgenummer == null)
    		this.kartenfolgenummer = ""; //$NON-NLS-1$
    	else
            this.kartenfolgenummer = kartenfolgenummer;
    }

    /**
     * @return Returns the kurzBlz.
     */
    public String getKurzBlz()
    {
        return kurzBlz;
    }

    /**
     * @param kurzBlz
     *            The kurzBlz to set.
     */
    public void setKurzBlz(String kurzBlz)
    {
        this.kurzBlz = kurzBlz;
    }

    /**
     * @return Returns the kartenbezeichnung.
     */
    public String getKartenbezeichnung()
    {
        return kartenbezeichnung;
    }

    /**
     * @param kartenbezeichnung
     *            The kartenbezeichnung to set.
     */
    public void setKartenbezeichnung(String kartenbezeichnung)
    {
        this.kartenbezeichnung = kartenbezeichnung;
    }

    /**
     * @return Returns the inhaber.
     */
    public String getInhaber()
    {
        return inhaber;
    }

    /**
     * @param inhaber
     *            The inhaber to set.
     */
    public void setInhaber(String inhaber)
    {
        this.inhaber = inhaber;
    }

    /**
     * @return Returns the gueltigAb.
     */
    public Calendar getGueltigAb()
    {
        // Needs gueltigAb to be set, either by a constructor that copied a date or by
        // setGueltigAb. A null field makes this call throw NullPointerException, and the same
        // holds for getGueltigBis.
        return gueltigAb.getCalendar();
    }

    /**
     * @param gueltigAb
     *            The gueltigAb to set.
     */
    public void setGueltigAb(Calendar gueltigAb)
    {
        // Wraps the Calendar in a new HbciDate, so the field's type stays the parser's date type.
        this.gueltigAb = new HbciDate(gueltigAb);
    }

    /**
     * @return Returns the gueltigBis.
     */
    public Calendar getGueltigBis()
    {
        return gueltigBis.getCalendar();
    }

    /**
     * @param gueltigBis
     *            The gueltigBis to set.
     */
    public void setGueltigBis(Calendar gueltigBis)
    {
        this.gueltigBis = new HbciDate(gueltigBis);
    }

    /**
     * @return Returns the kartenlimit.
     */
    public Betrag1 getKartenlimit()
    {
        return kartenlimit;
    }

    /**
     * @param kartenlimit
     *            The kartenlimit to set.
     */
    public void setKartenlimit(Betrag1 kartenlimit)
    {
        this.kartenlimit = kartenlimit;
    }

    /**
     * @return Returns the bemerkungen.
     */
    public String getBemerkungen()
    {
        return bemerkungen;
    }

    /**
     * @param bemerkungen
     *            The bemerkungen to set.
     */
    public void setBemerkungen(String bemerkungen)
    {
        this.bemerkungen = bemerkungen;
    }

    /**
     * liefert die geoBlockingInformationen
     * 
     * @return geoBlockingInformationen
     */
    public Vector getGeoBlockingInformationen()
    {
        return geoBlockingInformationen;
    }

    /**
     * setzt die geoBlockingInformationen
     * 
     * @param geoBlockingInformationen
     *            die zu setzenden geoBlockingInformationen
     */
    public void setGeoBlockingInformationen(Vector geoBlockingInformationen)
    {
        // The list is always replaced with a new one first. A null argument therefore leaves an
        // empty list instead of a null.
        this.geoBlockingInformationen = new Vector();

        boolean isGBI = false;
        if (geoBlockingInformationen != null)
        {
            for (int i = 0; i < geoBlockingInformationen.size(); i++)
            {
                // Only parser groups are converted. If at least one element is a parser group,
                // every other element is left out. For example, a parser group followed by a model
                // object gives a one-element list.
                if (geoBlockingInformationen.elementAt(i) instanceof hbci.parser.groups.GeoBlockingInformation)
                {
                    GeoBlockingInformation geoBlockingInformation = new GeoBlockingInformation(
                            (hbci.parser.groups.GeoBlockingInformation) geoBlockingInformationen.elementAt(i));
                    this.geoBlockingInformationen.addElement(geoBlockingInformation);
                    isGBI = true;
                }
            }
            // If no element was a parser group, the caller's Vector itself is stored, with no
            // copy. Later calls to addGeoBlockingInformation then also change the caller's Vector.
            if (!isGBI)
                this.geoBlockingInformationen = geoBlockingInformationen;
        }
    }

    /**
     * fuege der Karte eine neue GeoBlockingInformation hinzu
     * 
     * @param geoBlockingInformation
     *            die hinzuzufuegende GeoBlockingInformation
     */
    public void addGeoBlockingInformation(GeoBlockingInformation geoBlockingInformation)
    {
        // Appends without checking for duplicates or null.
        geoBlockingInformationen.addElement(geoBlockingInformation);
    }

    public boolean hasGeoBlockingInformations()
    {
        // Sound after either constructor and after setGeoBlockingInformationen with null, because
        // each of these leaves a non-null Vector.
        return geoBlockingInformationen.size() > 0;
    }

    public boolean isAboLadeVertragVorhanden()
    {
        return aboLadeVertragVorhanden;
    }

    public void setAboLadeVertragVorhanden(boolean aboLadeVertragVorhanden)
    {
        this.aboLadeVertragVorhanden = aboLadeVertragVorhanden;
    }

    public KontoverbindungInternational1 getAboLadeAbbuchungsonto()
    {
        return aboLadeAbbuchungsKonto;
    }

    public void setAboLadeAbbuchungsonto(KontoverbindungInternational1 aboLadeAbbuchungsonto)
    {
        this.aboLadeAbbuchungsKonto = aboLadeAbbuchungsonto;
    }

    public Vector getAboLadeMoeglicheAbbuchungsonten()
    {
        return aboLadeMoeglicheAbbuchungsonten;
    }

    public void setAboLadeMoeglicheAbbuchungsonten(Vector aboLadeMoeglicheAbbuchungsonten)
    {
        this.aboLadeMoeglicheAbbuchungsonten = aboLadeMoeglicheAbbuchungsonten;
    }

    /**
     * liefert den ggfs vorkonfigurierten Ladebetrag zurueck
     * 
     * @return Ladebetrag
     */
    public Betrag1 getAboLadeBetrag()
    {
        return aboLadeBetrag;
    }

    /**
     * setzt den Ladebetrag
     * 
     * @param aboLadeBetrag
     *            Ladebetrag
     */
    public void setAboLadeBetrag(Betrag1 aboLadeBetrag)
    {
        this.aboLadeBetrag = aboLadeBetrag;
    }

    /**
     * @return Mindestladebetrag
     */
    public Betrag1 getAboLadeMinBetrag()
    {
        return aboLadeMinBetrag;
    }

    /**
     * @param minBetrag
     *            Mindestladebetrag
     */
    public void setAboLadeMinBetrag(Betrag1 minBetrag)
    {
        this.aboLadeMinBetrag = minBetrag;
    }

    /**
     * @return Maximalbetrag des Ladebetrags
     */
    public Betrag1 getAboLadeMaxBetrag()
    {
        return aboLadeMaxBetrag;
    }

    public void setAboLadeMaxBetrag(Betrag1 maxBetrag)
    {
        this.aboLadeMaxBetrag = maxBetrag;

    }

    public String getAuftragsidentifikation()
    {
        return auftragsidentifikation;
    }

    public void setAuftragsidentifikation(String auftragsidentifikation)
    {
        this.auftragsidentifikation = auftragsidentifikation;
    }
}
