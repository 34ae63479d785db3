/*
 * Parcelable sealed type whose two cases both expose a tag array: Select adds an index, and Edit
 * adds account, turnover and part-turnover ids.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TurnoverTagEditMode : Parcelable {
    abstract val tags: Array<String>

    @Parcelize
    class Select(val index: Int, override val tags: Array<String>) : TurnoverTagEditMode()

    @Parcelize
    class Edit(
        val accountId: String,
        val turnoverId: String,
        val partTurnoverId: String,
        override val tags: Array<String>,
    ) : TurnoverTagEditMode()
}
