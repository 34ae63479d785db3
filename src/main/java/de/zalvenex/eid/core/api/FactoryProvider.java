/*
 * Static entry point to the core: each call returns a new password factory or process factory; no
 * instances exist.
 */
package de.zalvenex.eid.core.api;

import de.zalvenex.eid.core.passwords.PasswordFactoryImpl;

/**
 * The app's entry to the core's factories.
 */
public final class FactoryProvider {

  private FactoryProvider() {
  }

  public static PasswordFactory createPasswordFactory() {
    return new PasswordFactoryImpl();
  }

  public static ProcessFactory createProcessFactory() {
    return new ProcessFactory();
  }
}
