/*
 * Holds the name, codes and account-opening support flag of one institute.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

data class SearchDetails(
    val name: String,
    val bankCode: String,
    val bic: String,
    val accountOpeningSupported: Boolean
)
