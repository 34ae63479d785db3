package de.zalvenex.eid.card.api;

/**
 * Where a process gets the card from (NFC on the device).
 */
public interface CardProvider {
}
