/*
 * Adds card access number prompts to PasswordCallbackHelper for providers of the extended
 * callback. Both methods block in CallbackManager.call until the application answers, then return
 * the answer through PasswordUtils.copyAndClear. Stop, timeout and null answers surface as they do
 * in the base helper.
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.passwords.PasswordUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class ExtendedPasswordCallbackHelper<P extends Password> extends PasswordCallbackHelper<P> {

  private static final Logger LOGGER = LoggerFactory.getLogger(ExtendedPasswordCallbackHelper.class);

  /**
   * Kept again because the superclass fields are private and its provider has the wider type
   * PasswordCallbackProvider<? extends PasswordCallback<P>>.
   */
  private final CallbackManager callbackManager;
  private final PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider;

  public ExtendedPasswordCallbackHelper(CallbackManager callbackManager,
      PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider) {
    super(callbackManager, passwordCallbackProvider);
    this.callbackManager = callbackManager;
    this.passwordCallbackProvider = passwordCallbackProvider;
  }

  public CardAccessNumber canWrong() throws CallbackException, StopException {
    LOGGER.info("Calling can wrong");
    // passwordCallback() is fetched when the dispatcher runs the lambda. The application must call
    // accept on the consumer it receives, or the call ends by timeout or stop.
    return PasswordUtils.copyAndClear(
        callbackManager.call(
            safeConsumer -> () -> passwordCallbackProvider.passwordCallback().onCanWrong(safeConsumer)));
  }

  public CardAccessNumber askForCan() throws CallbackException, StopException {
    LOGGER.info(StringTable.get(19525));
    return PasswordUtils.copyAndClear(
        callbackManager.call(
            safeConsumer -> () -> passwordCallbackProvider.passwordCallback().onCanRequired(safeConsumer)));
  }

}
