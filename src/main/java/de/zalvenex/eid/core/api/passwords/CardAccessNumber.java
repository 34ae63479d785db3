package de.zalvenex.eid.core.api.passwords;

/**
 * The six digits printed on the card.
 */
public interface CardAccessNumber extends SixDigitPassword {
}
