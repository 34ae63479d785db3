package de.zalvenex.eid.core.api.callbacks;

/**
 * A process context that holds the password callback of its run.
 */
public interface PasswordCallbackProvider<C extends PasswordCallback<?>> {

  C passwordCallback();
}
