/*
 * Turns the decoded add-contact reply into the domain model, copying each field as is.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse

/**
 * A field added to the DTO is not carried to the domain model unless it is also mapped here.
 */
fun AddContactItemResponseDto.toDomain() = AddContactItemResponse(
    contactType = contactType,
    contactValue = contactValue,
    contactItemId = contactItemId,
    createdAt = createdAt,
    verified = verified,
    verifiedAt = verifiedAt,
    nextChallengeNotBefore = nextChallengeNotBefore,
    linkedPaymentSourceId = linkedPaymentSourceId,
)
