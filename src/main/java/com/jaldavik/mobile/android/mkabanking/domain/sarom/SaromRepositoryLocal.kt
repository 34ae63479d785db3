/*
 * Reads a named configuration asset into a String.
 */
package com.jaldavik.mobile.android.mkabanking.domain.sarom

interface SaromRepositoryLocal {
    fun readConfigFile(assetName: String): String
}
