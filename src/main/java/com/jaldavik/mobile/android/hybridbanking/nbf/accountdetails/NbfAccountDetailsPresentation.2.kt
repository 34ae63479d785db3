package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

// NbfAccountDetailsItems: additional item for account details
private fun MutableList<NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details>.addItem(title: String?, content: String?) {
    // Rows with a null or empty title or content are skipped, never shown blank.
    if (title.isNullOrEmpty() || content.isNullOrEmpty()) return
    add(NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details(title, content, true, null))
}
