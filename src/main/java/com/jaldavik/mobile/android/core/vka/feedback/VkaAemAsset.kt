/*
 * Exposes an optional AEM asset flag together with its nullable asset data.
 */
package com.jaldavik.mobile.android.core.vka.feedback

interface VkaAemAsset {
    val aemAsset: Boolean?
    val aemAssetData: VkaAemAssetData?
}
