/*
 * Opens assets through AssetStreamOpener with the application context; readConfigFile reads the
 * whole asset as UTF-8 and closes the stream.
 */
package com.jaldavik.mobile.android.base.app

import app.strings.AssetStreamOpener
import java.io.InputStream

class PromonSaromConfigProviderImpl : PromonSaromConfigProvider {

    override fun readConfigFile(assetName: String): String =
        AssetStreamOpener.create(SFApplication.getContext()).openAsset(assetName).use {
            it.readBytes().toString(Charsets.UTF_8)
        }

    /**
     * The stream is returned open, so the caller must close it.
     */
    override fun readFile(fileName: String): InputStream =
        AssetStreamOpener.create(SFApplication.getContext()).openAsset(fileName)
}
