/*
 * Offers the icon facade's two use cases, one named for refreshing the icon list and one for
 * getting an icon by id, each from an MkaKoin delegate.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.icon.RefreshIconListUseCase
import com.jaldavik.mobile.android.mka.facades.IconFacade

class IconFacadeImpl : IconFacade {

    override val refreshIconListUseCase: RefreshIconListUseCase by MkaKoin()
    override val getIconByIdUseCase: GetIconByIdUseCase by MkaKoin()
}
