package de.zalvenex.eid.core;

/**
 * The process was stopped while it waited.
 */
public class StopException extends Exception {

  public StopException() {
    super("Process stopped");
  }
}
