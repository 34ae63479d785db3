package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.CardProcessingException;

/**
 * The card answered a command with a status word other than success (0x9000).
 */
public class StatusWordException extends CardProcessingException {

  private final short sw;

  public StatusWordException(short sw) {
    super(String.format("Card answered with status word %04X", sw & 0xFFFF));
    this.sw = sw;
  }

  public short getSW() {
    return sw;
  }
}
