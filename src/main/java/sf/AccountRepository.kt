package sf

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto

/** The app's accounts as its local store (the [DataManager]) holds them, in their order. */
object AccountRepository {

    fun accounts(): List<Konto> = DataManager.getInstance()?.konten?.toList() ?: emptyList()

    @JvmStatic
    fun getInstance() = this

    fun findAccount(accountId: Long): Konto = DataManager.getInstance().getKonto(accountId)
}
