/*
 * Gathers the stored security method sources: a local repository of security methods, a local
 * repository of the selection, a selection resolver, and use cases to save and load the stored
 * selection. The types come from the coredomain repository, model.login and usecase.tan packages.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase

interface SecurityMethodFacade {
    val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal
    val securityMethodSelectionResolver: SecurityMethodSelectionResolver
    val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal
    val saveStoredSecurityMethodSelectionUseCase: SaveStoredSecurityMethodSelectionUseCase
    val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase

}
