/*
 * Changes a PIN in one card session. runSteps opens the card through withCard, runs the shared
 * PaceStep with the card's access parameters, then asks the app for the new PIN and sends it to
 * the card. PaceStep handles the wrong, suspended, blocked and deactivated states itself, and a
 * null result means it has already reported the problem, so the run ends with false. The new PIN
 * is asked for only after PACE has succeeded, and checkStopped runs between the app's answer and
 * the card command.
 */
package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.Pace;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallbackProvider;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.process.BaseContext;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;
import de.zalvenex.eid.core.callback.ExtendedPasswordCallbackHelper;
import de.zalvenex.eid.core.passwords.PasswordUtils;

/**
 * Changes the PIN (or the transport PIN): PACE with the old one, then the new PIN the app gives
 * is set with RESET RETRY COUNTER under secure messaging.
 */
public class ChangePinProcess<P extends Password> extends AbstractProcess<BaseContext<ResultCallback>> {

  /**
   * Status word the card returns on success. The response handler treats every other word as a
   * failure.
   */
  private static final short SW_OK = (short) 0x9000;

  /**
   * Built with PIN as the secret type, so PACE here always uses the PIN slot. The extended helper
   * lets PaceStep ask for the CAN when the PIN is suspended.
   */
  private final PaceStep<P> paceStep;
  private final NewPinCallback newPinCallback;

  public ChangePinProcess(BaseContext<ResultCallback> context,
      PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider, NewPinCallback newPinCallback) {
    this(context, passwordCallbackProvider, newPinCallback,
        new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private ChangePinProcess(BaseContext<ResultCallback> context,
      PasswordCallbackProvider<ExtendedPasswordCallback<P>> passwordCallbackProvider, NewPinCallback newPinCallback,
      CallbackManager callbackManager) {
    super(context, callbackManager, new CallbackHelper(callbackManager, context));
    this.paceStep = new PaceStep<>(callbackHelper,
        new ExtendedPasswordCallbackHelper<>(callbackManager, passwordCallbackProvider), UserSecretType.PIN);
    this.newPinCallback = newPinCallback;
  }

  @Override
  boolean runSteps() throws Exception {
    return withCard(card -> {
      // null is passed as the CHAT, so MSE:Set AT carries none in this run.
      Pace.Result pace = paceStep.run(card, Pace.fromCardAccess(card), null);
      if (pace == null) {
        return false;
      }
      // The new PIN comes back from the app through the consumer handed to onNewPinRequired, by
      // way of the shared CallbackManager.
      PersonalIdentificationNumber newPin = PasswordUtils.copyAndClear(
          callbackManager.<PersonalIdentificationNumber>call(consumer -> () -> newPinCallback.onNewPinRequired(consumer)));
      checkStopped();
      // Sent through pace.getCard(), the secure-messaging channel that PACE opened, with the new
      // PIN's secret bytes as the command data. Any status word other than 0x9000 becomes a
      // StatusWordException, so a refused PIN fails the run instead of returning true.
      pace.getCard().transceive(new CommandAPDUBuilder<Void>().ins(Instruction.RESET_RETRY_COUNTER_CHANGE_PIN)
          .cla(CLA.PLAIN).data(ImmutableByteArray.of(PasswordUtils.getSecret(newPin).getValue()))
          .responseAPDUHandler(resp -> {
            if (resp.getSW() != SW_OK) {
              throw new StatusWordException(resp.getSW());
            }
            return null;
          }).build());
      return true;
    });
  }
}
