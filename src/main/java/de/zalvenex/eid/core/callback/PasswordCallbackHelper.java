/*
 * Asks the application for a password of type P through the provider's PasswordCallback, either
 * initially or after a wrong entry. Each method wraps the provider lookup in a lambda and lets
 * CallbackManager dispatch it and block until the consumer is accepted. It then returns the answer
 * through PasswordUtils.copyAndClear.
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.passwords.PasswordUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class PasswordCallbackHelper<P extends Password> {

  private static final Logger LOGGER = LoggerFactory.getLogger(PasswordCallbackHelper.class);

  private final CallbackManager callbackManager;
  /**
   * The provider is stored instead of a callback, and passwordCallback() is called inside each
   * lambda, so the callback current at dispatch time is used.
   */
  private final PasswordCallbackProvider<? extends PasswordCallback<P>> passwordCallbackProvider;

  public PasswordCallbackHelper(CallbackManager callbackManager,
      PasswordCallbackProvider<? extends PasswordCallback<P>> passwordCallbackProvider) {
    this.callbackManager = callbackManager;
    this.passwordCallbackProvider = passwordCallbackProvider;
  }

  /**
   * copyAndClear's own cast to P is erased and not checked there: it must return the same Password
   * type it was given, or the error appears only where the caller uses P.
   */
  public P passwordWrong(PasswordCallback.TriesLeft triesLeft) throws CallbackException, StopException {
    LOGGER.info("Calling password wrong");
    // triesLeft is captured and passed on unchanged. StopException means stop came before or
    // during the wait; CallbackException means the application answered null.
    return PasswordUtils.copyAndClear(
        callbackManager.<P>call(
            safeConsumer -> () -> passwordCallbackProvider.passwordCallback().onWrongPassword(triesLeft, safeConsumer)));
  }

  public P askForPassword() throws CallbackException, StopException {
    LOGGER.info(StringTable.get(13048));
    return PasswordUtils.copyAndClear(
        callbackManager.<P>call(
            safeConsumer -> () -> passwordCallbackProvider.passwordCallback().onPasswordRequired(safeConsumer)));
  }

}
