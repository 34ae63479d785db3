package sf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** A fragment's view model, made on first use from the given store and factory. */
object ViewModelLazies {
    @JvmStatic
    fun <VM : ViewModel> lazyViewModel(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer)
}

/** The same for the screens that name it so. */
object FragmentViewModels {
    @JvmStatic
    fun <VM : ViewModel> createLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer)
}
