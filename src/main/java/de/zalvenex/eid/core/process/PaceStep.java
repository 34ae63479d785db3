package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.Pace;
import de.zalvenex.eid.card.pace.SecretState;
import de.zalvenex.eid.card.pace.WrongPasswordException;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback.TriesLeft;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.ExtendedPasswordCallbackHelper;
import de.zalvenex.eid.core.callback.PasswordCallbackHelper;
import de.zalvenex.eid.core.passwords.PasswordUtils;
import de.zalvenex.eid.core.support.Optional;

/**
 * PACE with a password the app gives: the card's answer to MSE:Set AT tells the password's state.
 * A blocked or deactivated card is reported and ends the step; a suspended PIN is resumed with the
 * CAN first (when the app's callback can give one); a wrong password is asked for again with the
 * tries left.
 */
final class PaceStep<P extends Password> {

  private final CallbackHelper callbackHelper;
  private final PasswordCallbackHelper<P> passwordHelper;
  private final UserSecretType type;

  PaceStep(CallbackHelper callbackHelper, PasswordCallbackHelper<P> passwordHelper, UserSecretType type) {
    this.callbackHelper = callbackHelper;
    this.passwordHelper = passwordHelper;
    this.type = type;
  }

  /**
   * @return the card behind secure messaging; null when the card is blocked or deactivated
   */
  Pace.Result run(Card card, Pace pace, byte[] chat) throws Exception {
    boolean passwordFailed = false;
    boolean canFailed = false;
    while (true) {
      Optional<SecretState> state = pace.setAuthenticationTemplate(card, type, chat);
      TriesLeft triesLeft = type == UserSecretType.PIN ? TriesLeft.TWO : TriesLeft.UNLIMITED;
      if (state.isPresent()) {
        switch (state.get()) {
          case BLOCKED:
            callbackHelper.cardBlocked();
            return null;
          case DEACTIVATED:
            callbackHelper.cardDeactivated();
            return null;
          case SUSPENDED:
            if (!(passwordHelper instanceof ExtendedPasswordCallbackHelper)) {
              throw new CardProcessingException("The password is suspended");
            }
            ExtendedPasswordCallbackHelper<P> canHelper = (ExtendedPasswordCallbackHelper<P>) passwordHelper;
            Password can = canFailed ? canHelper.canWrong() : canHelper.askForCan();
            pace.setAuthenticationTemplate(card, UserSecretType.CAN, null);
            try {
              pace.authenticate(card, PasswordUtils.getSecret(can).getValue());
            } catch (WrongPasswordException e) {
              canFailed = true;
              continue;
            }
            canFailed = false;
            pace.setAuthenticationTemplate(card, type, chat);
            triesLeft = TriesLeft.ONE;
            break;
          default:
            break;
        }
      }
      P password = passwordFailed ? passwordHelper.passwordWrong(triesLeft) : passwordHelper.askForPassword();
      try {
        return pace.authenticate(card, PasswordUtils.getSecret(password).getValue());
      } catch (WrongPasswordException e) {
        passwordFailed = true;
      }
    }
  }
}
