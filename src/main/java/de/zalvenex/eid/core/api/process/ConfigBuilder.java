/*
 * Produces Config instances whose timeout, retry count and retry interval are fixed constants.
 * Only the card connection verifier can be chosen, and it starts out empty.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.card.api.CardConnectionVerifier;
import de.zalvenex.eid.core.support.Optional;

/**
 * Builds the settings of a process run. Without a verifier, a card found is used at once.
 */
public final class ConfigBuilder {

  /**
   * 30 seconds, the connection timeout that every built config returns.
   */
  private static final int CONNECTION_TIMEOUT_MS = 30_000;
  private static final int CONNECTION_RETRIES = 3;
  private static final long CONNECTION_RETRY_INTERVAL_MS = 1_000L;

  private Optional<CardConnectionVerifier> cardConnectionVerifier = Optional.empty();

  public ConfigBuilder cardConnectionVerifier(Optional<CardConnectionVerifier> cardConnectionVerifier) {
    this.cardConnectionVerifier = cardConnectionVerifier;
    return this;
  }

  public Config build() {
    // Held in a local, so a config that is already built keeps its verifier even when this builder
    // is later given another one.
    Optional<CardConnectionVerifier> verifier = cardConnectionVerifier;
    return new Config() {
      @Override
      public int getConnectionTimeoutMS() {
        return CONNECTION_TIMEOUT_MS;
      }

      @Override
      public int getConnectionRetries() {
        return CONNECTION_RETRIES;
      }

      @Override
      public long getConnectionRetryIntervalMs() {
        return CONNECTION_RETRY_INTERVAL_MS;
      }

      @Override
      public Optional<CardConnectionVerifier> getCardConnectionVerifier() {
        return verifier;
      }
    };
  }
}
