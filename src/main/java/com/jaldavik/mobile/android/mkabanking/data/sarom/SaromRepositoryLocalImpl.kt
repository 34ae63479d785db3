package com.jaldavik.mobile.android.mkabanking.data.sarom

import com.jaldavik.mobile.android.mkabanking.domain.sarom.SaromRepositoryLocal
import app.strings.AssetStreamOpener

/**
 * Reads configuration files from the secure app rom, see [readConfigFile].
 *
 * @param secureAppRomProvider supplies the secure app rom the assets are read from
 */
class SaromRepositoryLocalImpl(
    private val secureAppRomProvider: () -> AssetStreamOpener,
) : SaromRepositoryLocal {
    /**
     * get the content of an asset from the secure app rom as configuration file
     *
     * @param assetName name of the asset to read
     * @return the content of the [assetName] as UTF-8 [String]
     */
    override fun readConfigFile(assetName: String): String =
        secureAppRomProvider().openAsset(assetName).use { inputStream ->
            inputStream.readBytes().toString(Charsets.UTF_8)
        }
}
