package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.api.process.BaseContext;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;

public class ChangePinProcess<P extends Password> extends AbstractProcess<BaseContext<ResultCallback>> {

  private final PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider;
  private final NewPinCallback newPinCallback;

  public ChangePinProcess(BaseContext<ResultCallback> context,
      PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider, NewPinCallback newPinCallback) {
    this(context, passwordCallbackProvider, newPinCallback, new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private ChangePinProcess(BaseContext<ResultCallback> context,
      PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider, NewPinCallback newPinCallback,
      CallbackManager callbackManager) {
    super(context, callbackManager, new CallbackHelper(callbackManager, context));
    this.passwordCallbackProvider = passwordCallbackProvider;
    this.newPinCallback = newPinCallback;
  }

  @Override
  boolean runSteps() throws Exception {
    return withCard(card -> {
      throw new CardProcessingException("not yet");
    });
  }
}
