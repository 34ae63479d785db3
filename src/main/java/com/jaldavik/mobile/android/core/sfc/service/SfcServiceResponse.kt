package com.jaldavik.mobile.android.core.sfc.service

/**
 * Base of the response models of the SFC services (read from JSON by Gson).
 */
abstract class SfcServiceResponse
