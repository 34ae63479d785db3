package sf

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Konto

/** How the account management list groups the accounts: by category or by owner. */
object AccountSorting {

    enum class Type(val textResId: Int) {
        CATEGORY(R.string.kategorie),
        OWNER(R.string.kontoinhaber);

        /** The key a row is grouped by; rows keep their stored order within a group. */
        fun groupOf(konto: Konto?): String = when (this) {
            CATEGORY -> konto?.category?.ordinal?.toString() ?: ""
            OWNER -> konto?.owner ?: ""
        }

        companion object {
            @JvmStatic
            fun fromIndex(index: Int): Type = values()[index]
        }
    }

    /** The list's chosen grouping, kept with the screen's view model. */
    class States {
        var selectedType: Type = Type.CATEGORY
    }
}
