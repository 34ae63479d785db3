/*
 * Runs the change-PIN process from FactoryProvider against scripted test cards. Every callback is
 * recorded as a named event in events and every APDU as hex in commands. provider hands out cards
 * from the deque cards, one per poll. Each card answers only the commands in its script and can be
 * made to be lost at a chosen command. After start, tests wait in awaitEnd for isRunning to turn
 * false before comparing the lists.
 */
package de.zalvenex.eid.core.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalvenex.eid.card.DefaultCardConnectionVerifier;
import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardConnectionVerifier;
import de.zalvenex.eid.card.api.CardConnectionVerifierCallback;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.eid.core.api.FactoryProvider;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.process.ConfigBuilder;
import de.zalvenex.eid.core.api.process.CoreProcess;
import de.zalvenex.eid.core.support.Consumer;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import org.junit.Test;

/** A process run against test cards: the card search, the connection check, and how the run ends. */
public class ProcessTest {

  /**
   * SELECT of the master file 3F00 with P2 0x0C, no response data wanted, in lowercase hex to
   * match Hex.toHexString.
   */
  private static final String SELECT_MF = "00a4000c023f00";
  /**
   * READ BINARY by short file identifier. P1 0x9C has bit 8 set, so its low five bits give SFI
   * 0x1C. The offset is 0, and Le 00 asks for as many bytes as there are.
   */
  private static final String READ_CARD_ACCESS = "00b09c0000";

  /**
   * Filled while the process runs and read by the test after awaitEnd; events is only written
   * under its own lock.
   */
  private final List<String> events = new ArrayList<>();
  private final List<String> commands = new ArrayList<>();
  private final Deque<Card> cards = new ArrayDeque<>();

  /** A card answering each command by its hex; failAt: the command (1-based) at which it is lost. */
  private Card card(int failAt, String... commandAndAnswer) {
    return new Card() {
      // Commands received so far by this card; the first command makes it 1.
      private int count;

      @Override
      public <T> T transceive(de.zalvenex.eid.card.api.CommandAPDU<T> apdu)
          throws de.zalvenex.eid.card.api.CardProcessingException, CardLostException {
        String command = Hex.toHexString(apdu.getBytes());
        commands.add(command);
        // Since count is 1 on the first command, failAt 0 never matches and the card is never
        // lost, while failAt 1 loses it at once. The command is recorded before the loss either
        // way.
        if (++count == failAt) {
          throw new CardLostException("lost", null);
        }
        // The script is pairs of command hex and answer hex. The first matching pair's answer,
        // status word included, goes through the APDU's own handleResponse, so a status such as
        // 6a82 reaches the process as that command's exception.
        for (int i = 0; i < commandAndAnswer.length; i += 2) {
          if (commandAndAnswer[i].equals(command)) {
            return apdu.handleResponse(new ResponseAPDU(Hex.decode(commandAndAnswer[i + 1])));
          }
        }
        // Any command the script doesn't list ends the run with AssertionError instead of a card
        // error.
        throw new AssertionError("unexpected command " + command);
      }
    };
  }

  /**
   * Hands out each queued card once, then empty; access to cards goes through its lock.
   */
  private final CardProvider provider = () -> {
    synchronized (cards) {
      if (cards.isEmpty()) {
        return Optional.empty();
      }
      return Optional.of(cards.poll());
    }
  };

  private void event(String name) {
    synchronized (events) {
      events.add(name);
    }
  }

  /**
   * Builds a change-PIN process whose callbacks only record an event and never call the consumers
   * they get. The config sets only the card connection verifier, and Runnable::run delivers each
   * callback on the thread that raises it.
   */
  private CoreProcess changePin(CardProvider cardProvider, Optional<CardConnectionVerifier> verifier) {
    return FactoryProvider.createProcessFactory().changePin()
        .config(new ConfigBuilder().cardConnectionVerifier(verifier).build())
        .newPinCallback(consumer -> event("newPin"))
        .cardProvider(cardProvider)
        .callbackDispatcher(Runnable::run)
        .cardStatusCallback(new CardStatusCallback() {
          @Override public void onCardFound() { event("found"); }
          @Override public void onWaitingForCard() { event("waiting"); }
          @Override public void onCardLost() { event("lost"); }
          @Override public void onWrongCard() { event("wrongCard"); }
          @Override public void onCardBlocked() { event("blocked"); }
          @Override public void onCardDeactivated() { event("deactivated"); }
        })
        .resultCallback(new ResultCallback() {
          @Override public void onSuccess() { event("success"); }
          @Override public void onError() { event("error"); }
          @Override public void onStopped() { event("stopped"); }
          @Override public void onELNotSupported() { event("elNotSupported"); }
        })
        .passwordCallback(new ExtendedPasswordCallback<PersonalIdentificationNumber>() {
          @Override public void onCanRequired(Consumer<CardAccessNumber> c) { event("can"); }
          @Override public void onCanWrong(Consumer<CardAccessNumber> c) { event("canWrong"); }
          @Override public void onPasswordRequired(Consumer<PersonalIdentificationNumber> c) { event("pin"); }
          @Override public void onWrongPassword(PasswordCallback.TriesLeft t, Consumer<PersonalIdentificationNumber> c) {
            event("pinWrong");
          }
        })
        .build();
  }

