package com.jaldavik.mobile.lib

/**
 * A module's list of deep links; DeepLinkRepository gathers the entries of every provider that
 * ServiceLoader finds.
 */
interface InAppLocationProvider {
  val entries: List<DeepLinkEntry>
}
