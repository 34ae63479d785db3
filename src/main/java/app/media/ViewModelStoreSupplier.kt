/*
 * Resolves the store owner lazily on each call and returns its view model store.
 */
package app.media

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val storeProvider: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke() = storeProvider.invoke().viewModelStore
}
