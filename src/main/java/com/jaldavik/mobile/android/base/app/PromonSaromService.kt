/*
 * Lazily decodes JSON configuration, read through a replaceable provider, into typed objects, and
 * adds a byte-array hex encoder. Each property decodes only once, on first access, and ignores
 * unknown keys.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.json.Json
import app.strings.O

class PromonSaromService() {
        /**
         * Set this before first reading any property, because values already cached ignore later
         * changes.
         */
        var configProvider: PromonSaromConfigProvider = PromonSaromConfigProviderImpl()

        private val json = Json { ignoreUnknownKeys = true }

        val fields: Fields by lazy {
                json.decodeFromString(Fields.serializer(), configProvider.readConfigFile(O.a(13333)))
        }

        val fiServletConfig: FIServletConfig by lazy {
                json.decodeFromString(FIServletConfig.serializer(), configProvider.readConfigFile(O.a(5683)))
        }

        val fingerprintConfig: FingerprintConfig by lazy {
                json.decodeFromString(FingerprintConfig.serializer(), configProvider.readConfigFile(O.a(13933)))
        }

        /**
         * Reuses the parsed fields instead of reading another file.
         */
        val featureConfig: FeatureConfig by lazy {
                fields.featureConfig
        }

        constructor(configProvider: PromonSaromConfigProvider) : this() {
                this.configProvider = configProvider
        }
}

fun ByteArray.toHexString(): String {
        val hex = StringBuffer()
        for (b in this) {
                // Masking with 0xFF maps negative bytes to 0..255, so -1 yields ff.
                val i = b.toInt()
                if (i and 0xFF < 0x10) hex.append("0") // Padding zu 2 Stellen
                hex.append(Integer.toHexString(i and 0xFF))
        }
        return hex.toString()
}
