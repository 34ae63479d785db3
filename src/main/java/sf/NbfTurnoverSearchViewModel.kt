package sf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto

/**
 * The older turnover search: [items] are the source's turnovers whose name, purpose or booking
 * text holds the search text (all of them for an empty text).
 */
class NbfTurnoverSearchViewModel(private val source: List<GiroTurnoverListDto>) : ViewModel() {

    private val _items = MutableLiveData(source)
    val items: LiveData<List<GiroTurnoverListDto>> = _items

    fun search(text: String?) {
        val query = text?.trim().orEmpty()
        _items.value = if (query.isEmpty()) source else source.filter { turnover ->
            listOf(turnover.name, turnover.vwz, turnover.bookingText).any { it?.contains(query, ignoreCase = true) == true }
        }
    }
}

fun createTurnoverSearchViewModel(source: List<GiroTurnoverListDto>) = NbfTurnoverSearchViewModel(source)
