package de.zalvenex.eid.core.api.process;

/**
 * One run of an eID process (authentication, PIN change, unblock). It runs on its own worker
 * thread and reports through the callbacks of its context.
 */
public interface CoreProcess {

  /**
   * Starts the run; a process runs once.
   */
  void start();

  /**
   * Ends the run: waiting for a card or an answer of the app ends, the result callback hears
   * onStopped.
   */
  void stop();

  boolean isRunning();
}
