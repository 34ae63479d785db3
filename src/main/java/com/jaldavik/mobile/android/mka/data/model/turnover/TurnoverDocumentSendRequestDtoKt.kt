/*
 * Copies a domain document send request field by field into its DTO and wraps the DTO in
 * MkaPayloadDto.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverDocumentSendRequest

/**
 * allowAccess is passed explicitly, so the DTO default of false is never used on this path.
 */
fun TurnoverDocumentSendRequest.toDto(): MkaPayloadDto<TurnoverDocumentSendRequestDto> =
	MkaPayloadDto(
		TurnoverDocumentSendRequestDto(
			accountId = accountId,
			pfmTurnoverId = pfmTurnoverId,
			name = name,
			undReference = undReference,
			allowAccess = allowAccess
		)
	)
