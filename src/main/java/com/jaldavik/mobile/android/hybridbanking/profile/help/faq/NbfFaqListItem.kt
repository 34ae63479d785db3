/*
 * Models FAQ list rows as an empty placeholder, a header or a typed entry, plus groups holding one
 * header and its entries.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

open class NbfFaqListItem {
    object Empty : NbfFaqListItem()
    data class Header(val title: String) : NbfFaqListItem()
    data class Entry(
            val type: FaqType,
            val title: String? = null,
            var content: String? = null
    ) : NbfFaqListItem()

    /**
     * Unlike the others, a group is not a list row, since it does not extend NbfFaqListItem.
     */
    data class Group(
            val groupType: FaqType,
            val header: Header,
            val entryList: List<Entry> = emptyList()
    )
}
