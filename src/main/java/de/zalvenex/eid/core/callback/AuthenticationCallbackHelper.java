/*
 * Adds authentication-specific notifications to the shared callback helper. Each method logs, then
 * hands a Runnable to the CallbackManager so that the application's callback runs on the
 * dispatcher. All methods except accessRightsRequired return without waiting for an answer.
 * accessRightsRequired blocks until the application answers through a consumer and returns that
 * answer via AccessRightsUtil.copy.
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback;
import de.zalvenex.eid.core.api.callbacks.CertificateDescription;
import de.zalvenex.eid.core.api.chat.AccessRightsUtil;
import de.zalvenex.eid.core.api.chat.CHAT;
import de.zalvenex.eid.core.api.process.AuthContext;
import de.zalvenex.eid.core.support.Optional;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class AuthenticationCallbackHelper extends CallbackHelper {

  private static final Logger LOGGER = LoggerFactory.getLogger(AuthenticationCallbackHelper.class);

  /**
   * The superclass keeps this object typed only as BaseContext; this field keeps the AuthContext
   * type so the lambdas can reach getAuthenticationCallback and resultCallback.
   */
  private final AuthContext authContext;

  public AuthenticationCallbackHelper(CallbackManager callbackManager, AuthContext authContext) {
    super(callbackManager, authContext);
    this.authContext = authContext;
  }

  public void showCertificateAndAccessRights(CertificateDescription certificateDescription,
      CHAT accessRightsFromTerminal, Optional<Date> certificateExpirationDate) {
    LOGGER.info("Calling show certificate");
    // The callback is looked up inside the lambda, so the authentication callback in the context
    // when the dispatcher runs it is used, not the one at the time of this call.
    getCallbackManager().call(() -> authContext.getAuthenticationCallback().onShowCertificateAndAccessRights(certificateDescription, accessRightsFromTerminal, certificateExpirationDate));
  }

  public CHAT accessRightsRequired() throws CallbackException, StopException {
    // The application receives the manager's SafeConsumer; the call returns once accept is called,
    // throws StopException if stop intervenes, and turns a null answer into CallbackException.
    return AccessRightsUtil.copy(getCallbackManager().call(safeConsumer -> () -> authContext.getAuthenticationCallback().onAccessRightsRequired(safeConsumer)));
  }

  public void fireStateChanged(AuthenticationCallback.State state) {
    LOGGER.info("State changed to {}", state);
    getCallbackManager().call(() -> authContext.getAuthenticationCallback().onStateChanged(state));
  }

  public void fireCertificateSerialNumberDetermined(Optional<Integer> serialNumber) {
    LOGGER.info("Calling certificateSerialNumberExtracted");
    getCallbackManager().call(() -> authContext.getAuthenticationCallback().onCertificateSerialNumberDetermined(serialNumber));
  }

  public void connectionError() {
    LOGGER.info("Calling connection error");
    // Connection errors and card loss go to the result callback rather than the authentication
    // callback.
    getCallbackManager().call(() -> authContext.resultCallback().onConnectionError());
  }

  public void cardUnrecoverablyLost() {
    LOGGER.info(StringTable.get(7415));
    getCallbackManager().call(() -> authContext.resultCallback().onCardUnrecoverablyLost());
  }

}
