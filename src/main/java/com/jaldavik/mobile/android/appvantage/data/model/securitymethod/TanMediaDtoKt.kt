package com.jaldavik.mobile.android.appvantage.data.model.securitymethod

import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMedia

fun TanMedia.toDto(): TanMediaDto {
    return TanMediaDto(
        name,
        value,
    )
}