  /**
   * Polls up to 500 times at 10 ms, about five seconds, then asserts that the process has ended.
   */
  private static void awaitEnd(CoreProcess process) throws InterruptedException {
    for (int i = 0; i < 500 && process.isRunning(); i++) {
      Thread.sleep(10);
    }
    assertFalse(process.isRunning());
  }

  @Test
  public void unstableCardIsLostAndTheNextOneIsCheckedBeforeUse() throws Exception {
    // failAt 2: the first card answers one SELECT and is lost on the second.
    cards.add(card(2, SELECT_MF, "9000"));
    // failAt 0: this card is never lost, holds its SELECTs and answers READ_CARD_ACCESS with 6a82.
    cards.add(card(0, SELECT_MF, "9000", READ_CARD_ACCESS, "6a82"));
    CardConnectionVerifierCallback verifierCallback = new CardConnectionVerifierCallback() {
      @Override public void onBefore() { event("before"); }
      @Override public void onAfter() { event("after"); }
    };
    // The verifier is enabled, and its callback reports onBefore and onAfter as events.
    CoreProcess process = changePin(provider,
        Optional.of(new DefaultCardConnectionVerifier(1, 3, true, Optional.of(verifierCallback))));
    process.start();
    awaitEnd(process);

    // The first card fails its second ping; the second holds three pings, then has no EF.CardAccess.
    assertEquals(Arrays.asList("waiting", "found", "before", "after", "lost", "found", "before", "after",
        "wrongCard"), events);
    // Five SELECTs, two to the first card (lost on the second) and three to the second, then one
    // read of EF.CardAccess.
    assertEquals(Arrays.asList(SELECT_MF, SELECT_MF, SELECT_MF, SELECT_MF, SELECT_MF, READ_CARD_ACCESS), commands);
  }

  @Test
  public void verifierThatIsNotEnabledPingsNothing() throws Exception {
    Card card = card(1);
    // A disabled verifier passes without sending anything, so card(1), which would be lost on its
    // first command, is never touched.
    assertTrue(new DefaultCardConnectionVerifier(1, 3, false, Optional.empty()).verify(card));
    assertTrue(commands.isEmpty());
  }

  @Test
  public void cardWithoutPaceIsWrongCard() throws Exception {
    // EF.CardAccess holds an empty set of security infos.
    cards.add(card(0, READ_CARD_ACCESS, "31009000"));
    // With no verifier the first command is the read. Its answer, 31 00, is an empty DER SET
    // followed by 9000, which leaves no PACE info and ends in wrongCard.
    CoreProcess process = changePin(provider, Optional.empty());
    process.start();
    awaitEnd(process);
    assertEquals(Arrays.asList("waiting", "found", "wrongCard"), events);
  }

  @Test
  public void noCardWithinTheSearchTimeIsAnError() throws Exception {
    // cards is empty, so provider never finds a card, and the run ends with error.
    CoreProcess process = changePin(provider, Optional.empty());
    process.start();
    awaitEnd(process);
    assertEquals(Arrays.asList("waiting", "error"), events);
  }

  @Test
  public void stopWhileWaitingForTheCardReportsStopped() throws Exception {
    // This provider blocks for a minute, so the run can end within awaitEnd only if stop breaks
    // the wait.
    CoreProcess process = changePin(() -> {
      Thread.sleep(60_000);
      return Optional.empty();
    }, Optional.empty());
    process.start();
    // Waits for the first event, "waiting", so the stop hits the card search itself.
    for (int i = 0; i < 500 && events.isEmpty(); i++) {
      Thread.sleep(10);
    }
    process.stop();
    awaitEnd(process);
    assertEquals(Arrays.asList("waiting", "stopped"), events);
  }
}
