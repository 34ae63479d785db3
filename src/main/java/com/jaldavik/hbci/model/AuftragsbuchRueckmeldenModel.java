/*
 * Turns one order-book entry from a parsed DIDFA segment into a flat model. The segment
 * constructor copies plain fields by reference, converts amounts and quantities to strings, and
 * wraps each raw Umsatzposition in an UmsatzpositionModel. The no-argument constructor leaves
 * every field null for filling through the setters. Getters then return the first or an indexed
 * position, and split the Timestamp1 into separate date and time Calendars.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.groups.Umsatzposition;
import hbci.parser.segments.DIDFA;

import java.util.Calendar;
import java.util.Vector;

public class AuftragsbuchRueckmeldenModel {

    private String ordernummer;
    
    private String funktionDesUmsatzes;
    
    private String auftragsstatus;
    
    private Timestamp1 zeitstempel;
    
    /**
     * Holds UmsatzpositionModel objects, not raw Umsatzposition groups. The indexed getter casts
     * each element, so anything else stored through setUmsatzposition fails with
     * ClassCastException when it is read.
     */
    private Vector umsatzposition;
    
    private String kennzeichenKaufVerkaufTausch;
    
    /**
     * Filled from Betrag.toStringWithoutScaleLimit, unlike the other numeric string fields, which
     * come from BDecimal.toString.
     */
    private String betragDerTransaktion;
    
    private String versicherungsbetrag;
    
    private String stueckzahl;
    
    private String preisZuGunstenVon;
    
    private Boolean gesamtbestand;
    
    private Calendar terminlimit;
    
    private Calendar auftragsdatum;
    
    private Calendar buchungsdatum;
    
    private String preislimitWert;
    
    private Boolean kennzeichenStammverrechnungskonto;
    
    private KontoverbindungInternational1 abweichendeKontoverbindung;
    
    private String kontoinhaber;
    
    private String institutsname;
    
    private Calendar abweichendesAbrechnungsdatum;
    
    private String abweichenderFondspreis;
    
    private String gegenwertInEuro;

    /**
     * Leaves every field null; values are then supplied through the setters.
     */
    public AuftragsbuchRueckmeldenModel() {
        super();
    }

    public AuftragsbuchRueckmeldenModel(DIDFA segment) {
        setOrdernummer(segment.ordernummer);
        setFunktionDesUmsatzes(segment.funktionDesUmsatzes);
        setAuftragsstatus(segment.auftragsstatus);
        setZeitstempel(segment.zeitstempel);
        {
            // A null source vector leaves the field null, while an empty one yields an empty
            // Vector. getUmsatzposition returns null in both cases, but the stored field differs.
            Vector segments = segment.umsatzposition;
            if(segments != null) {
                int size = segments.size();
                setUmsatzposition(new Vector());
                for(int i = 0; i < size; i++) {
                    // Each element is cast to Umsatzposition and wrapped in source order, so index
                    // i in the segment matches index i in getUmsatzposition(int).
                    UmsatzpositionModel m = new UmsatzpositionModel((Umsatzposition) segments.elementAt(i));
                    umsatzposition.addElement(m);
                }
            }
        }
        setKennzeichenKaufVerkaufTausch(segment.kennzeichenKaufVerkaufTausch);
        {
            Betrag betrag = segment.betragDerTransaktion;
            // Only a non-null amount is converted; a missing one leaves the String field null
            // rather than empty.
            if(betrag != null) {
                setBetragDerTransaktion(betrag.toStringWithoutScaleLimit());
            }
        }
        {
            // The same null rule applies to each BDecimal value that follows: versicherungsbetrag,
            // stueckzahl, preisZuGunstenVon, preislimitWert, abweichenderFondspreis and
            // gegenwertInEuro.
            BDecimal betrag = segment.versicherungsbetrag;
            if(betrag != null) {
                setVersicherungsbetrag(betrag.toString());
            }
        }
        {
            BDecimal betrag = segment.stueckzahl;
            if(betrag != null) {
                setStueckzahl(betrag.toString());
            }
        }
        {
            BDecimal betrag = segment.preisZuGunstenVon;
            if(betrag != null) {
                setPreisZuGunstenVon(betrag.toString());
            }
        }
        setGesamtbestand(segment.gesamtbestand);
        // The Calendar objects are shared with the segment, not copied, so changing one through
        // either object is visible through the other.
        setTerminlimit(segment.terminlimit);
        setAuftragsdatum(segment.auftragsdatum);
        setBuchungsdatum(segment.buchungsdatum);
        {
            BDecimal betrag = segment.preislimitWert;
            if(betrag != null) {
                setPreislimitWert(betrag.toString());
            }
        }
        setKennzeichenStammverrechnungskonto(segment.kennzeichenStammverrechnungskonto);
        setAbweichendeKontoverbindung(segment.abweichendeKontoverbindung);
        setKontoinhaber(segment.kontoinhaber);
        setInstitutsname(segment.institutsname);
        setAbweichendesAbrechnungsdatum(segment.abweichendesAbrechnungsdatum);
        {
            BDecimal betrag = segment.abweichenderFondspreis;
            if(betrag != null) {
                setAbweichenderFondspreis(betrag.toString());
            }
        }
        {
            BDecimal betrag = segment.gegenwertInEuro;
            if(betrag != null) {
                setGegenwertInEuro(betrag.toString());
            }
        }
    }
    
    public String getOrdernummer() {
        return ordernummer;
    }

    public void setOrdernummer(String ordernummer) {
        this.ordernummer = ordernummer;
    }

    public String getFunktionDesUmsatzes() {
        return funktionDesUmsatzes;
    }

    public void setFunktionDesUmsatzes(String funktionDesUmsatzes) {
        this.funktionDesUmsatzes = funktionDesUmsatzes;
    }

    public String getAuftragsstatus() {
        return auftragsstatus;
    }

    public void setAuftragsstatus(String auftragsstatus) {
        this.auftragsstatus = auftragsstatus;
    }

    public String getKennzeichenKaufVerkaufTausch() {
        return kennzeichenKaufVerkaufTausch;
    }

    public void setKennzeichenKaufVerkaufTausch(String kennzeichenKaufVerkaufTausch) {
        this.kennzeichenKaufVerkaufTausch = kennzeichenKaufVerkaufTausch;
    }

    public String getBetragDerTransaktion() {
        return betragDerTransaktion;
    }

    public void setBetragDerTransaktion(String betragDerTransaktion) {
        this.betragDerTransaktion = betragDerTransaktion;
    }

    public String getVersicherungsbetrag() {
        return versicherungsbetrag;
    }

    public void setVersicherungsbetrag(String versicherungsbetrag) {
        this.versicherungsbetrag = versicherungsbetrag;
    }

    public String getStueckzahl() {
        return stueckzahl;
    }

    public void setStueckzahl(String stueckzahl) {
        this.stueckzahl = stueckzahl;
    }

    public String getPreisZuGunstenVon() {
        return preisZuGunstenVon;
    }

    public void setPreisZuGunstenVon(String preisZuGunstenVon) {
        this.preisZuGunstenVon = preisZuGunstenVon;
    }

    public Boolean getGesamtbestand() {
        return gesamtbestand;
    }

    public void setGesamtbestand(Boolean gesamtbestand) {
        this.gesamtbestand = gesamtbestand;
    }

    public Calendar getTerminlimit() {
        return terminlimit;
    }

    public void setTerminlimit(Calendar terminlimit) {
        this.terminlimit = terminlimit;
    }

    public Calendar getAuftragsdatum() {
        return auftragsdatum;
    }

    public void setAuftragsdatum(Calendar auftragsdatum) {
        this.auftragsdatum = auftragsdatum;
    }

    public Calendar getBuchungsdatum() {
        return buchungsdatum;
    }

    public void setBuchungsdatum(Calendar buchungsdatum) {
        this.buchungsdatum = buchungsdatum;
    }

    public String getPreislimitWert() {
        return preislimitWert;
    }

    public void setPreislimitWert(String preislimitWert) {
        this.preislimitWert = preislimitWert;
    }

    public Boolean getKennzeichenStammverrechnungskonto() {
        return kennzeichenStammverrechnungskonto;
    }

    public void setKennzeichenStammverrechnungskonto(Boolean kennzeichenStammverrechnungskonto) {
        this.kennzeichenStammverrechnungskonto = kennzeichenStammverrechnungskonto;
    }

    public KontoverbindungInternational1 getAbweichendeKontoverbindung() {
        return abweichendeKontoverbindung;
    }

    public void setAbweichendeKontoverbindung(KontoverbindungInternational1 abweichendeKontoverbindung) {
        this.abweichendeKontoverbindung = abweichendeKontoverbindung;
    }

    public String getKontoinhaber() {
        return kontoinhaber;
    }

    public void setKontoinhaber(String kontoinhaber) {
        this.kontoinhaber = kontoinhaber;
    }

    public String getInstitutsname() {
        return institutsname;
    }

    public void setInstitutsname(String institutsname) {
        this.institutsname = institutsname;
    }

    public Calendar getAbweichendesAbrechnungsdatum() {
        return abweichendesAbrechnungsdatum;
    }

    public void setAbweichendesAbrechnungsdatum(Calendar abweichendesAbrechnungsdatum) {
        this.abweichendesAbrechnungsdatum = abweichendesAbrechnungsdatum;
    }

    public String getAbweichenderFondspreis() {
        return abweichenderFondspreis;
    }

    public void setAbweichenderFondspreis(String abweichenderFondspreis) {
        this.abweichenderFondspreis = abweichenderFondspreis;
    }

    public String getGegenwertInEuro() {
        return gegenwertInEuro;
    }

    public void setGegenwertInEuro(String gegenwertInEuro) {
        this.gegenwertInEuro = gegenwertInEuro;
    }

    public Timestamp1 getZeitstempel() {
        return zeitstempel;
    }

    public void setZeitstempel(Timestamp1 zeitstempel) {
        this.zeitstempel = zeitstempel;
    }

    /**
     * Replaces the whole list by reference; every element must be an UmsatzpositionModel for the
     * getters to work.
     */
    public void setUmsatzposition(Vector umsatzposition) {
        this.umsatzposition = umsatzposition;
    }

    /**
     * Shortcut for index 0; returns null when there is no position.
     */
    public UmsatzpositionModel getUmsatzposition() {
        return getUmsatzposition(0);
    }

    public UmsatzpositionModel getUmsatzposition(int idx) {
        // Returns null for a null list or an index at or past the end. For example, with two
        // positions idx 1 gives the second and idx 2 gives null. A negative idx passes this check
        // and makes elementAt throw.
        if(umsatzposition != null && umsatzposition.size() > idx) {
            return (UmsatzpositionModel) umsatzposition.elementAt(idx);
        } else {
            return null;
        }
    }

    /**
     * Only zeitstempel itself is null-checked here; its datum part is read whenever a timestamp
     * exists.
     */
    public Calendar getZeitstempelAsDate() {
        if(zeitstempel != null) {
            return zeitstempel.datum.getCalendar();
        } else {
            return null;
        }
    }
    
    public Calendar getZeitstempelAsTime() {
        // The time part is treated as optional. A timestamp that carries only a date yields null
        // here, while getZeitstempelAsDate still returns the date.
        if(zeitstempel != null && zeitstempel.uhrzeit != null) {
            return zeitstempel.uhrzeit.getCalendar();
        } else {
            return null;
        }
    }
}
