/*
 * Carries the Depotdaten answer from the bank: the ordering party's Kontoverbindung, a
 * KontoverbindungInternational1 settlement account, and two strings for owner and institution
 * name. The fields can be filled one at a time through the setters, or all at once from a parsed
 * DIDFD segment with initWithSegment.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.segments.DIDFD;

public class AllgemeineDepotdatenRueckmeldenModel {

    private Kontoverbindung kontoverbindungAuftraggeber;
    
    private KontoverbindungInternational1 verrechnungskontoKti;
    
    private String kontoinhaber;
    
    private String institutsname;

    public Kontoverbindung getKontoverbindungAuftraggeber() {
        return kontoverbindungAuftraggeber;
    }

    public void setKontoverbindungAuftraggeber(Kontoverbindung kontoverbindungAuftraggeber) {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

    public KontoverbindungInternational1 getVerrechnungskontoKti() {
        return verrechnungskontoKti;
    }

    public void setVerrechnungskontoKti(KontoverbindungInternational1 verrechnungskontoKti) {
        this.verrechnungskontoKti = verrechnungskontoKti;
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

    /**
     * Copies all four segment fields through the setters by reference. It returns this, so
     * creating and filling can be chained, e.g. new
     * AllgemeineDepotdatenRueckmeldenModel().initWithSegment(seg).
     */
    public AllgemeineDepotdatenRueckmeldenModel initWithSegment(DIDFD segment) {
        setKontoverbindungAuftraggeber(segment.kontoverbindungAuftraggeber);
        setVerrechnungskontoKti(segment.verrechnungskontoKti);
        setKontoinhaber(segment.kontoinhaber);
        setInstitutsname(segment.institutsname);
        return this;
    }

}
