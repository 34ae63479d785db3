/*
 * Lists the fields a document can carry. FieldImpl.localizedName maps every constant to a German
 * label, so each new constant needs a branch there.
 */
package de.zalvenex.iddocument.field

enum class FieldName {
    ID_NUMBER,
    ID_NUMBER_WITH_CHECK_DIGIT,
    MRZ,
    SURNAME,
    GIVEN_NAMES,
    DATE_OF_ISSUE,
    DATE_OF_EXPIRY,
    DATE_OF_BIRTH,
    PLACE_OF_BIRTH,
    NATIONALITY,
    NATIONALITY_CODE,
    SEX,
    AUTHORITY,
    CAN,
    BIRTH_NAME,
    ADDRESS,
    COMMENT,

    HEIGHT_IN_CM,
    COLOR_OF_EYES,
    PSEUDONYM,
    TYPE_RESIDENCE_PERMIT,
    PLACE_OF_ORIGIN ,
    RESIDENCE,
    PERSONAL_IDENTIFICATION_NUM,
    NAMES_OF_PARENTS,
    FISCAL_CODE,
    BIRTH_REGISTRATION_NUMBER,

    IMAGE_OF_PERSON,
    SIGNATURE_OF_BEARER
}
