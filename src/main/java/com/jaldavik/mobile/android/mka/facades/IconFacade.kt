/*
 * Exposes lookup of an icon by id and refreshing of the icon list as two properties.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.icon.RefreshIconListUseCase

interface IconFacade {

    val getIconByIdUseCase: GetIconByIdUseCase

    val refreshIconListUseCase: RefreshIconListUseCase
}
