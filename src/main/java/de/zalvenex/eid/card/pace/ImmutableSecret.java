package de.zalvenex.eid.card.pace;

/**
 * A secret that keeps its own copy of the bytes.
 */
public final class ImmutableSecret implements Secret {

  private final byte[] value;

  private ImmutableSecret(byte[] value) {
    this.value = value.clone();
  }

  public static ImmutableSecret of(byte[] value) {
    return new ImmutableSecret(value);
  }

  @Override
  public byte[] getValue() {
    return value.clone();
  }
}
