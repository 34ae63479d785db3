package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod

fun TanMethod.toDto(): TanMethodDto = TanMethodDto(
    id,
    name,
)
