/*
 * Reports which branding contract and which HBCI accounts at the same bank have an SCA that has
 * not yet expired. The local contract list must hold a branding; otherwise an empty result is
 * returned. Exceptions from any step are captured in the returned Result.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import org.threeten.bp.temporal.ChronoUnit

class GetScaExpirationDataUseCase(
  private val dataManager: DataManager,
  private val contractListRepositoryLocal: ContractListRepositoryLocal,
  private val clock: SFClock,
) {

  data class ScaExpirationInfo(
    val contractWithExpiringSca: BrandingContractInfo?,
    val hbciAccountsWithExpiringSca: List<Konto>,
  )

  suspend fun execute(): Result<ScaExpirationInfo> {
    return runCatching {
      val contractList = contractListRepositoryLocal.get()
      val branding = contractList?.branding
      if (contractList != null && branding != null) {
        // Keeps other logins at the branding's bank code whose scaDaysLeft is positive; the
        // branding's own login is excluded.
        val usersWithExpiringHbciSca = dataManager.mBenutzer.filter {
          it.bankCodeNumber == branding.bankCode &&
            it.loginName != branding.loginName &&
            it.hbciBenutzer.scaDaysLeft > 0
        }

        // Per user, the first account that allows the "NTF" business transaction
        val accountsWithExpiringHbciSca = usersWithExpiringHbciSca.mapNotNull { benutzer ->
          benutzer.konten.forEach { HbciTransactionTaskManager.addNTFBPDsForFi(it) }
          // Each account is passed to addNTFBPDsForFi before isGvAllowed is checked; users without
          // an NTF account are dropped by mapNotNull.
          benutzer.konten.firstOrNull { it.isGvAllowed("NTF") }
        }

        // The contract only counts while its SCA expiry still lies in the future
        val scaExpiresAt = branding.scaExpiresAt?.let { expiresAt ->
          val daysLeft = ChronoUnit.DAYS.between(clock.today, expiresAt).toInt()
          if (daysLeft > 0) expiresAt else null
        }

        ScaExpirationInfo(
          contractWithExpiringSca = if (scaExpiresAt != null) branding else null,
          hbciAccountsWithExpiringSca = accountsWithExpiringHbciSca,
        )
      } else {
        ScaExpirationInfo(
          contractWithExpiringSca = null,
          hbciAccountsWithExpiringSca = emptyList(),
        )
      }
    }
  }
}
