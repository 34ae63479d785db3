package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardConnectionVerifier;
import de.zalvenex.eid.card.api.CardConnectionVerifierCallback;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.core.support.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks a card's connection by pinging it (SELECT of the master file; any answer counts) a
 * number of times at a fixed interval: the connection is stable when every ping is answered. The
 * callback hears onBefore before the first ping and onAfter when the check is over. A verifier
 * that is not enabled passes every card at once.
 */
public class DefaultCardConnectionVerifier implements CardConnectionVerifier {

  private static final Logger LOGGER = LoggerFactory.getLogger(DefaultCardConnectionVerifier.class);

  private static final byte[] MASTER_FILE = {0x3F, 0x00};

  private final long checkIntervalMs;
  private final int checkIterations;
  private final boolean enabled;
  private final Optional<CardConnectionVerifierCallback> callback;

  public DefaultCardConnectionVerifier(long checkIntervalMs, int checkIterations, boolean enabled,
      Optional<CardConnectionVerifierCallback> callback) {
    this.checkIntervalMs = checkIntervalMs;
    this.checkIterations = checkIterations;
    this.enabled = enabled;
    this.callback = callback;
  }

  @Override
  public boolean verify(Card card) throws InterruptedException {
    if (!enabled) {
      return true;
    }
    callback.ifPresent(CardConnectionVerifierCallback::onBefore);
    try {
      CommandAPDU<Short> ping = new CommandAPDUBuilder<Short>().ins(Instruction.SELECT_MF).cla(CLA.PLAIN)
          .data(ImmutableByteArray.of(MASTER_FILE)).responseAPDUHandler(apdu -> apdu.getSW()).build();
      for (int i = 0; i < checkIterations; i++) {
        if (i > 0) {
          Thread.sleep(checkIntervalMs);
        }
        try {
          card.transceive(ping);
        } catch (CardLostException | CardProcessingException e) {
          LOGGER.info("Card connection failed at ping {}", i + 1, e);
          return false;
        }
      }
      return true;
    } finally {
      callback.ifPresent(CardConnectionVerifierCallback::onAfter);
    }
  }
}
