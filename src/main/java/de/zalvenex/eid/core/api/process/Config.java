package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.card.api.CardConnectionVerifier;
import de.zalvenex.eid.core.support.Optional;

/**
 * Settings of a process run: how the connections to the eService are made, and how a card's
 * connection is checked before use.
 */
public interface Config {

  int getConnectionTimeoutMS();

  int getConnectionRetries();

  long getConnectionRetryIntervalMs();

  Optional<CardConnectionVerifier> getCardConnectionVerifier();
}
