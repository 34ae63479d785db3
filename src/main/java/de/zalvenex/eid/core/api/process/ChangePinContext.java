/*
 * Context of a PIN change: the base settings and callbacks, an extended password callback typed
 * for the current six-digit PIN, and a NewPinCallback for the new PIN.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

public interface ChangePinContext extends BaseContext<ResultCallback>,
    PasswordCallbackProvider<ExtendedPasswordCallback<PersonalIdentificationNumber>> {

  NewPinCallback newPinCallback();
}
