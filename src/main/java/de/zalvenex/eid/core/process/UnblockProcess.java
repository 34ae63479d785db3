/*
 * Checks the PIN's state with one MSE:Set AT before asking the app for anything, and goes on to
 * PACE with the PUK only when the PIN is blocked. The same Pace object serves both the check and
 * PaceStep, and PaceStep sets the template again for the PUK. Each refusal ends the run with false
 * after its matching callback, while a rejected reset command surfaces as a StatusWordException.
 */
package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.Pace;
import de.zalvenex.eid.card.pace.SecretState;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;
import de.zalvenex.eid.core.api.process.UnblockPinContext;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;
import de.zalvenex.eid.core.callback.PasswordCallbackHelper;
import de.zalvenex.eid.core.support.Optional;

/**
 * Unblocks a blocked PIN: a PIN that is not blocked is reported to the unblock callback and ends
 * the run (a deactivated card too, to the card status callback); else PACE with the PUK, then
 * RESET RETRY COUNTER of the PIN under secure messaging.
 */
public class UnblockProcess extends AbstractProcess<UnblockPinContext> {

  private static final short SW_OK = (short) 0x9000;

  /**
   * Uses the plain password helper, so a suspended state met during PUK PACE throws a
   * CardProcessingException instead of asking for a CAN.
   */
  private final PaceStep<PinUnblockingKey> paceStep;

  public UnblockProcess(UnblockPinContext context) {
    this(context, new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private UnblockProcess(UnblockPinContext context, CallbackManager callbackManager) {
    super(context, callbackManager, new CallbackHelper(callbackManager, context));
    this.paceStep = new PaceStep<>(callbackHelper, new PasswordCallbackHelper<>(callbackManager, context),
        UserSecretType.PUK);
  }

  @Override
  boolean runSteps() throws Exception {
    return withCard(card -> {
      Pace pace = Pace.fromCardAccess(card);
      Optional<SecretState> pinState = pace.setAuthenticationTemplate(card, UserSecretType.PIN, null);
      // A deactivated card is reported before the not-blocked check, which would otherwise catch
      // it.
      if (pinState.isPresent() && pinState.get() == SecretState.DEACTIVATED) {
        callbackHelper.cardDeactivated();
        return false;
      }
      // An absent state also counts as not blocked, so the app hears onNotBlocked when the card
      // reports no state.
      if (!pinState.isPresent() || pinState.get() != SecretState.BLOCKED) {
        callbackManager.call(() -> context.unblockCallback().onNotBlocked());
        return false;
      }
      Pace.Result result = paceStep.run(card, pace, null);
      if (result == null) {
        return false;
      }
      // Sent over result.getCard(), the secure-messaging channel opened with the PUK, and carries
      // no data. A status word other than 0x9000 throws.
      result.getCard().transceive(new CommandAPDUBuilder<Void>().ins(Instruction.RESET_RETRY_COUNTER_UNBLOCK_PIN)
          .cla(CLA.PLAIN).responseAPDUHandler(resp -> {
            if (resp.getSW() != SW_OK) {
              throw new StatusWordException(resp.getSW());
            }
            return null;
          }).build());
      return true;
    });
  }
}
