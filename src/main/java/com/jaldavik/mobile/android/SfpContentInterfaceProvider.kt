/*
 * Provider specialised to SfpContentInterface, where each delegated read calls the supplied
 * function again.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface

class SfpContentInterfaceProvider(providerFunction: () -> SfpContentInterface) :
    Provider<SfpContentInterface>(providerFunction)
