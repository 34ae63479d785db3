package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia

fun TanMedia.toDto(): TanMediaDto = TanMediaDto(
    name,
    value,
)
