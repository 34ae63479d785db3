/*
 * Runs ExtendedPasswordCallbackHelper against a fake app that answers each callback at once. The
 * CallbackManager's dispatcher runs callbacks on the calling thread. The tests check the password
 * handed back and that the app's own object is wiped. They also check how PasswordUtils encodes
 * secrets and their types, and that a missing answer or a stop ends the helper's wait.
 */
package de.zalvenex.eid.core.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.api.FactoryProvider;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;
import de.zalvenex.eid.core.passwords.PasswordUtils;
import de.zalvenex.eid.core.support.Consumer;
import org.junit.Test;

/** The core asks the app for passwords through blocking callbacks; the passwords the app fills in. */
public class CallbackTest {

  /** The app's side: it answers each request at once with what it holds. */
  private static final class App implements ExtendedPasswordCallback<PersonalIdentificationNumber> {
    /**
     * The values the app answers with; triesLeft records what onWrongPassword was told.
     */
    PersonalIdentificationNumber pin;
    CardAccessNumber can;
    PasswordCallback.TriesLeft triesLeft;

    /**
     * Answers inside the callback itself, on whatever thread the dispatcher runs it.
     */
    @Override public void onPasswordRequired(Consumer<PersonalIdentificationNumber> c) { c.accept(pin); }
    @Override public void onWrongPassword(PasswordCallback.TriesLeft t, Consumer<PersonalIdentificationNumber> c) {
      triesLeft = t;
      c.accept(pin);
    }
    @Override public void onCanRequired(Consumer<CardAccessNumber> c) { c.accept(can); }
    @Override public void onCanWrong(Consumer<CardAccessNumber> c) { c.accept(can); }
  }

  /**
   * Builds a six-digit PIN from digits[0] to digits[5] through the factory; fewer than six
   * arguments throw ArrayIndexOutOfBoundsException.
   */
  private static PersonalIdentificationNumber pin(int... digits) {
    PersonalIdentificationNumber pin = FactoryProvider.createPasswordFactory().pin();
    pin.setFirstDigit(digits[0]);
    pin.setSecondDigit(digits[1]);
    pin.setThirdDigit(digits[2]);
    pin.setFourthDigit(digits[3]);
    pin.setFifthDigit(digits[4]);
    pin.setSixthDigit(digits[5]);
    return pin;
  }

  private final App app = new App();
  /**
   * Runnable::run makes each dispatched callback run inline on the thread that asks.
   */
  private final CallbackManager manager = new CallbackManager(1000, Runnable::run);
  private final ExtendedPasswordCallbackHelper<PersonalIdentificationNumber> helper =
      new ExtendedPasswordCallbackHelper<>(manager, () -> app);

  @Test
  public void theAppsPinIsTakenOverAndClearedOnItsSide() throws Exception {
    app.pin = pin(1, 2, 3, 4, 5, 6);
    // Goes through onWrongPassword, which records TWO and answers with app.pin.
    PersonalIdentificationNumber taken = helper.passwordWrong(PasswordCallback.TriesLeft.TWO);

    assertEquals(PasswordCallback.TriesLeft.TWO, app.triesLeft);
    // The helper returns a different object than the app's, and the app's digits read 0
    // afterwards, so the secret survives only in the returned copy, as ASCII "123456".
    assertNotSame(app.pin, taken);
    assertArrayEquals("123456".getBytes(), PasswordUtils.getSecret(taken).getValue());
    assertEquals(UserSecretType.PIN, PasswordUtils.getSecretType(taken));
    assertEquals(0, app.pin.getFirstDigit());
    assertEquals(0, app.pin.getSixthDigit());
  }

  @Test
  public void aPukHasTenDigitsAndACanItsOwnType() throws Exception {
    PinUnblockingKey puk = FactoryProvider.createPasswordFactory().puk();
    puk.setTenthDigit(9);
    // Untouched PUK digits read 0, so setting only the tenth gives nine ASCII zeros and then '9',
    // ten digits in all.
    assertArrayEquals("0000000009".getBytes(), PasswordUtils.getSecret(puk).getValue());
    app.can = FactoryProvider.createPasswordFactory().can();
    // askForCan goes through onCanRequired, and a CAN fresh from the factory still carries the CAN
    // secret type.
    assertEquals(UserSecretType.CAN, PasswordUtils.getSecretType(helper.askForCan()));
    // Each digit must lie in 0 to 9, so 10 is rejected.
    assertThrows(IllegalArgumentException.class, () -> puk.setFirstDigit(10));
  }

  @Test
  public void noAnswerOrAStopEndsTheWait() {
    // app.pin is still null at this point, and the wait ends in CallbackException instead of
    // returning a password.
    assertThrows(CallbackException.class, helper::askForPassword);
    manager.stop();
    app.pin = pin(1, 1, 1, 1, 1, 1);
    // After manager.stop() even a complete PIN is not taken, and the wait ends with StopException,
    // so the stop stays in effect for later requests.
    assertThrows(StopException.class, helper::askForPassword);
  }
}
