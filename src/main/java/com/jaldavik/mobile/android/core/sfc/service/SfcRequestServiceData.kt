package com.jaldavik.mobile.android.core.sfc.service

/**
 * Base of the request entries of the SFC services (written to JSON by Gson).
 */
abstract class SfcRequestServiceData
