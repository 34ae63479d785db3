package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TagChangeRequest(val name: String)
