/*
 * Sends the notifications shared by all processes: card status events and final results. Each
 * method logs one line and passes a Runnable to CallbackManager.call, which hands it to the
 * dispatcher without waiting for an answer. Card status events go to context.cardStatusCallback()
 * and final results to context.resultCallback().
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.process.BaseContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class CallbackHelper {

  private static final Logger LOGGER = LoggerFactory.getLogger(CallbackHelper.class);

  private final CallbackManager callbackManager;
  private final BaseContext<? extends ResultCallback> context;

  public CallbackHelper(CallbackManager callbackManager, BaseContext<? extends ResultCallback> context) {
    this.callbackManager = callbackManager;
    this.context = context;
  }

  public void cardBlocked() {
    LOGGER.info("Calling card blocke");
    // The method reference calls context.cardStatusCallback() now, on the calling thread, and
    // binds that instance. The result callbacks below are instead looked up inside a lambda when
    // the dispatcher runs it.
    callbackManager.call(context.cardStatusCallback()::onCardBlocked);
  }

  public void cardDeactivated() {
    LOGGER.info("Calling card deactivated");
    callbackManager.call(context.cardStatusCallback()::onCardDeactivated);
  }

  public void callDone() {
    LOGGER.info("Calling done");
    callbackManager.call(() -> context.resultCallback().onSuccess());
  }

  public void callWaitingForCard() {
    LOGGER.info("Calling waiting for card");
    callbackManager.call(context.cardStatusCallback()::onWaitingForCard);
  }

  public void callCardFound() {
    LOGGER.info(StringTable.get(16893));
    callbackManager.call(context.cardStatusCallback()::onCardFound);
  }

  public void callWrongCard() {
    LOGGER.info("Calling wrong card");
    callbackManager.call(context.cardStatusCallback()::onWrongCard);
  }

  public void callCardLost() {
    LOGGER.info("Calling card lost");
    callbackManager.call(context.cardStatusCallback()::onCardLost);
  }

  public void callError() {
    LOGGER.info("Calling error");
    callbackManager.call(() -> context.resultCallback().onError());
  }

  public void callStopped() {
    LOGGER.info("Calling stopped");
    callbackManager.call(() -> context.resultCallback().onStopped());
  }

  public void callExtendedLengthNotSupported() {
    LOGGER.info("Calling EL not supported");
    callbackManager.call(() -> context.resultCallback().onELNotSupported());
  }

  /**
   * Package-private so that subclasses in this package, such as AuthenticationCallbackHelper,
   * dispatch through the same manager and the same stop state.
   */
  CallbackManager getCallbackManager() {
    return callbackManager;
  }

}
