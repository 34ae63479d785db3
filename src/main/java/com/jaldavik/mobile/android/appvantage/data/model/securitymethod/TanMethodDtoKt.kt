package com.jaldavik.mobile.android.appvantage.data.model.securitymethod

import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMethod

fun TanMethod.toDto(): TanMethodDto {
    return TanMethodDto(
        id,
        name,
    )
}
