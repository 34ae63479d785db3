package de.zalvenex.eid.core.api.callbacks;

/**
 * How a process ended.
 */
public interface ResultCallback {

  void onSuccess();

  void onError();

  void onStopped();

  void onELNotSupported();
}
