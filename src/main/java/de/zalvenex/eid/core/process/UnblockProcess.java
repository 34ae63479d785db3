package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.core.api.process.UnblockPinContext;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;

public class UnblockProcess extends AbstractProcess<UnblockPinContext> {

  public UnblockProcess(UnblockPinContext context) {
    this(context, new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private UnblockProcess(UnblockPinContext context, CallbackManager callbackManager) {
    super(context, callbackManager, new CallbackHelper(callbackManager, context));
  }

  @Override
  boolean runSteps() throws Exception {
    return withCard(card -> {
      throw new CardProcessingException("not yet");
    });
  }
}
