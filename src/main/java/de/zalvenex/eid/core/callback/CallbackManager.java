/*
 * Runs application callbacks through a dispatcher. For callbacks that must return a value, it
 * waits for the answer on the calling thread. Each waiting call registers a SafeConsumer. stop
 * marks the manager stopped and releases every registered consumer, so waiting calls and any later
 * ones end with StopException.
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.core.StopException;
import de.zalvenex.eid.core.support.Consumer;
import de.zalvenex.eid.core.support.Function;
import de.zalvenex.eid.core.support.Optional;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class CallbackManager {

  private static final Logger LOGGER = LoggerFactory.getLogger(CallbackManager.class);

  private final Collection<SafeConsumer<?>> safeConsumers = new CopyOnWriteArrayList<>();

  private final long callbackTimeoutMS;
  private final CallbackDispatcher callbackDispatcher;

  private final AtomicBoolean stop;

  public CallbackManager(long callbackTimeoutMS, CallbackDispatcher callbackDispatcher) {
    this.callbackTimeoutMS = callbackTimeoutMS;
    this.callbackDispatcher = callbackDispatcher;
    stop = new AtomicBoolean();
  }

  public void stop() {
    LOGGER.info("Stopping all callback consumers");
    // Setting the flag and releasing consumers under the same lock as the check-and-add in call
    // means each consumer is either released by this loop or refused with StopException.
    synchronized (stop) {
      stop.set(true);
      for (SafeConsumer<?> consumer : safeConsumers) {
        consumer.stop();
      }
    }
  }

  /**
   * Returns once dispatch returns; synchronized serializes handoffs to the dispatcher but uses a
   * different lock from stop.
   */
  public synchronized void call(Runnable runnable) {
    callbackDispatcher.dispatch(runnable);
  }

  public <R> R call(Function<Consumer<R>, Runnable> runnableFkt) throws CallbackException, StopException {
    SafeConsumer<R> consumer = new SafeConsumer<>(callbackTimeoutMS);
    synchronized (stop) {
      if (stop.get()) {
        throw new StopException();
      }

      safeConsumers.add(consumer);
    }

    try {

      LOGGER.info("Firing callback");
      callbackDispatcher.dispatch(runnableFkt.apply(consumer));

      LOGGER.info("Waiting for callback result");
      // Blocks until the application accepts a value or stop releases the latch. If the timeout
      // passes first, getResult throws IllegalStateException rather than CallbackException.
      Optional<R> result = Optional.ofNullable(consumer.getResult());
      // Checked after waking, so a wait released by stop is reported as StopException instead of a
      // missing result.
      if (stop.get()) {
        throw new StopException();
      }

      return result.orElseThrow(() -> new CallbackException(StringTable.get(10294)));
    } finally {
      // Deregistered on every exit path, including timeouts, so stop only releases consumers of
      // calls still running.
      safeConsumers.remove(consumer);
    }
  }

}
