package de.zalvenex.library.api.document

/**
 * A field of an ID document; the names match the document reader's FieldName.
 */
enum class FieldId {
    SURNAME,
    GIVEN_NAMES,
    BIRTH_NAME,
    DATE_OF_BIRTH,
    PLACE_OF_BIRTH,
    NATIONALITY,
    NATIONALITY_CODE,
    SEX,
    ADDRESS,
    DATE_OF_ISSUE,
    DATE_OF_EXPIRY,
    AUTHORITY,
    ID_NUMBER,
    ID_NUMBER_WITH_CHECK_DIGIT,
    CAN,
    MRZ,
    COMMENT,
    TYPE_RESIDENCE_PERMIT
}
