package de.zalvenex.eid.core.api.process;

/**
 * Settings of a process run: how the connections to the eService are made.
 */
public interface Config {

  int getConnectionTimeoutMS();

  int getConnectionRetries();

  long getConnectionRetryIntervalMs();
}
