/*
 * One selectable transfer option tied to an account feature, with a title string and an optional
 * subtitle string and icon.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType

data class TransferOptionEntry(
    val feature: AccountFeatureType,
    @StringRes val idTitle: Int,
    @StringRes val idSubtitle: Int?,
    @DrawableRes val idIcon: Int?
) : TransferOption
