/*
 * Function that returns the DataManager singleton from getInstance each time it is invoked.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.DataManager

internal object DataManagerLookup : () -> DataManager {
    override fun invoke(): DataManager =
        DataManager.getInstance()
}
