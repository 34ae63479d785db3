/*
 * Turns expiring-SCA data into one flat list of display items. The contract yields at most one Mka
 * entry, placed first, and each HBCI account yields one Hbci entry after it.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.core.types.SFClock
import org.threeten.bp.temporal.ChronoUnit

class ScaExpirationPresentationConverter(
    private val clock: SFClock,
) {
    fun convert(data: GetScaExpirationDataUseCase.ScaExpirationInfo): List<ScaExpirationPresentationItem> {
        // Days left are counted from clock.today to scaExpiresAt: today the 1st and expiry the
        // 11th gives 10. A null expiry throws here, and a missing institute name becomes an empty
        // string.
        val mka = data.contractWithExpiringSca?.let { contract ->
            ScaExpirationPresentationItem.Mka(
                institute = contract.instituteName ?: "",
                userName = contract.loginName,
                scaDaysLeft = ChronoUnit.DAYS.between(clock.today, contract.scaExpiresAt!!).toInt(),
            )
        }

        val hbciItems = data.hbciAccountsWithExpiringSca.map { account ->
            ScaExpirationPresentationItem.Hbci(
                account = account,
                institute = account.benutzer.bankname ?: "",
                userName = account.benutzer.loginName,
                scaDaysLeft = account.benutzer.hbciBenutzer.scaDaysLeft,
            )
        }

        return listOfNotNull(mka) + hbciItems
    }
}
