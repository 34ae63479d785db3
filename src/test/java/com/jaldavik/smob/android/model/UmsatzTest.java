/*
 * Checks that two Umsatz objects built with the same UUID are equal even though their name,
 * amount, comment and id differ, and that a hash set holding one finds the other.
 */
package com.jaldavik.smob.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.junit.Test;

public class UmsatzTest {

    private static Umsatz turnover(UUID uuid, String name, long amount) {
        Umsatz umsatz = new BausparUmsatz();
        umsatz.setUuid(uuid);
        umsatz.setName(name);
        umsatz.setAmountValue(amount);
        return umsatz;
    }

    @Test
    public void turnoversEqualByUuidAreFoundInAHashSet() {
        UUID uuid = UUID.randomUUID();
        Umsatz earmarked = turnover(uuid, "Shop", 1000L);
        Umsatz booked = turnover(uuid, "Shop GmbH", 1050L);
        booked.setComment("groceries");
        booked.setId(7);

        assertEquals(earmarked, booked);
        // A hash set looks up by hash code before equals, so this fails if hashCode reads a field
        // the two differ in.
        assertTrue(new HashSet<>(Collections.singleton(earmarked)).contains(booked));
    }
}
