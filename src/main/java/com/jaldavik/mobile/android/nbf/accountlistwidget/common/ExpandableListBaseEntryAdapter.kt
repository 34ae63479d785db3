/*
 * Contract for adapters that show a given list of entries or hide them.
 */
package com.jaldavik.mobile.android.nbf.accountlistwidget.common

interface ExpandableListBaseEntryAdapter<T> {

    fun showEntryList(entryList: List<T>)
    fun hideEntries()
}
