package de.zalvenex.eid.card.pace;

/**
 * The state of a password the card refused.
 */
public enum SecretState {
  TWO_TRIES_LEFT,
  SUSPENDED,
  BLOCKED,
  DEACTIVATED
}
