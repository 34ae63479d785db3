/*
 * Matches users from the data manager by bank code against account URLs cached in SFPCache to find
 * their card-control URLs.
 */
package com.jaldavik.mobile.android.cardcontrol

import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class CardControlRepository(
  private val sfpCache: SFPCache,
  private val dataManager: DataManager
) {

  fun hasUserWithCardControlUrl(): Boolean {
    return getUsersWithCardControlUrl().isNotEmpty()
  }

  /**
   * A user appears once for each matching entry that has a non-empty card-control URL, so
   * duplicates are possible.
   */
  fun getUsersWithCardControlUrl(): List<Benutzer> = sfpCache.accountUrls.flatMap { urls ->
    dataManager.benutzer.filter { user ->
      user.bankCodeNumber == urls.bankCode && !urls.cardControlUrl.isNullOrEmpty()
    }
  }

  fun getCardControlUrlForUser(benutzer: Benutzer): String {
    // Takes the first entry with the user's bank code; a missing entry or a null URL yields an
    // empty string.
    return sfpCache.accountUrls.find { rl ->
      benutzer.bankCodeNumber == rl.bankCode
    }?.cardControlUrl ?: ""
  }
}
