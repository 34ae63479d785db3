/*
 * Fills entries from every InAppLocationProvider that ServiceLoader finds, once, when the object
 * is first used.
 */
package com.jaldavik.mobile.lib

import java.util.ServiceLoader

object DeepLinkRepository {
  private val entries = mutableListOf<DeepLinkEntry>()
  const val DEEPLINK_LIST_FILENAME = "DeeplinkList.xml"
  const val DEEP_LINK_SCHEME_INTERNAL = "inapp"
  const val DEEP_LINK_SCHEME_EXTERNAL_PLACEHOLDER = "{app-scheme}"

  init {
    ServiceLoader.load(InAppLocationProvider::class.java).forEach {
      entries.addAll(it.entries)
    }
  }

  fun get(uri: String, scheme: String): DeepLinkEntry? =
    entries.find {
      val dl = it.deepLink.lowercase()
      // The scheme is inserted after lowercasing, so it is lowercased as well.
      val finalDeepLink = dl.replace(
        DEEP_LINK_SCHEME_EXTERNAL_PLACEHOLDER,
        scheme.lowercase(),
        ignoreCase = false
      )
      finalDeepLink == uri.lowercase()
    }
}
