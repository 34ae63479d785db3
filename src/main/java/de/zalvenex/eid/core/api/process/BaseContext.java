package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;

/**
 * What every process run is given: its settings, the card, and the app's callbacks.
 */
public interface BaseContext<R extends ResultCallback> {

  Config config();

  CardProvider cardProvider();

  CallbackDispatcher callbackHandler();

  CardStatusCallback cardStatusCallback();

  R resultCallback();
}
