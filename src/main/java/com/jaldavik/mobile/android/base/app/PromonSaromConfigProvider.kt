package com.jaldavik.mobile.android.base.app

import java.io.InputStream

/**
 * Provides access to the Promon SaRoM configuration files stored as assets.
 */
interface PromonSaromConfigProvider {

    /**
     * Reads the contents of the asset [assetName] as UTF-8 text.
     */
    fun readConfigFile(assetName: String): String

    /**
     * Provides an InputStream to the asset [fileName].
     */
    fun readFile(fileName: String): InputStream
}
