package de.zalvenex.eid.card.api;

/**
 * The reader can't send the extended-length commands the process needs.
 */
public class ExtendedLengthNotSupportedException extends CardProcessingException {

  public ExtendedLengthNotSupportedException() {
    super("The reader does not support extended length");
  }
}
