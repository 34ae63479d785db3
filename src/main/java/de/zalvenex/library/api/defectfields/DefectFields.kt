/*
 * Works out, from an eID document signer number and a document type, which extra fields (birth
 * name, nationality, or both) a caller must supply. It also maps that result to the public
 * RequiredData enum and checks supplied values against it. getDefectFields produces the
 * RequiredFields value that the other two methods take. The companion holds no mutable state.
 */
package de.zalvenex.library.api.defectfields

import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.WrongAdditionalDataProvidedException
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import app.strings.O

class DefectFields {

    companion object {
        /**
         * Signer numbers at or below these limits count as affected, since both comparisons are
         * inclusive.
         */
        private const val BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_BIRTH_NAME_PROBLEM = 112
        private const val BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_NATIONALITY_PROBLEM = 122

        /**
         * Only these types can raise the nationality problem, and only the German eID card types
         * below can raise the birth-name problem.
         */
        internal val DOCUMENT_TYPES_RESIDENCE_PERMITS = listOf("AR", "AS", O.a(9710), "TA")
        internal val DOCUMENT_TYPES_GERMAN_EID_CARD = listOf("ID", "TP")

        fun getDefectFields(documentSignerNumber: Int?, documentType: String?): RequiredFields {
            // Without a signer number nothing can be judged affected, so no extra data is
            // required.
            if (documentSignerNumber == null) return RequiredFields.NONE

            val biggestAffectedEIDStandard = documentSignerNumber

            val hasBirthNameProblem =
                if (biggestAffectedEIDStandard <= BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_BIRTH_NAME_PROBLEM) {
                    // A null or blank type matches here, so an unknown type can only add
                    // requirements.
                    DOCUMENT_TYPES_GERMAN_EID_CARD.contains(documentType) || documentType.isNullOrBlank()
                } else {
                    false
                }
            val hasNationalityProblem =
                if (biggestAffectedEIDStandard <= BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_NATIONALITY_PROBLEM) {
                    DOCUMENT_TYPES_RESIDENCE_PERMITS.contains(documentType) || documentType.isNullOrBlank()
                } else {
                    false
                }
            // For example, signer 115 with type "AR" has no birth-name problem (115 > 112) but
            // does have a nationality problem (115 <= 122), giving NATIONALITY. Signer 100 with a
            // null type gives both.
            return if (hasBirthNameProblem && hasNationalityProblem) {
                RequiredFields.BIRTH_NAME_AND_NATIONALITY
            } else if (hasBirthNameProblem && !hasNationalityProblem) RequiredFields.BIRTH_NAME
            else if (!hasBirthNameProblem && hasNationalityProblem) RequiredFields.NATIONALITY
            else RequiredFields.NONE
        }

        /**
         * NONE has no branch of its own and falls through else to BIRTH_NAME_AND_NATIONALITY.
         */
        fun convertRequiredFieldEnum(internalEnum: RequiredFields): RequiredData {
            return when (internalEnum) {
                RequiredFields.BIRTH_NAME -> RequiredData.BIRTH_NAME
                RequiredFields.NATIONALITY -> RequiredData.NATIONALITY
                RequiredFields.BIRTH_NAME_AND_NATIONALITY -> RequiredData.BIRTH_NAME_AND_NATIONALITY
                else -> RequiredData.BIRTH_NAME_AND_NATIONALITY
            }
        }

        /**
         * Returns normally only when exactly the required values are non-null and the others are
         * null. Every other combination throws.
         */
        @Throws(WrongAdditionalDataProvidedException::class)
        fun verifyCorrectAdditionalDataProvided(
            birthName: IdDocumentFieldContent?,
            nationality: IdDocumentFieldContent?,
            defectFieldsDetected: RequiredFields
        ) {

            when (defectFieldsDetected) {
                RequiredFields.BIRTH_NAME -> {
                    if (birthName != null && nationality == null) return
                }
                RequiredFields.NATIONALITY -> {
                    if (nationality != null && birthName == null) return
                }
                RequiredFields.BIRTH_NAME_AND_NATIONALITY -> {
                    if (nationality != null && birthName != null) return
                }
                RequiredFields.NONE -> {
                    // no additional data is accepted at all
                }
            }

            // Every call with NONE ends here, whatever the arguments.
            if (defectFieldsDetected == RequiredFields.NONE) {
                throw WrongAdditionalDataProvidedException("No additional data must be sent.")
            }

            // The other three cases reach this line when a required value is null or an unrequired
            // one is non-null.
            throw WrongAdditionalDataProvidedException("Please provide exactly the additional data values that are required. Required: $defectFieldsDetected. Please provide unrequired fields as null values")

        }

        enum class RequiredFields {
            NONE,
            BIRTH_NAME,
            NATIONALITY,
            BIRTH_NAME_AND_NATIONALITY,
        }
    }
}
