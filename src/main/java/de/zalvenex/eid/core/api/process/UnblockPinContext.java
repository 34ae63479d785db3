/*
 * Context of unblocking: the base settings and callbacks, a password callback typed for the
 * unblocking key, and an UnblockCallback.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.callbacks.UnblockCallback;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;

public interface UnblockPinContext extends BaseContext<ResultCallback>,
    PasswordCallbackProvider<PasswordCallback<PinUnblockingKey>> {

  UnblockCallback unblockCallback();
}
