package sf

import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.smob.android.data.DataManager

/** The older turnover search's source: an account's giro turnovers as the local store holds them. */
class TurnoverDataProvider private constructor() {

    fun getTurnoverSource(accountId: Long): List<GiroTurnoverListDto> =
        DataManager.getInstance().loadAllGiroTurnoverListDtos(accountId, null)
            .filterIsInstance<GiroTurnoverListDto>()

    companion object {
        private val instance = TurnoverDataProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
