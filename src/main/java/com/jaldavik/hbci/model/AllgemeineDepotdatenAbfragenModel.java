/*
 * Holds the Kontoverbindung of the ordering party for a Depotdaten request, stored and read back
 * through one getter and setter pair.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Kontoverbindung;

public class AllgemeineDepotdatenAbfragenModel {

    private Kontoverbindung kontoverbindungAuftraggeber;

    public Kontoverbindung getKontoverbindungAuftraggeber() {
        return kontoverbindungAuftraggeber;
    }

    public void setKontoverbindungAuftraggeber(Kontoverbindung kontoverbindungAuftraggeber) {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

}
