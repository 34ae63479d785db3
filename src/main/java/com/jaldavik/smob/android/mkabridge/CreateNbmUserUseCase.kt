/*
 * Sets up a user from a bank code, user ID and PIN. It first fetches bank data for the code, then
 * has the repository build a user shell from the credentials. If that user has no accounts, it
 * stores the user and requests channel and SFM data. Any exception, including a failed bank-data
 * lookup, is caught by runCatching and returned as a failed Result.
 */
package com.jaldavik.smob.android.mkabridge

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateNbmUserUseCase(
    private val hbciRepository: MkaHbciRepository,
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase,
    val requestManager: RequestManager,
    private val dataManager: DataManager,
) {
    suspend fun execute(
        blz: String,
        userId: String,
        pin: CharArray,
        activity: AppCompatActivity,
    ): Result<Unit> = runCatching {
        // Wraps the passed activity and its fragment manager in the BaseFragmentCallbacks form
        // that requestUserShell takes.
        val baseFragmentCallbacks = object : BaseFragmentCallbacks {
            override fun getActivity(): AppCompatActivity = activity
            override fun getSupportFragmentManager(): FragmentManager = activity.supportFragmentManager
        }

        // getOrThrow turns a failed lookup into an exception, which ends the flow before the PIN
        // reaches the repository.
        val ikeaData = requestIkeaDataUseCase.execute(blz).getOrThrow()

        val accountSetup = hbciRepository.requestUserShell(
            userId,
            pin,
            ikeaData,
            baseFragmentCallbacks,
        )

        //konnte keine konten abrufen
        if (accountSetup.benutzer.konten.isEmpty()) {
            dataManager.addNBMBenutzer(accountSetup.benutzer)
            // Only requestChannelAndSFMData is switched to the main dispatcher; addNBMBenutzer
            // runs on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                requestManager.requestChannelAndSFMData(false)
            }
        }
    }
}
