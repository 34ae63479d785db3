@file:JvmName("ForeignInstituteLoginDtoKt")

package com.jaldavik.mobile.android.mka.data.model.account

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

/**
 * maps the [ForeignInstituteLogin] domain model to the [ForeignInstituteLoginDto] data
 * representation
 */
fun ForeignInstituteLogin.toDto() = ForeignInstituteLoginDto(
    loginName1 = loginName1,
    loginName2 = loginName2,
    loginName3 = loginName3,
    pin = pin
)
