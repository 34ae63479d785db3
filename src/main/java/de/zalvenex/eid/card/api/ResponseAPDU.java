package de.zalvenex.eid.card.api;

import de.zalvenex.eid.core.support.Optional;
import java.util.Arrays;

/**
 * The card's answer to a command: response data followed by the two status word bytes SW1 SW2.
 */
public final class ResponseAPDU {

  private final byte[] apdu;

  public ResponseAPDU(byte[] apdu) {
    if (apdu.length < 2) {
      throw new IllegalArgumentException("A response APDU has at least the two status word bytes");
    }
    this.apdu = apdu.clone();
  }

  public short getSW() {
    return (short) (((apdu[apdu.length - 2] & 0xFF) << 8) | (apdu[apdu.length - 1] & 0xFF));
  }

  /**
   * The response data, absent when the answer is only a status word.
   */
  public Optional<byte[]> getData() {
    return apdu.length > 2 ? Optional.of(Arrays.copyOf(apdu, apdu.length - 2)) : Optional.empty();
  }

  public byte[] getBytes() {
    return apdu.clone();
  }
}
