/*
 * Bundles the template use cases for loading, sending, deleting and updating, plus the local
 * template repository, behind TemplateFacade. Each one is fetched from the Koin root scope when
 * its property is read. Constructing the facade only creates five MkaKoin objects, and no
 * dependency is resolved until a getter runs. The Koin definitions therefore need to exist by the
 * first read, not by construction.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import org.koin.core.annotation.KoinInternalApi
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.templates.DeleteTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.UpdateTemplateUseCase
import com.jaldavik.mobile.android.mka.facades.TemplateFacade

@OptIn(KoinInternalApi::class)
class TemplateFacadeImpl : TemplateFacade {
    private val loadTemplatesUseCaseDelegate = MkaKoin()
    override val loadTemplatesUseCase: LoadTemplatesUseCase
        get() = loadTemplatesUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(LoadTemplatesUseCase::class, null, null)
    private val sendTemplateUseCaseDelegate = MkaKoin()
    override val sendTemplateUseCase: SendTemplateUseCase
        get() = sendTemplateUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(SendTemplateUseCase::class, null, null)
    private val deleteTemplateUseCaseDelegate = MkaKoin()
    override val deleteTemplateUseCase: DeleteTemplateUseCase
        get() = deleteTemplateUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(DeleteTemplateUseCase::class, null, null)
    private val updateTemplateUseCaseDelegate = MkaKoin()
    override val updateTemplateUseCase: UpdateTemplateUseCase
        get() = updateTemplateUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(UpdateTemplateUseCase::class, null, null)
    private val templateRepositoryLocalDelegate = MkaKoin()
    /**
     * The repository is resolved the same way as the use cases, with a null qualifier, so it gets
     * the default unqualified TemplateRepositoryLocal definition.
     */
    override val templateRepositoryLocal: TemplateRepositoryLocal
        get() = templateRepositoryLocalDelegate.getKoin().scopeRegistry.rootScope
            .get(TemplateRepositoryLocal::class, null, null)

}
