package de.zalvenex.eid.card.api;

/**
 * A card in the field: it answers one command at a time.
 */
public interface Card {

  /**
   * Sends the command and reads the card's answer through the command's handler.
   */
  <T> T transceive(CommandAPDU<T> commandAPDU) throws CardProcessingException, CardLostException;
}
