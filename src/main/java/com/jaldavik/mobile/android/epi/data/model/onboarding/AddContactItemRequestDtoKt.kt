/*
 * Builds the serializable onboarding request from its domain model and converts the nested contact
 * item through its own toDto call.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemRequest

fun AddContactItemRequest.toDto(): AddContactItemRequestDto {
    return AddContactItemRequestDto(
        consumerId = consumerId,
        contactItem = contactItem.toDto()
    )
}
