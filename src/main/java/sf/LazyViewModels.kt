/*
 * Resolves a view model through Koin for the older screens. The owner lambda is called on each
 * lookup, and its store owner's ViewModelStore holds the instance, so the view model lives as long
 * as that store.
 */
package sf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The older screens' view-model lookup: Koin's definition of [clazz], kept in the owner's store. */
object LazyViewModels {

    /**
     * No key is passed and the creation extras are empty. The fragment's Koin scope supplies the
     * definition, and any parameters are passed on to its factory.
     */
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(
        clazz, owner().storeOwner.viewModelStore, null, CreationExtras.Empty, qualifier,
        fragment.getKoinScope(), parameters
    )
}
