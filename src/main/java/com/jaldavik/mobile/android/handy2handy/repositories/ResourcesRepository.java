/*
 * Reads plain, formatted and array string resources by resource id.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

public interface ResourcesRepository {
    String getString(int resourceId);

    String getString(int resourceId, Object... formatArgs);

    String[] getStringArray(int resourceId);
}
