/*
 * Builds a CaptureModeViewModel from the given fragment's photoProcessInfo, whatever ViewModel
 * class is requested.
 */
package app.photo.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.photocapture.viewmodel.CaptureModeViewModel

import de.zalvenex.library.photoframework.photocapture.fragments.MandatoryPhotoFragment

class MandatoryPhotoViewModelFactory(private val fragment: MandatoryPhotoFragment): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Callers must ask for CaptureModeViewModel, because modelClass is ignored.
        return CaptureModeViewModel(fragment.photoProcessInfo) as T
    }


}
