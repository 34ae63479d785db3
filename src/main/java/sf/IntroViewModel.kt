package sf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import kotlinx.coroutines.launch

/**
 * The institute selection intro's model: it asks the giro express server for the process's state,
 * which the repository's [GiroExpressIdentificationRepository.state] then holds for the flow.
 */
class IntroViewModel(private val repository: GiroExpressIdentificationRepository) : ViewModel() {

    fun loadState() {
        viewModelScope.launch {
            repository.getStatus()?.takeIf { it.isSuccessful }?.body()?.state?.let { repository.state.postValue(it) }
        }
    }
}
