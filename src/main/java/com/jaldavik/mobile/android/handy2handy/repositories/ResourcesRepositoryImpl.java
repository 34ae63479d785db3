/*
 * Answers string resource lookups from the Android context passed in at construction.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import android.content.Context;

public class ResourcesRepositoryImpl implements ResourcesRepository {
    /**
     * Held for this object's whole life.
     */
    private final Context context;

    public ResourcesRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resourceId) {
        return context.getString(resourceId);
    }

    @Override
    public String getString(int resourceId, Object... formatArgs) {
        // formatArgs is handed on as the varargs array, so substitution follows Context.getString
        // formatting.
        return context.getString(resourceId, formatArgs);
    }

    @Override
    public String[] getStringArray(int resourceId) {
        return context.getResources().getStringArray(resourceId);
    }
}
