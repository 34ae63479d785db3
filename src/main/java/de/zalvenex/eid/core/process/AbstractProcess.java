package de.zalvenex.eid.core.process;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardConnectionVerifier;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.ExtendedLengthNotSupportedException;
import de.zalvenex.eid.card.pace.WrongCardException;
import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.api.process.BaseContext;
import de.zalvenex.eid.core.api.process.CoreProcess;
import de.zalvenex.eid.core.callback.CallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;
import de.zalvenex.eid.core.support.Optional;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a process's steps once on a worker thread. The end is reported once: done when the steps
 * succeed, stopped after stop(), extended length not supported, a wrong card, or error; a step
 * that has already told the app how it ended (a blocked card, a PIN that is not blocked) ends
 * without a result.
 */
public abstract class AbstractProcess<C extends BaseContext<?>> implements CoreProcess {

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractProcess.class);

  /**
   * How long a step waits for an answer of the app (a password, the access rights).
   */
  static final long CALLBACK_TIMEOUT_MS = 600_000L;

  final C context;
  final CallbackManager callbackManager;
  final CallbackHelper callbackHelper;
  private final AtomicBoolean stopped = new AtomicBoolean();
  private final Thread worker = new Thread(this::run, getClass().getSimpleName());

  AbstractProcess(C context, CallbackManager callbackManager, CallbackHelper callbackHelper) {
    this.context = context;
    this.callbackManager = callbackManager;
    this.callbackHelper = callbackHelper;
  }

  @Override
  public void start() {
    worker.start();
  }

  @Override
  public void stop() {
    LOGGER.info("Stopping process");
    stopped.set(true);
    callbackManager.stop();
    worker.interrupt();
  }

  @Override
  public boolean isRunning() {
    return worker.isAlive();
  }

  /**
   * @return true when the process succeeded; false when a step has reported the end itself
   */
  abstract boolean runSteps() throws Exception;

  private void run() {
    try {
      if (runSteps()) {
        callbackHelper.callDone();
      }
    } catch (StopException | InterruptedException e) {
      callbackHelper.callStopped();
    } catch (ExtendedLengthNotSupportedException e) {
      callbackHelper.callExtendedLengthNotSupported();
    } catch (WrongCardException e) {
      LOGGER.info("Wrong card", e);
      callbackHelper.callWrongCard();
    } catch (Exception | LinkageError e) {
      // A class whose hidden strings can't be read fails its initialisation: an error as well.
      LOGGER.warn("Process failed", e);
      if (stopped.get()) {
        callbackHelper.callStopped();
      } else {
        callbackHelper.callError();
      }
    }
  }

  /**
   * Waits for a card and, when the config names a verifier, for its connection to hold; a card
   * that loses its connection during the check is reported lost and the wait goes on.
   */
  Card waitForCard() throws InterruptedException, CardProcessingException {
    callbackHelper.callWaitingForCard();
    while (true) {
      Optional<Card> card = context.cardProvider().waitForCard();
      if (!card.isPresent()) {
        throw new CardProcessingException("No card was found");
      }
      callbackHelper.callCardFound();
      Optional<CardConnectionVerifier> verifier = context.config().getCardConnectionVerifier();
      if (!verifier.isPresent() || verifier.get().verify(card.get())) {
        return card.get();
      }
      callbackHelper.callCardLost();
    }
  }

  /**
   * What a process does with one card; a lost card is reported and the work starts again with the
   * next card.
   */
  interface CardWork {
    boolean run(Card card) throws Exception;
  }

  boolean withCard(CardWork work) throws Exception {
    while (true) {
      Card card = waitForCard();
      try {
        return work.run(card);
      } catch (CardLostException e) {
        LOGGER.info("Card lost", e);
        callbackHelper.callCardLost();
      }
    }
  }

  void checkStopped() throws StopException {
    if (stopped.get()) {
      throw new StopException();
    }
  }
}
