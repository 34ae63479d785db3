/*
 * Converts a domain turnover change request into a DTO wrapped in MkaPayloadDto. Old part
 * turnovers go through their own toDto mapping. Each new part is rebuilt from its category,
 * converted amount and tag names.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverChangeRequest

/**
 * Null tags stay null instead of becoming an empty list. Each tag keeps only its name.
 */
fun TurnoverChangeRequest.toDto(): MkaPayloadDto<TurnoverChangeRequestDto> =
	MkaPayloadDto(
		TurnoverChangeRequestDto(
			pfmTurnoverId,
			accountId,
			oldPartTurnovers.map { it.toDto() },
			partTurnovers.map { turnover ->
				PartTurnoverChangeRequestDto(
					turnover.categoryId,
					turnover.amount.toDto(),
					turnover.tags?.map { TagChangeRequestDto(it.name) })
			}
		)
	)
