package de.zalvenex.eid.card.api;

/**
 * Told before the card connection is checked and after the check is over, whatever its outcome.
 */
public interface CardConnectionVerifierCallback {

  void onBefore();

  void onAfter();
}
