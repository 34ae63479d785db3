/*
 * Lets ValueBasedDecoder look up Blz and BIC candidates in the app database. Each call gets the
 * BlzBicDbHelper instance for the stored context and returns whatever set that instance reports
 * for the given candidates.
 */
package com.jaldavik.smob.android.qrcodes;

import android.content.Context;

import com.jaldavik.smob.android.data.BlzBicDbHelper;

import java.util.Set;

public class DatabaseBlzBicFinder implements ValueBasedDecoder.BlzBicFinder {
    private final Context appContext;

    public DatabaseBlzBicFinder(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public Set<String> existsBlz(Set<String> potentialBlz) {
        return BlzBicDbHelper.getInstance(appContext).existsBlz(potentialBlz);
    }

    @Override
    public Set<String> existsBic(Set<String> potentialBlz) {
        return BlzBicDbHelper.getInstance(appContext).existsBic(potentialBlz);
    }
}
