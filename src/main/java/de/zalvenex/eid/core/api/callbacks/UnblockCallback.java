package de.zalvenex.eid.core.api.callbacks;

public interface UnblockCallback {

  /**
   * The PIN was not blocked, so there was nothing to unblock.
   */
  void onNotBlocked();
}
