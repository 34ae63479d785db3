package de.zalvenex.eid.core.api.passwords;

/**
 * The five-digit PIN the card comes with.
 */
public interface TransportPIN extends FiveDigitPassword {
}
