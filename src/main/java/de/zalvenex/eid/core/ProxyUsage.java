package de.zalvenex.eid.core;

/**
 * Whether a connection goes through the HTTP proxy of the system settings, where one is set.
 */
public enum ProxyUsage {
  ENABLE,
  DISABLE
}
