/*
 * Holds one position of a securities depot for display: its description lines, quantity, price and
 * currency data as text, optional sub-positions, and identity data (id, UUID, last change) for
 * storage. The description can be saved as one string and restored, joined and split on the unit
 * separator character.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.hbci.HbciStringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Datenstruktur fuer die Anzeige von Depotwerten.
 */
public class DepotBestandPosten implements Serializable, Comparable<DepotBestandPosten> {

    private static final long serialVersionUID = 6987888746583258355L;

    public static final String DEKA_DEPOT_TYPE = "DEKA_DEPOT_TYPE";
    public static final String DEPOT_TYPE = "DEPOT_TYPE";

    public long id;
    public String depotId;
    public String kennnummer;

    /**
     * Bezeichnungszeilen; Index 0 dient als Titel.
     */
    public String[] bezeichnung;
    public String boersenPlatz;
    public String stueckzahl;
    public String depotWaehrung;
    public String kurs;
    public String nominalerWert;
    public String kursDatum;
    /**
     * Both fields start with the same string-table value, because zinssatz is initialized first
     * and landDesEmittenten copies it.
     */
    public String zinssatz = StringTable.get(11277);
    public String landDesEmittenten = zinssatz;

    public Vector<Unterposten> unterposten;
    /**
     * Either DEPOT_TYPE, the default, or DEKA_DEPOT_TYPE.
     */
    public String depotType = DEPOT_TYPE;

    private UUID uuid;
    private Date lastChange;

    public String getTitel() {
        return bezeichnung[0];
    }

    @Override
    public int compareTo(DepotBestandPosten another) {
        // Compares the first description line plus the identification number as one string. For
        // example, "Aktie"+"X1" sorts before "Anleihe"+"X0" because 'k' comes before 'n'. Both
        // objects need a non-null bezeichnung.
        return (bezeichnung[0] + kennnummer).compareTo(another.bezeichnung[0] + another.kennnummer);
    }

    /**
     * Joins the lines with U+001F between them; returns null when no lines are set.
     */
    public String getBezeichnungAsString() {
        if (bezeichnung != null)
            return MessageUtils.formatiereStringArray(bezeichnung, '\u001f', false).toString();
        return null;
    }

    /**
     * The reverse of getBezeichnungAsString; null input keeps the current lines.
     */
    public void setBezeichnungFromString(String delimiterString) {
        if (delimiterString != null) {
            bezeichnung = HbciStringUtils.splitString(delimiterString, '\u001f');
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public Date getLastChange() {
        return lastChange;
    }

    public void setLastChange(Date lastChange) {
        this.lastChange = lastChange;
    }

}
