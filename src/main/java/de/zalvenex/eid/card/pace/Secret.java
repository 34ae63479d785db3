package de.zalvenex.eid.card.pace;

/**
 * The bytes of a password as PACE derives its key from them.
 */
public interface Secret {

  byte[] getValue();
}
