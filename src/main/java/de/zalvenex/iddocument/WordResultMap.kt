package de.zalvenex.iddocument

import app.strings.O
import java.util.StringTokenizer

/**
 * Merges repeated OCR readings of the same text, where each token counts how many readings
 * contained it.
 */
internal class WordResultMap {
    data class PartialResult(var frequency: Int, val text: String)

    private val delimiters = O.a(6387)
    val tokens: MutableList<PartialResult> = mutableListOf()

    /**
     * Add a partial OCR result to the tokens buffer.
     *
     * @param ocrResult String containing the recognized text.
     */
    fun addOcrResult(ocrResult: String) {
        /**
         * With returnDelims set to true, delimiters come back as tokens and stay in the result.
         */
        val stringTokenizer = StringTokenizer(ocrResult, delimiters, true)
        // Use temporary buffer to later add space character to the list if necessary
        var tempResult = mutableListOf<PartialResult>()
        var lastPositionInOriginal = 0
        // Iterate words and delimiters
        while (stringTokenizer.hasMoreTokens()) {
            val token = stringTokenizer.nextToken()
            // A token here is a single delimiter character or a word, and delimiters are never
            // looked up, only buffered.
            if (!delimiters.contains(token)) {
                // The word exists already -> insert before position
                val positionInOldList = wordPosition(token, lastPositionInOriginal)
                if (positionInOldList > -1) {
                    increaseFrequency(positionInOldList)
                    if (tempResult.isNotEmpty()) {
                        // Adjust positionInOldList if necessary
                        insertWordsBeforePosition(tempResult, positionInOldList)
                    }
                    lastPositionInOriginal = positionInOldList + tempResult.size
                    // Only tokens seen since the previous match are inserted before the next
                    // matched word.
                    tempResult = mutableListOf()
                    continue
                }
            }
            tempResult.add(PartialResult(1, token))
        }

        /**
         * Tokens after the last match are appended at the end, separated by a space unless the
         * buffer starts with one.
         */
        if (tempResult.isNotEmpty()) {
            // If there is more content to add to existing result, add another space
            if (tokens.isNotEmpty() && tokens.last().text != " "
                && tempResult.first().text != " "
            ) {
                tokens.add(PartialResult(1, " "))
            }
            tokens.addAll(tempResult)
        }
    }

    /**
     * Return a string result based on all values with frequency of at least minWordFrequency.
     *
     * @param minWordFrequency minimum number required to be contained in result.
     * @return trimmed string result containing all tokens with at least the given frequency.
     */
    fun getResultWithMinFrequencyPerWord(
        minWordFrequency: Int,
    ): String = tokens.filter { it.frequency >= minWordFrequency }
        .joinToString(separator = "") { it.text }
        .trim()

    /**
     * Return a string containing all the tokens with at least the highest frequency count
     * found among the non-delimiter tokens.
     *
     * @return the highest frequent tokens in the initial order they were inserted.
     */
    fun getLikeliestResult(): String {
        // Delimiters are excluded so their counts do not set the threshold. With no words, the
        // maximum is 0 and every token passes.
        val maxFrequency = tokens.filter { !delimiters.contains(it.text) }
            .maxOfOrNull { it.frequency } ?: 0
        // After three readings, a word seen 3 times is kept, while a word or delimiter seen twice
        // is dropped.
        return tokens.filter { it.frequency >= maxFrequency }
            .joinToString(separator = "") { it.text }
            .trim()
    }

    /**
     * @return all values this WordResultMap contains
     */
    fun allValues(): List<String> = tokens.map { it.text }

    /**
     * Insert all words of newTokens to tokens. Adjust positionInOldList parameter if
     * necessary, when a suffix of newTokens already exists right before that position.
     *
     * @param newTokens already split and tokenized new OCR Results
     * @param positionInOldList starting position to insert to
     */
    private fun insertWordsBeforePosition(
        newTokens: List<PartialResult>,
        positionInOldList: Int,
    ) {
        var adjustedPositionInOldList = positionInOldList
        var matchFound = false
        val tempNewTokens: MutableList<PartialResult> = newTokens.toMutableList()
        // Walking back from the position, buffered tokens that already sit just before it get
        // their count raised and are not inserted. The walk stops at the first mismatch.
        newTokens.asReversed().withIndex().forEach { (idx, per) ->
            // iterate from back and preserve the suffix that already exists before the position
            val possibleIndex = positionInOldList - idx - 1
            if (possibleIndex >= 0 &&
                !matchFound
            ) {
                val existingWord = tokens[possibleIndex].text
                if (existingWord == per.text) {
                    increaseFrequency(possibleIndex)
                    adjustedPositionInOldList--
                    tempNewTokens.removeAt(newTokens.lastIndex - idx)
                } else {
                    matchFound = true
                }
            }
        }

        var insertPosition = adjustedPositionInOldList
        // A space is added so inserted words do not fuse with the preceding token.
        if (tempNewTokens.isNotEmpty() && insertPosition > 0 && tokens[insertPosition - 1].text != " " && tempNewTokens[0].text != " "
        ) {
            tokens.add(insertPosition, PartialResult(1, " "))
            insertPosition++
        }
        tokens.addAll(insertPosition, tempNewTokens)
    }

    /**
     * Find the WordResultMap position of a given word. In some special cases it is possible that
     * words appear twice in the same line, therefore, uniqueness is guaranteed by looking for a
     * word position only after the last position of a previous word.
     *
     * @param word the word whose position will be searched for.
     * @param earliestIndex index representing where to start looking for {@param word}.
     *
     * @return position of the first matching word at or after earliestIndex or -1 if no such word could be found.
     */
    private fun wordPosition(word: String, earliestIndex: Int): Int {
        // An index equal to the size is allowed; it yields an empty sublist and -1.
        if (earliestIndex > tokens.size) {
            return -1
        }
        val subList = tokens.subList(earliestIndex, tokens.size)
        val index = subList.indexOfFirst { it.text == word }
        return if (index != -1) index + earliestIndex else -1
    }

    private fun increaseFrequency(wordPosition: Int) {
        val token = tokens[wordPosition]
        token.frequency += 1
    }
}
