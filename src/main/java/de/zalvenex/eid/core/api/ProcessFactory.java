/*
 * Hands out a new builder for each kind of process run, covering authentication with PIN or CAN,
 * changes to the PIN or transport PIN, and unblocking. Its constructor is package-private, so apps
 * reach it through FactoryProvider.
 */
package de.zalvenex.eid.core.api;

import de.zalvenex.eid.core.api.process.ProcessBuilder;

/**
 * Starts the building of each kind of process run.
 */
public final class ProcessFactory {

  ProcessFactory() {
  }

  public ProcessBuilder.PinAuthentication pinAuthentication() {
    return new ProcessBuilder.PinAuthentication();
  }

  public ProcessBuilder.CanAuthentication canAuthentication() {
    return new ProcessBuilder.CanAuthentication();
  }

  public ProcessBuilder.ChangePin changePin() {
    return new ProcessBuilder.ChangePin();
  }

  public ProcessBuilder.ChangeTransportPin changeTransportPin() {
    return new ProcessBuilder.ChangeTransportPin();
  }

  public ProcessBuilder.UnblockPin unblockPin() {
    return new ProcessBuilder.UnblockPin();
  }
}
