package com.jaldavik.mobile.android.appvantage.domain.usecase

/**
 * The execution context of the use case
 *
 */
enum class StorageType {
    /**
     * Use to load data from or to persistent storage
     *
     */
    PERSISTENT,

    /**
     * Use to load data from or to cache storage
     *
     */
    CACHE,

    /**
     * Loads data from cache and if no cached data found, then data can load from persistent
     *
     */
    ALL,
}
