/*
 * Binds Provider to IJsonKeyValueDbAdapter and passes the given function to it unchanged.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter

class IJsonKeyValueDbAdapterProvider(providerFunction: () -> IJsonKeyValueDbAdapter) :
    Provider<IJsonKeyValueDbAdapter>(providerFunction)
