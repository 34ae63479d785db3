/*
 * Keeps bytes that no holder of the original or of a returned array can change: they are cloned
 * when built and cloned again on every read. Equality and hash code follow the content.
 */
package de.zalvenex.eid.card.api;

import java.util.Arrays;

/**
 * A [ByteArray] that keeps its own copy of the bytes; equal when the bytes are equal.
 */
public final class ImmutableByteArray extends ByteArray {

  private final byte[] bytes;

  private ImmutableByteArray(byte[] bytes) {
    // The clone cuts the link to the caller's array; a null input throws NullPointerException
    // here.
    this.bytes = bytes.clone();
  }

  public static ImmutableByteArray of(byte[] bytes) {
    return new ImmutableByteArray(bytes);
  }

  @Override
  public byte[] getBytes() {
    return bytes.clone();
  }

  @Override
  public boolean equals(Object other) {
    // Only another ImmutableByteArray can be equal, never some other ByteArray subclass with the
    // same bytes.
    return other instanceof ImmutableByteArray && Arrays.equals(bytes, ((ImmutableByteArray) other).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public String toString() {
    StringBuilder hex = new StringBuilder("ByteArray{");
    for (byte b : bytes) {
      // %02X prints a negative byte unsigned, so {0x0A, (byte) 0xFF} prints as ByteArray{0AFF}.
      hex.append(String.format("%02X", b));
    }
    return hex.append('}').toString();
  }
}
