package com.jaldavik.mobile.android.epi.domain.model

import java.io.Serializable

/**
 * Entity describing a person's contact.
 */
data class Contact(
    val name: String,
    val phoneNumber: String,
    val payeeProxyHash: String,
) : Serializable
