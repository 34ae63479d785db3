package de.zalvenex.eid.core.api.chat;

/**
 * The data groups and functions a service provider may ask the card for.
 */
public enum AccessRights {
  DOCUMENT_TYPE,
  ISSUING_STATE,
  DATE_OF_EXPIRY,
  GIVEN_NAMES,
  FAMILY_NAMES,
  ARTISTIC_NAME,
  ACADEMIC_TITLE,
  DATE_OF_BIRTH,
  PLACE_OF_BIRTH,
  NATIONALITY,
  BIRTH_NAME,
  PLACE_OF_RESIDENCE,
  RESTRICTED_ID,
  PLACE_VERIFICATION,
  AGE_VERIFICATION,
  RESIDENCE_PERMIT_I
}
