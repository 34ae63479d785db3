package de.zalvenex.eid.card.api;

/**
 * Reads the card's answer to one command into the result of that command.
 */
@FunctionalInterface
public interface ResponseAPDUHandler<T> {
  T handle(ResponseAPDU responseAPDU) throws CardProcessingException;
}
