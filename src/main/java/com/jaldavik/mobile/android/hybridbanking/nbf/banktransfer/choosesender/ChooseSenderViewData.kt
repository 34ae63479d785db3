package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import com.jaldavik.mobile.android.nbfcomponents.decoration.DecoratedItemView

/**
 * Immutable screen state; ChooseSenderAccountViewMapper copies it to set the disclaimer and items
 * and leaves isLoading at false.
 */
data class ChooseSenderViewData(
    val isLoading: Boolean = false,
    val legalDisclaimerText: String = "",
    val items: List<DecoratedItemView> = listOf()
)
