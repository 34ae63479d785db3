package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import app.strings.StringTable
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import java.util.regex.Pattern

object TurnoverSearchUtils {

    private val WHITESPACE: Pattern = Pattern.compile(StringTable.get(11291))

    // Every word of the search text must occur (case-insensitive) in at least one search value.
    fun matches(turnover: HybridTurnover, searchText: String?): Boolean {
        // No search text matches every turnover.
        if (searchText.isNullOrEmpty()) {
            return true
        }

        // Trimming stops a leading space from producing an empty first word.
        val trimmedSearch = searchText.trim()
        return WHITESPACE.split(trimmedSearch).all { searchValue ->
            turnover.searchValues.any { value ->
                value.contains(searchValue, ignoreCase = true)
            }
        }
    }
}
