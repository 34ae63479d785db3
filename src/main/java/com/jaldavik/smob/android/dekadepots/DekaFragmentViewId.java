/*
 * Maps numeric view ids to the screens of a depot flow, pairing each id with the canonical class
 * name of a fragment, kept as its tag name. getIdFromIdValue reverses the mapping by scanning all
 * constants in declaration order.
 */
package com.jaldavik.smob.android.dekadepots;

import com.jaldavik.smob.android.freistellungsdaten.KontoDetailsFreistellungsFragment;

public enum DekaFragmentViewId {
    /**
     * EXIT uses -1 and an empty tag name, since no fragment class belongs to it.
     */
    EXIT(-1, ""),
    DEPOT_DETAILS(1, sf.DekaDepotBestandDetailsFragment.class.getCanonicalName()),
    FONDS_ORDER_INPUT(2, sf.DekaFondsorderInputFragment.class.getCanonicalName()),
    FONDS_ORDER_CHECK(3, sf.DekaFondsorderCheckFragment.class.getCanonicalName()),
    /** Opens the security's information page; no fragment. */
    FURTHER_WP_INFORMATION(4, ""),
    SPARPLAN_ANLAGE(5, sf.DekaSparplanAnlageFragment.class.getCanonicalName()),
    SPARPLAN_CHECK(6, sf.DekaSparplanCheckFragment.class.getCanonicalName()),
    /**
     * Ids jump from 6 to 14, so the values 7 to 13 match no constant.
     */
    FREISTELLUNGSDATEN(14, KontoDetailsFreistellungsFragment.class.getCanonicalName()),
    DEPOT_UMSAETZE(15, sf.DekaDepotUmsatzListeFragment.class.getCanonicalName()),
    AUFTRAGSBUCH(16, sf.DekaAuftragsbuchFragment.class.getCanonicalName()),
    AUFTRAGSBUCH_DETAILS(17, sf.DekaAuftragsbuchDetailsFragment.class.getCanonicalName());

    private final int id;
    private final String tagName;

    public static final String INTENT_CALL_VIEW_ID = "INTENT_CALL_VIEW_ID";

    DekaFragmentViewId(final int id, final String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public static DekaFragmentViewId getIdFromIdValue(int id) {
        for (DekaFragmentViewId viewId : DekaFragmentViewId.values()) {
            if (id == viewId.getId()) {
                return viewId;
            }
        }
        // Unknown values such as 0 or 7 fall through to null, so callers must check the result
        // before use.
        return null;
    }
}
