package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.core.api.process.AuthContext;
import de.zalvenex.eid.core.callback.AuthenticationCallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;

public class AuthenticationProcess extends AbstractProcess<AuthContext> {

  public AuthenticationProcess(AuthContext context) {
    this(context, new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private AuthenticationProcess(AuthContext context, CallbackManager callbackManager) {
    super(context, callbackManager, new AuthenticationCallbackHelper(callbackManager, context));
  }

  @Override
  boolean runSteps() throws Exception {
    throw new CardProcessingException("not yet");
  }
}
