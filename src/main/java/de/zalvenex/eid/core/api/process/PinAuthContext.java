/*
 * An authentication context whose extended password callback is typed for the six-digit PIN.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

public interface PinAuthContext extends AuthContext,
    PasswordCallbackProvider<ExtendedPasswordCallback<PersonalIdentificationNumber>> {
}
