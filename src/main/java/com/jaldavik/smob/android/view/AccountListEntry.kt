/*
 * Fills an account entry binding with a fixed drawable icon, and turns owner names into title case
 * while the listed particles stay lowercase.
 */
package com.jaldavik.smob.android.view

import androidx.annotation.DrawableRes
import com.jaldavik.smob.android.databinding.NbfAccountListEntryContentBinding
import app.strings.O

object AccountListEntry {

    @JvmStatic
    fun setupForKea(
        binding: NbfAccountListEntryContentBinding,
        accountName: String?,
        displayAccountNumber: String?,
        accountOwner: String?,
        @DrawableRes iconId: Int,
    ) {
        binding.setup(accountName, displayAccountNumber, accountOwner, iconId)
    }


    /**
     * Words are lowercased before the lookup, so they match in any case, and only whole
     * space-separated words are checked.
     */
    private val excludeFromCapitalization = listOf(O.a(13290), "zu", "of", "the", "de", "du", "van", "und", "and", "et")

    /**
     * Helper function to prettify account owner names.
     */
    fun normalizeName(name: String): String {
        // First pass: Capitalize after whitespace
        val step1 = name.split(" ").joinToString(" ") { word ->
            val lower = word.lowercase()
            if (excludeFromCapitalization.contains(lower)) {
                return@joinToString lower
            }
            lower.replaceFirstChar { char -> char.titlecase() }
        }

        // Second pass: Capitalize after hyphens
        val step2 = step1.split("-").joinToString("-") { part ->
            part.replaceFirstChar { char -> char.titlecase() }
        }

        return step2
    }
}
