package sf

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Konto

/** An account row of the account management list: its account and how the entry view shows it. */
class AccountListItem(private val konto: Konto?) : NbfAccount {

    fun getKonto(): Konto = konto!!

    override fun name(): String? = konto?.accountName

    override fun ownerName(): String = konto?.owner ?: ""

    override fun iban(): String? = konto?.iban

    override fun logo(): Int = R.drawable.ic_banking

    companion object {
        @JvmStatic
        fun kontoOf(node: AccountListItem): Konto? = node.konto
    }
}
