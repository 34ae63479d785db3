/*
 * Marks the six-digit PIN; it adds nothing to the six digit accessors it inherits.
 */
package de.zalvenex.eid.core.api.passwords;

public interface PersonalIdentificationNumber extends SixDigitPassword {
}
