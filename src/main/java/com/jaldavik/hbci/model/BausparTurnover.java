/*
 * Presents one parsed UmsatzBausparkonto as a Turnover; the wrapped group is set once at
 * construction and never replaced.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.UmsatzBausparkonto;

public class BausparTurnover extends Turnover {

    private final UmsatzBausparkonto umsatz;
    
    public BausparTurnover(UmsatzBausparkonto umsatz) {
        super();
        this.umsatz = umsatz;
    }

    public UmsatzBausparkonto getUmsatz() {
        return umsatz;
    }
}
