package com.jaldavik.mobile.android.mka.domain.repository

/**
 * Returns a plain Boolean, not a Result, so no failure detail is exposed.
 */
interface EbicsZvdRepository {

    /**
     * Checks, if the data to send the DSRZ clearance request is available
     *
     * @return True, if it is fine to send the DSRZ clearance request. Otherwise false.
     */
    suspend fun hasDsrzClearenceData(): Boolean

}
