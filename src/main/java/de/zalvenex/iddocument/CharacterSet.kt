package de.zalvenex.iddocument

import app.strings.StringTable

class CharacterSet private constructor(
        private val characters: Set<Char>,
        private var inverted: Boolean
) {

    companion object {

        /**
         * A white space character list
         *
         * Contains the space and the tab character.
         *
         *
         * But not the new line characters!
         *
         */
        fun whitespaceCharacterSet(): CharacterSet {
            return CharacterSet(" \t")
        }

        /**
         * A newline character list
         */
        fun newLineCharacterSet(): CharacterSet {
            return CharacterSet(StringTable.get(9075))
        }

        /**
         * A character list of both newline and whitespace characters
         */
        fun whitespaceAndNewlineCharacterSet(): CharacterSet {
            return whitespaceCharacterSet().internalUnionIfNotInvertedSets(newLineCharacterSet())
        }
    }

    /**
     * Duplicate characters in the string collapse into one entry.
     */
    constructor(string: String): this(string.toSet(), false)

    /**
     * Evaluates whether a character is part of a character set.
     *
     * @param aCharacter The character to analyse.
     *
     * @return `true` if the character is part of this set,
     * `false` if the character is not part of this set.
     */
    fun characterIsMember(aCharacter: Char): Boolean {
        // != acts as XOR: an inverted set matches every character not in characters.
        return characters.contains(aCharacter) != inverted
    }

    /**
     * Gets the inverted set of the characters of the current character set.
     *
     * @return The inverted character set of the current characters.
     */
    fun invertedSet() = CharacterSet(characters, !inverted)

    /**
     * Gets the union set of the current and provided character set
     *
     * @param unionSet The union set to unify with the current set.
     *
     * @return The union set of both character sets, or this set if one of them is inverted.
     */
    internal fun internalUnionIfNotInvertedSets(unionSet: CharacterSet): CharacterSet {
        if (inverted || unionSet.inverted) {
            // If either set is inverted, no union is built and this set is returned unchanged.
            return this
        }
        // LinkedHashSet keeps this set's characters first; order does not affect membership.
        val mutableSet = LinkedHashSet<Char>()
        mutableSet.addAll(characters)
        mutableSet.addAll(unionSet.characters)
        return CharacterSet(mutableSet, false)
    }
}
