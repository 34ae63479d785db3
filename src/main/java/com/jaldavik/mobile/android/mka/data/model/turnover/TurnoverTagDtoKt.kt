/*
 * Turns a domain tag back into a DTO, keeping only the id and name and setting both counts to
 * null.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag

fun TurnoverTag.toDto(): TurnoverTagDto =
	TurnoverTagDto(id = id, name = name, revenueCount = null, expenditureCount = null)
