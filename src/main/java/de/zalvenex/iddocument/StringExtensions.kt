/*
 * String helpers that search, split, filter and rewrite text using a CharacterSet and an
 * IdDocumentRange holding location and length; failed searches return the default
 * IdDocumentRange().
 */
package de.zalvenex.iddocument

internal fun String.containsOnlyDigits(): Boolean = this.all { it.isDigit() }

internal fun String.containsOneOrMoreDigits(): Boolean = this.any { it.isDigit() }

internal fun String.containsLowercasedCharacters(): Boolean =
    this.any { it.isLetter() && it.isLowerCase() }

internal fun String.replaceWrongWordsWithCorrectWord(wrongWords: List<String>, correctWord: String) =
    if (wrongWords.isNotEmpty() && this.isNotEmpty())
        /**
         * Replacements run in list order, so text produced by one replacement can be matched by a
         * later wrong word.
         */
        wrongWords.fold(this) { acc, wrongWord -> acc.replace(wrongWord, correctWord) }
    else this

internal fun String.removeStrings(wordsToRemove: List<String>) =
    if (wordsToRemove.isNotEmpty() && this.isNotEmpty())
        wordsToRemove.fold(this) { acc, word -> acc.replace(word, "") }
    else this

internal fun String.rangeOfCharacterFromSet(set: CharacterSet): IdDocumentRange {
    val firstIndex = this.indexOfFirst { set.characterIsMember(it) }
    // Only the first member character is reported, so the length is always 1.
    return if (firstIndex >= 0) IdDocumentRange(firstIndex, 1)
    else IdDocumentRange()
}

internal fun Char.rangeOfCharacterFromSet(set: CharacterSet): IdDocumentRange =
    this.toString().rangeOfCharacterFromSet(set)

internal fun String.rangeOfString(searchString: String): IdDocumentRange {
    val index = this.indexOf(searchString)
    return if (index >= 0) IdDocumentRange(index, searchString.length)
    else IdDocumentRange()
}

internal fun String.componentsSeparatedByCharactersInSet(set: CharacterSet): List<String> {
    val component = mutableListOf<String>()
    var currentString = ""
    this.forEach { char ->
        if (set.characterIsMember(char)) {
            // Each separator ends a component, so "a,,b" split on ',' gives "a", "" and "b".
            component.add(currentString)
            currentString = ""
        } else {
            currentString += char
        }
    }
    // The trailing piece is always added, so an empty string yields one empty component.
    component.add(currentString)
    return component
}

internal fun String.filteredStringWithCharacterSet(cSet: CharacterSet) = this.filter {
    cSet.characterIsMember(it)
}

internal fun String.stringByReplacingCharactersInRange(range: IdDocumentRange, replaceString: String): String {
    val newEnd = range.location + range.length
    // For "ABCDE" with location 1 and length 2, newEnd is 3 and "BC" is replaced; a range that is
    // empty or outside the string returns it unchanged.
    return if (range.location >= 0
        && range.length > 0
        && newEnd <= this.length
    )
        this.replaceRange(range.location, newEnd, replaceString).toString()
    else this
}

internal fun String.removeFirstMatchingPrefixFromString(prefixStrings: List<String>): String =
    if (this.isNotEmpty() && prefixStrings.isNotEmpty()) prefixStrings.firstOrNull { candidate ->
        this.startsWith(candidate)
    }?.let { match ->
        this.substring(match.length)
    } ?: this
    else this

/**
 * The range is not checked here, so callers must keep it within the string.
 */
internal fun String.substringWithRange(range: IdDocumentRange): String =
    this.substring(range.location, range.location + range.length)
