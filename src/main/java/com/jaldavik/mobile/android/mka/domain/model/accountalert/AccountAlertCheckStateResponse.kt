/*
 * Carries one flag telling whether the checked state is allowed.
 */
package com.jaldavik.mobile.android.mka.domain.model.accountalert

data class AccountAlertCheckStateResponse(val allowed: Boolean)
