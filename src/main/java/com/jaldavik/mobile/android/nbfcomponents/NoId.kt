package com.jaldavik.mobile.android.nbfcomponents

/**
 * Id for items that have no unique id of their own.
 */
object NoId : NbfItemId()
