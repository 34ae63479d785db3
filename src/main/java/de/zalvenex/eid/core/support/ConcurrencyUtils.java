package de.zalvenex.eid.core.support;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ConcurrencyUtils {

  private ConcurrencyUtils() {
  }

  /**
   * Waits until the latch opens or the timeout passes, going on waiting through interrupts (the
   * interrupt is set again before returning). Returns whether the latch opened.
   */
  public static boolean awaitUninterruptible(CountDownLatch latch, long timeoutMS) {
    boolean interrupted = false;
    long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMS);
    try {
      while (true) {
        try {
          return latch.await(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
