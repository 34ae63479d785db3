package de.zalvenex.eid.core.api.passwords;

/**
 * A secret the user types for the card; the core's own classes hold its digits.
 */
public interface Password {
}
