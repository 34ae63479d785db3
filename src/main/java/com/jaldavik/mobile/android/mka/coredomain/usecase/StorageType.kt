/*
 * Names three storage kinds a caller can pick: PERSISTENT, CACHE or ALL.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase

enum class StorageType {
    PERSISTENT, CACHE, ALL
}
