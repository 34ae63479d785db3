/*
 * card() builds GirogoKarte objects that match in card number, validity range and load amount and
 * differ only in id. The test expects two such cards to be equal and a HashSet holding one to find
 * the other. The set lookup also needs hashCode to agree with equals.
 */
package com.jaldavik.smob.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.types.HbciDate;

public class GirogoKarteTest {

    private static GirogoKarte card(long id) {
        GirogoKarte karte = new GirogoKarte();
        karte.setId(id);
        karte.setKartennummer("1234567890");
        // Validity start and end are parsed from HbciDate strings and stored as Calendar values.
        karte.setGueltigAb(new HbciDate("20250101").getCalendar());
        karte.setGueltigBis(new HbciDate("20281231").getCalendar());
        Betrag1 betrag = new Betrag1();
        // The load amount is built from a BDecimal with a decimal comma, plus a currency code.
        betrag.wert = new BDecimal("20,00");
        betrag.waehrung = "EUR";
        karte.setAboLadeBetrag(betrag);
        return karte;
    }

    @Test
    public void equalCardsStoredUnderDifferentIdsAreFoundInAHashSet() {
        GirogoKarte stored = card(1);
        GirogoKarte loaded = card(2);

        assertEquals(stored, loaded);
        // HashSet looks in the bucket chosen by hashCode before calling equals, so the lookup
        // fails if the two ids give different hash codes.
        assertTrue(new HashSet<>(Collections.singleton(stored)).contains(loaded));
    }
}
