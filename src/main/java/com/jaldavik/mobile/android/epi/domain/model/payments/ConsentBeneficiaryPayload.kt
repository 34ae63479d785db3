/*
 * Pairs a type string with a proxy hash, both serialized under their property names.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class ConsentBeneficiaryPayload(val type: String, val proxyHash: String)
