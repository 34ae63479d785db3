/*
 * Binds Provider to DataManager and passes the given function to it unchanged.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.DataManager

class DataManagerProvider(providerFunction: () -> DataManager) : Provider<DataManager>(providerFunction)
