/*
 * Lets one thread wait, with a timeout, for a value that another thread hands over through accept,
 * using a one-shot latch.
 */
package de.zalvenex.eid.core.callback;

import de.zalvenex.eid.core.support.ConcurrencyUtils;
import de.zalvenex.eid.core.support.Consumer;

import java.util.concurrent.CountDownLatch;

import app.strings.StringTable;

class SafeConsumer<T> implements Consumer<T> {

  private T result;
  private final CountDownLatch countDownLatch = new CountDownLatch(1);
  private final long callbackTimeoutMS;

  SafeConsumer(long callbackTimeoutMS) {
    this.callbackTimeoutMS = callbackTimeoutMS;
  }

  @Override
  public void accept(T result) {
    // Writing result before countDown lets the latch's ordering make it visible to the waiting
    // thread.
    this.result = result;
    countDownLatch.countDown();
  }

  void stop() {
    // Releases a waiter without a value, so getResult returns null or an earlier result.
    countDownLatch.countDown();
  }

  T getResult() {
    if (!ConcurrencyUtils.awaitUninterruptible(countDownLatch, callbackTimeoutMS)) {
      throw new IllegalStateException(StringTable.get(7394));
    }

    return result;
  }

}
