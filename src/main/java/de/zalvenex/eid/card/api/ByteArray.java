package de.zalvenex.eid.card.api;

/**
 * Bytes exchanged with the card (a challenge, command data), held as a value.
 */
public abstract class ByteArray {

  /**
   * A copy of the bytes.
   */
  public abstract byte[] getBytes();
}
