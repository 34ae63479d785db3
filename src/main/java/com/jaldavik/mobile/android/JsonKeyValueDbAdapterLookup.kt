/*
 * Reaches the JSON key-value database adapter through the DataManager singleton, reading the
 * jsonKeyValueDbAdapter property again on every call.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter

internal object JsonKeyValueDbAdapterLookup : () -> IJsonKeyValueDbAdapter {
    override fun invoke(): IJsonKeyValueDbAdapter =
        DataManager.getInstance().jsonKeyValueDbAdapter
}
