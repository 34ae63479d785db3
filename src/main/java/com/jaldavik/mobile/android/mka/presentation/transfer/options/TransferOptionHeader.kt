/*
 * Group header in the option list, whose equality rests only on its title string resource.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer.options

import androidx.annotation.StringRes
import app.strings.O

data class TransferOptionHeader(@StringRes val idGroupTitle: Int) : TransferOption {
    override fun toString(): String {
        return O.a(6328).plus(idGroupTitle).plus(")")
    }
}
