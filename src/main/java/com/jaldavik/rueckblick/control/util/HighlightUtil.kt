/*
 * Finds spans wrapped in paired delimiters in headline text and returns each one as a
 * start-inclusive, end-exclusive index range that covers both delimiters. Each delimiter it finds
 * is replaced by a same-length no-break space, so the indices still fit the original text. For
 * example, "a _big_ win" gives [(2, 7)]. An opening delimiter with no closing partner ends the
 * search and is dropped.
 */
package com.jaldavik.rueckblick.control.util

class HighlightUtil {
    companion object{
        fun getHighlights(text: String): List<Pair<Int, Int>> {
            var tempText = text
            val highlights = mutableListOf<Pair<Int, Int>>()
            var startIndex = 0
            var endIndex: Int
            do {
                startIndex = tempText.indexOf(Constants.HEADLINE_HIGHLIGHT_DELIMITER, startIndex)
                if (startIndex < 0) break

                // Replace the opening delimiter so the next search finds the closing one.
                tempText = tempText.replaceFirst(
                    Constants.HEADLINE_HIGHLIGHT_DELIMITER,
                    Constants.HEADLINE_HIGHLIGHT_REPLACE_DELIMITER_NO_BREAK_SPACE
                )
                endIndex = tempText.indexOf(Constants.HEADLINE_HIGHLIGHT_DELIMITER, startIndex)
                // A result of -1 means there is no closing delimiter; it cannot equal startIndex
                // because that position was just replaced.
                if (endIndex <= startIndex) break

                // The end position is exclusive, so the closing delimiter is included.
                highlights.add(Pair(startIndex, endIndex + 1))
                tempText = tempText.replaceFirst(
                    Constants.HEADLINE_HIGHLIGHT_DELIMITER,
                    Constants.HEADLINE_HIGHLIGHT_REPLACE_DELIMITER_NO_BREAK_SPACE
                )

                // The search resumes at the closing position, which now holds a no-break space, so
                // the next opening delimiter is found after it.
                startIndex = endIndex
            } while (true)
            return highlights
        }
    }
}
