/*
 * Declares an open, empty class that other types can extend.
 */
package com.jaldavik.mobile.android.nbfcomponents

open class NbfItemId
