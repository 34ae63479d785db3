/*
 * An ArrayList of turnovers that also carries the account they belong to, both as a numeric id and
 * as a Konto object. Constructors given no account set the id to -1, while the Konto constructor
 * sets only the object and leaves the id at the long default 0.
 */
package com.jaldavik.smob.android.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UmsatzArrayList<E> extends ArrayList<Umsatz> implements List<Umsatz> {
    private static final long serialVersionUID = 1L;

    private long konto;

    private Konto kontoObj;

    public UmsatzArrayList() {
        super();
        konto = -1;
    }

    public UmsatzArrayList(Konto konto) {
        super();
        kontoObj = konto;
    }

    public UmsatzArrayList(Collection<? extends Umsatz> collection) {
        super(collection);
        // Copying from another UmsatzArrayList carries over both account id and object; any other
        // collection gets id -1 and no Konto.
        if (collection instanceof UmsatzArrayList<?>) {
            konto = ((UmsatzArrayList<?>)collection).getKonto();
            kontoObj = ((UmsatzArrayList<?>)collection).getKontoObj();
        } else {
            konto = -1;
        }
    }

    public UmsatzArrayList(int capacity) {
        super(capacity);
        konto = -1;
    }

    public long getKonto() {
        return konto;
    }

    public void setKonto(long konto) {
        this.konto = konto;
    }

    public Konto getKontoObj() {
        return kontoObj;
    }

    public void setKontoObj(Konto kontoObj) {
        this.kontoObj = kontoObj;
    }

    public List<Umsatz> asList() {
        // Returns this list itself, so changes through the result change this list.
        return this;
    }
}
