package sf

import com.jaldavik.smob.android.model.Konto

/** An account of the update list: whether the account refresh includes it. */
class AccountUpdateItem(private val konto: Konto) {

    fun isUpdateEnabled(): Boolean = konto.isRundruf

    fun setUpdateEnabled(enabled: Boolean) {
        konto.isRundruf = enabled
    }

    companion object {
        @JvmStatic
        fun toKonto(item: AccountUpdateItem): Konto = item.konto
    }
}

/** An account of the total-balance list: whether the total balance counts it. */
class AccountWrapper(private val konto: Konto) {

    fun isInTotalBalance(): Boolean = konto.isIncludeInTotalBalance

    fun setInTotalBalance(included: Boolean) {
        konto.isIncludeInTotalBalance = included
    }

    companion object {
        @JvmStatic
        fun toKonto(wrapper: AccountWrapper): Konto = wrapper.konto
    }
}
