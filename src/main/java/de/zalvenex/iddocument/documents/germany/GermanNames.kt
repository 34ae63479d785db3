/*
 * Repairs umlauts and ß in names read from a German document by checking them against the MRZ
 * given names or surname. Each entry point picks one MRZ field and hands it to
 * internalRepairNames. That method may uppercase the text, then runs up to four passes in a fixed
 * order, types AE, OE, UE and SS, each working on the output of the one before. A pass splits the
 * names into words and builds variants of each word with the special character substituted. It
 * keeps the first variant whose MRZ form matches an unused MRZ word, and every matched MRZ word is
 * removed from that pass's list, so it can confirm only one name part.
 */
package de.zalvenex.iddocument.documents.germany

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.mrz.Mrz
import app.strings.O

class GermanNames {
    companion object {
        /**
         * Returns null for null or empty input. With no MRZ, or no given names in it, the result
         * is the input itself, uppercased when uppercaseResult is set.
         */
        internal fun repairGivenNames(namesToRepair: String?, mrz: Mrz?, uppercaseResult: Boolean): String? {
            if (namesToRepair.isNullOrEmpty()) {
                return null
            }
            val mrzNames = mrz?.givenNames
            return internalRepairNames(namesToRepair, mrzNames, uppercaseResult)
        }

        /**
         * Same contract as repairGivenNames, but the MRZ surname field is the reference.
         */
        internal fun repairSurname(namesToRepair: String?, mrz: Mrz?, uppercaseResult: Boolean): String? {
            if (namesToRepair.isNullOrEmpty()) {
                return null
            }

            val mrzNames = mrz?.surname
            return internalRepairNames(namesToRepair, mrzNames, uppercaseResult)
        }

        /**
         * namesToRepair is non-empty here because both callers filter that case. Uppercasing
         * happens before any matching, so all variants are built from the uppercased text when
         * uppercaseResult is true.
         */
        private fun internalRepairNames(namesToRepair: String, mrzNames: String?, uppercaseResult: Boolean): String {
            var names = if (uppercaseResult) {
                germanUppercaseForString(namesToRepair)
            } else {
                namesToRepair
            }

            // Without MRZ text there is nothing to match against, so no character is substituted.
            if (mrzNames.isNullOrEmpty()) {
                return names
            }

            // MRZ words are split on whitespace and newlines, and the same set splits the document
            // names in every pass.
            val separators = CharacterSet.whitespaceAndNewlineCharacterSet()
            val mrzNamesList = mrzNames?.componentsSeparatedByCharactersInSet(separators)
            val stdConvMRZMap = Mrz.standardConversionDictForMRZChars()

            // Each flag records whether the whole MRZ field contains that pass's marker string. A
            // pass runs when any MRZ word has its marker, and only the MRZ words containing it
            // become that pass's candidates.
            val nameContainsAE = mrzNames.contains(O.a(5074))
            val nameContainsOE = mrzNames.contains("OE")
            val nameContainsUE = mrzNames.contains("UE")
            val nameContainsSS = mrzNames.contains("SS")

            // Holds the other passes whose markers are present. It is handed to each pass so that
            // variants can combine several substitutions in one word; the AE type is never added
            // here.
            val otherPossibleGermanChars: MutableList<IdDocumentGermanCharType> = ArrayList()
            if (nameContainsOE) {
                otherPossibleGermanChars.add(IdDocumentGermanCharType.OE)
            }
            if (nameContainsUE) {
                otherPossibleGermanChars.add(IdDocumentGermanCharType.UE)
            }
            if (nameContainsSS) {
                otherPossibleGermanChars.add(IdDocumentGermanCharType.SS)
            }

            if (nameContainsAE) {
                // The candidate list is fresh per pass, and the pass removes each entry it
                // matches.
                val mrzNameCandidates: MutableList<String> = ArrayList()
                mrzNamesList?.let {
                    for (word in it) {
                        if (word.contains(O.a(5074))) {
                            mrzNameCandidates.add(word)
                        }
                    }
                    // names is replaced by the pass result, whose words are rejoined with a single
                    // space whatever separator split them.
                    names = repairGermanCharTypeInString(
                        names,
                        IdDocumentGermanCharType.AE,
                        otherPossibleGermanChars,
                        separators,
                        " ",
                        mrzNameCandidates,
                        stdConvMRZMap
                    )
                }
            }

            if (nameContainsOE) {
                // OE is dropped from the shared list before its own pass, so this pass and the UE
                // and SS passes after it no longer add OE substitutions as combinations.
                otherPossibleGermanChars.remove(IdDocumentGermanCharType.OE)
                val mrzNameCandidates: MutableList<String> = ArrayList()
                mrzNamesList?.let {
                    for (word in it) {
                        if (word.contains("OE")) {
                            mrzNameCandidates.add(word)
                        }
                    }
                    names = repairGermanCharTypeInString(
                        names,
                        IdDocumentGermanCharType.OE,
                        otherPossibleGermanChars,
                        separators,
                        " ",
                        mrzNameCandidates,
                        stdConvMRZMap
                    )
                }
            }

            if (nameContainsUE) {
                // Likewise, UE combinations are no longer added from this pass onward.
                otherPossibleGermanChars.remove(IdDocumentGermanCharType.UE)
                val mrzNameCandidates: MutableList<String> = ArrayList()
                mrzNamesList?.let {
                    for (word in it) {
                        if (word.contains("UE")) {
                            mrzNameCandidates.add(word)
                        }
                    }
                    names = repairGermanCharTypeInString(
                        names,
                        IdDocumentGermanCharType.UE,
                        otherPossibleGermanChars,
                        separators,
                        " ",
                        mrzNameCandidates,
                        stdConvMRZMap
                    )
                }
            }

            // SS is not removed here, so it stays in the list passed to its own pass.
            if (nameContainsSS) {
                val mrzNameCandidates: MutableList<String> = ArrayList()
                mrzNamesList?.let {
                    for (word in it) {
                        if (word.contains("SS")) {
                            mrzNameCandidates.add(word)
                        }
                    }
                    names = repairGermanCharTypeInString(
                        names,
                        IdDocumentGermanCharType.SS,
                        otherPossibleGermanChars,
                        separators,
                        " ",
                        mrzNameCandidates,
                        stdConvMRZMap
                    )
                }
            }
            // Returns the last pass result, or the (possibly uppercased) input when the MRZ field
            // holds none of the markers.
            return names
        }

        /**
         * A new GermanId2010 is created on every call, and its documentUppercaseForString decides
         * the uppercasing; mrzFormatForString relies on this same conversion.
         */
        private fun germanUppercaseForString(input: String): String {
            val oldGermanId = GermanId2010()
            return oldGermanId.documentUppercaseForString(input)
        }

        /**
         * Rebuilds input word by word, joining the words with finalWordSeparator. mrzWords is
         * shared and mutated: every match removes its entry, including matches made in the hyphen
         * recursion, so the caller sees those entries consumed too.
         */
        private fun repairGermanCharTypeInString(
            input: String,
            type: IdDocumentGermanCharType,
            otherTypes: List<IdDocumentGermanCharType>,
            separators: CharacterSet,
            finalWordSeparator: String,
            mrzWords: MutableList<String>,
            stdConvMRZMap: Map<String, String>
        ): String {
            var result = ""
            val words = input.componentsSeparatedByCharactersInSet(separators)
            for (namePart in words) {
                // Once mrzWords is empty, or a word has no character this type could replace, the
                // word is copied unchanged.
                if (mrzWords.size > 0 && isSpecialGermanCharCandidate(namePart, type)) {
                    // The word's own MRZ form, with '<' turned into spaces, is checked first. A
                    // hit means the word already agrees with the MRZ, so it is kept as read.
                    val mrzFormatedNamePart = mrzFormatForString(namePart, stdConvMRZMap)
                    val mrzWordCandidate = mrzFormatedNamePart?.replace("<", " ")
                    if (!mrzWordCandidate.isNullOrEmpty()) {
                        val mrzMatchIndex = mrzWords.indexOf(mrzWordCandidate)
                        if (mrzMatchIndex >= 0) {
                            // Removing the match stops a second, identical name part from being
                            // confirmed by the same MRZ word.
                            mrzWords.removeAt(mrzMatchIndex)
                            result = addNameToNames(namePart, result, finalWordSeparator)
                            continue
                        } else {
                            // Variants come in generation order, single substitutions first and
                            // then combinations, and the first one whose MRZ form is found in
                            // mrzWords wins. For example, the UE pass on MULLER builds only
                            // MÜLLER, which is used if its MRZ form is among mrzWords.
                            val newPossibleVersions = when (type) {
                                IdDocumentGermanCharType.AE -> possibleAndOrderedNew_AE_VersionsforString(
                                    namePart,
                                    otherTypes
                                )
                                IdDocumentGermanCharType.OE -> possibleAndOrderedNew_OE_VersionsforString(
                                    namePart,
                                    otherTypes
                                )
                                IdDocumentGermanCharType.UE -> possibleAndOrderedNew_UE_VersionsforString(
                                    namePart,
                                    otherTypes
                                )
                                IdDocumentGermanCharType.SS -> possibleAndOrderedNew_SS_VersionsforString(
                                    namePart,
                                    otherTypes
                                )
                                else -> null
                            }
                            var found = false
                            newPossibleVersions?.let { options ->
                                for (option in options) {
                                    val mrzFormatedOption = mrzFormatForString(option, stdConvMRZMap)
                                    val mrzIndex = mrzWords.indexOf(mrzFormatedOption)
                                    if (mrzIndex >= 0) {
                                        mrzWords.removeAt(mrzIndex)
                                        result = addNameToNames(option, result, finalWordSeparator)
                                        found = true
                                        break
                                    }
                                }
                            }
                            // When no variant matches, a hyphenated word is split on hyphen, en
                            // dash and em dash. Each piece is repaired on its own against the same
                            // mrzWords and then rejoined with a plain hyphen; any other word stays
                            // as read.
                            if (!found) {
                                var candidate = namePart
                                if (namePart.contains("-")) {
                                    val separatorsNew = CharacterSet("-\u2013\u2014")
                                    candidate = repairGermanCharTypeInString(
                                        namePart,
                                        type,
                                        otherTypes,
                                        separatorsNew,
                                        "-",
                                        mrzWords,
                                        stdConvMRZMap
                                    )
                                }
                                result = addNameToNames(candidate, result, finalWordSeparator)
                                continue
                            }
                        }
                    } else {
                        // If the MRZ conversion gives null or an empty string, the word is kept
                        // unchanged.
                        result = addNameToNames(namePart, result, finalWordSeparator)
                    }
                } else {
                    result = addNameToNames(namePart, result, finalWordSeparator)
                }
            }
            return result
        }

        /**
         * Gate for repairGermanCharTypeInString: true only when the word has a character that the
         * matching variant builder would replace. AE, OE and UE accept either case, while SS
         * checks only uppercase B, G, D and the digit 0.
         */
        private fun isSpecialGermanCharCandidate(namePart: String, type: IdDocumentGermanCharType): Boolean {
            val isSpecialGermanCharCandidate = when (type) {
                IdDocumentGermanCharType.AE -> namePart.contains("A") || namePart.contains("a")
                IdDocumentGermanCharType.OE -> namePart.contains("O") || namePart.contains("o")
                IdDocumentGermanCharType.UE -> namePart.contains("U") || namePart.contains("u")
                IdDocumentGermanCharType.SS -> namePart.contains("B") || namePart.contains("G") || namePart.contains("0") || namePart.contains(
                    "D"
                )
                else -> false
            }
            return isSpecialGermanCharCandidate
        }

        /**
         * The input is uppercased before conversion. A null result never matches: it keeps the
         * word at the first check, and indexOf returns -1 for it in the variant loop.
         */
        private fun mrzFormatForString(input: String, conversionMap: Map<String, String>): String? {
            val tempName = germanUppercaseForString(input)
            return Mrz.convertUppercasedStringToMRZString(tempName, conversionMap)
        }

        /**
         * Empty parts add nothing, and the separator is written only between two non-empty parts,
         * so the result never starts with it.
         */
        private fun addNameToNames(nextName: String, names: String, finalWordSeparator: String): String {
            if (nextName.length > 0) {
                return if (names.length > 0) names + finalWordSeparator + nextName else names + nextName
            }
            return names
        }

        /**
         * Extends allPossible in place. For each type in list order, every word currently present
         * is expanded by that type's builder, with the remaining types passed as combinations. New
         * words are gathered in a separate list and appended only afterwards, so allPossible is
         * not changed while being iterated, and words added for one type are expanded by the next.
         * Duplicates are skipped, keeping first-seen order.
         */
        private fun addOtherPossibleGermanCharsToWords(allPossible: MutableList<String>, sameWordOptions: List<IdDocumentGermanCharType>) {
            if (sameWordOptions.isNotEmpty()) {
                for (type in sameWordOptions) {

                    val newPossibleSameWords: MutableList<String> = ArrayList()

                    for (word in allPossible) {

                        // Excluding the current type shrinks the list for each nested call, which
                        // bounds the recursion through the builders.
                        val otherTypes = sameWordOptions.toMutableList()
                        otherTypes.remove(type)
                        val newPossibleVersions = when (type) {
                            IdDocumentGermanCharType.AE -> possibleAndOrderedNew_AE_VersionsforString(word, otherTypes)
                            IdDocumentGermanCharType.OE -> possibleAndOrderedNew_OE_VersionsforString(word, otherTypes)
                            IdDocumentGermanCharType.UE -> possibleAndOrderedNew_UE_VersionsforString(word, otherTypes)
                            IdDocumentGermanCharType.SS -> possibleAndOrderedNew_SS_VersionsforString(word, otherTypes)
                            else -> null
                        }
                        if (newPossibleVersions != null) {
                            for (possibleWord in newPossibleVersions) {
                                if (!newPossibleSameWords.contains(possibleWord)) {
                                    newPossibleSameWords.add(possibleWord)
                                }
                            }
                        }
                    }

                    for (possibleWord in newPossibleSameWords) {
                        if (!allPossible.contains(possibleWord)) {
                            allPossible.add(possibleWord)
                        }
                    }
                }
            }
        }

        /**
         * Returns null when input has no A or a. Otherwise the list holds each single Ä/ä
         * substitution from left to right, then every multi-substitution found by recursing on
         * those, without duplicates. For example, ANNA gives ÄNNA, ANNÄ, then ÄNNÄ (found from
         * ÄNNA; ANNÄ yields it again and is skipped). Combinations with otherTypes are appended
         * last.
         */
        private fun possibleAndOrderedNew_AE_VersionsforString(
            input: String,
            otherTypes: List<IdDocumentGermanCharType>?
        ): MutableList<String>? {

            val newOptions = ArrayList<String>()

            val mutation = "\u00c4"
            val mutation2 = "\u00e4"
            input.forEachIndexed { ix: Int, char: Char ->
                if (char == 'A') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation))
                } else if (char == 'a') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation2))
                }
            }

            fun addToArray(possibleVersion: String) {
                if (!newOptions.contains(possibleVersion)) {
                    newOptions.add(possibleVersion)
                }
            }

            if (newOptions.size > 0) {
                for (option in newOptions.toList()) { //! wichtig, toList benutzen! weil newOptions in der Schleife erweitert wird
                    // Each recursion works on a string with one fewer A or a, so it ends when none
                    // remain. Passing null keeps the other types out of these inner results.
                    val newSubpossible = possibleAndOrderedNew_AE_VersionsforString(option, null)
                    if (newSubpossible != null) {
                        for (possibleVersion in newSubpossible) {
                            addToArray(possibleVersion)
                        }
                    }
                }

                if (otherTypes != null && otherTypes.isNotEmpty()) {
                    addOtherPossibleGermanCharsToWords(newOptions, otherTypes)
                }

                return newOptions
            }
            return null
        }

        /**
         * Same scheme as the AE builder, with O/o becoming Ö/ö; returns null when the input has
         * neither.
         */
        private fun possibleAndOrderedNew_OE_VersionsforString(
            input: String,
            otherTypes: List<IdDocumentGermanCharType>?
        ): MutableList<String>? {

            val newOptions = ArrayList<String>()

            val mutation = "\u00d6"
            val mutation2 = "\u00f6"
            input.forEachIndexed { ix: Int, char: Char ->
                if (char == 'O') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation))
                } else if (char == 'o') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation2))
                }
            }

            fun addToArray(newOption: String) {
                if (!newOptions.contains(newOption)) {
                    newOptions.add(newOption)
                }
            }

            if (newOptions.size > 0) {
                for (option in newOptions.toList()) { //! wichtig, toList benutzen! weil newOptions in der Schleife erweitert wird
                    val newSubpossible = possibleAndOrderedNew_OE_VersionsforString(option, null)
                    if (newSubpossible != null) {
                        for (possibleVersion in newSubpossible) {
                            addToArray(possibleVersion)
                        }
                    }
                }

                if (otherTypes != null && otherTypes.isNotEmpty()) {
                    addOtherPossibleGermanCharsToWords(newOptions, otherTypes)
                }

                return newOptions
            }
            return null
        }

        /**
         * Same scheme as the AE builder, with U/u becoming Ü/ü; returns null when the input has
         * neither.
         */
        private fun possibleAndOrderedNew_UE_VersionsforString(
            input: String,
            otherTypes: List<IdDocumentGermanCharType>?
        ): MutableList<String>? {

            val newOptions = ArrayList<String>()

            val mutation = "\u00dc"
            val mutation2 = "\u00fc"
            input.forEachIndexed { ix: Int, char: Char ->
                if (char == 'U') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation))
                } else if (char == 'u') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation2))
                }
            }

            fun addToArray(newOption: String) {
                if (!newOptions.contains(newOption)) {
                    newOptions.add(newOption)
                }
            }

            if (newOptions.size > 0) {
                for (option in newOptions.toList()) { //! wichtig, toList benutzen! weil newOptions in der Schleife erweitert wird
                    val newSubpossible = possibleAndOrderedNew_UE_VersionsforString(option, null)
                    if (newSubpossible != null) {
                        for (possibleVersion in newSubpossible) {
                            addToArray(possibleVersion)
                        }
                    }
                }

                if (otherTypes != null && otherTypes.isNotEmpty()) {
                    addOtherPossibleGermanCharsToWords(newOptions, otherTypes)
                }

                return newOptions
            }
            return null
        }

        /**
         * Same scheme with ß as the only replacement, tried at each B, G, D and digit 0; lowercase
         * letters are never replaced. For example, STRABE gives just STRAßE.
         */
        private fun possibleAndOrderedNew_SS_VersionsforString(
            input: String,
            otherTypes: List<IdDocumentGermanCharType>?
        ): MutableList<String>? {

            val newOptions = ArrayList<String>()

            val mutation = "\u00df"
            input.forEachIndexed { ix: Int, char: Char ->
                if (char == 'B' || char == 'G' || char == '0' || char == 'D') {
                    newOptions.add(input.replaceRange(ix, ix + 1, mutation))
                }
            }

            fun addToArray(newOption: String) {
                if (!newOptions.contains(newOption)) {
                    newOptions.add(newOption)
                }
            }

            if (newOptions.size > 0) {
                for (option in newOptions.toList()) { //! wichtig, toList benutzen! weil newOptions in der Schleife erweitert wird
                    val newSubpossible = possibleAndOrderedNew_SS_VersionsforString(option, null)
                    if (newSubpossible != null) {
                        for (possibleVersion in newSubpossible) {
                            addToArray(possibleVersion)
                        }
                    }
                }

                if (otherTypes != null && otherTypes.isNotEmpty()) {
                    addOtherPossibleGermanCharsToWords(newOptions, otherTypes)
                }

                return newOptions
            }
            return null
        }
    }
}
