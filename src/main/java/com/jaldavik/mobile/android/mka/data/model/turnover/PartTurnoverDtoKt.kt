@file:JvmName("PartTurnoverDtoKt")

package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover

fun PartTurnover.toDto(): PartTurnoverDto =
    PartTurnoverDto(
        id = id,
        categoryId = categoryId,
        amount = amount.toDto(),
        tags = tags?.map { it.toDto() },
    )
