/*
 * An authentication context whose password callback is typed for the card access number, joining
 * AuthContext with a typed callback provider.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;

public interface CanAuthContext extends AuthContext, PasswordCallbackProvider<PasswordCallback<CardAccessNumber>> {
}
