/*
 * Tells the app whether a card was found, lost, refused as wrong, blocked or deactivated.
 */
package de.zalvenex.eid.core.api.callbacks;

public interface CardStatusCallback {

  void onCardFound();

  void onWaitingForCard();

  void onCardLost();

  void onWrongCard();

  void onCardBlocked();

  void onCardDeactivated();
}
