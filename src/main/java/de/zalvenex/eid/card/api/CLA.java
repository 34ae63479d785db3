package de.zalvenex.eid.card.api;

/**
 * The class byte of a command: a plain command (ISO 7816-4).
 */
public enum CLA {
  PLAIN((byte) 0x00),
  /** Command chaining: more commands of the same exchange follow (PACE's first steps). */
  CHAINING((byte) 0x10);

  private final byte value;

  CLA(byte value) {
    this.value = value;
  }

  public byte getValue() {
    return value;
  }
}
