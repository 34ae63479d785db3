/*
 * Runs the setup of one new account for a GiroExpress registration, reporting progress to the host
 * only through the constructor lambdas. setupAccountWithoutHKMTF builds a user and account from
 * the IKEA response and the stored registration name. It then takes a stored PIN or asks the host
 * for one, and the host resumes the flow through onPinDataReceived. After that the user shell
 * request runs, then account generation, then the account sync (answered in onPostExecute with the
 * KEA accounts), then the KAH request (answered in onPostExecute with the KahResponse), which
 * stores everything. The steps share konto, accounts and ikeaResponse, so the flow must start with
 * setupAccountWithoutHKMTF.
 */
package com.jaldavik.smob.android.giroexpress

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.core.util.Consumer

import com.jaldavik.hbci.model.Bank
import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.hbci.model.Rueckmeldung
import com.jaldavik.hbci.response.AccountSetupResponse
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.base.interfaces.HbciStatus
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.smob.android.PinInputData
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.KeaGenerateAccountsAsyncTask
import com.jaldavik.smob.android.communication.smobs.KeaSyncAccountsAsyncTask
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.kea.KeaAccount
import com.jaldavik.smob.android.kea.task.KahTask
import com.jaldavik.smob.android.kea.task.KahTaskImpl
import com.jaldavik.smob.android.kea.task.KeaUserShellTask
import com.jaldavik.smob.android.kea.task.KeaUserShellTaskImpl
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Benutzer.PinType
import com.jaldavik.smob.android.model.InputRules
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.IkeaUtils
import com.jaldavik.smob.android.utils.KontoUtils

/**
 * Manages the whole setup-process for integration of a new Konto/Account configured by GiroExpress
 */
class GiroExpressAccountIntegrationManager(
    var act: Activity,
    private val onPinDialogRequested: (input: PinInputData) -> Unit = {},
    private val onKahTaskCompleted: () -> Unit = {},
    private val syncAccountsTaskStarted: () -> Unit = {},
    private val onTanReferenceProvided: (ref: String) -> Unit = {},
    private val onRequestCancelled: () -> Unit = {},
) : KahTask.KahTaskCallback, KeaSyncAccountsAsyncTask.KeaSyncAccountsAsyncTaskCallback, HbciCallback {

    // Set only in setupAccountWithoutHKMTF; requestUserShell and setupAccount read it, so calling
    // them or onPinDataReceived first throws UninitializedPropertyAccessException.
    private lateinit var ikeaResponse: IKEAResponse

    // Holds the account being set up. After the user shell step it has exactly one entry, and the
    // account generation result replaces it; later steps read only the first element.
    private var accounts: ArrayList<Konto> = ArrayList()
    // The account under construction, shared across the asynchronous steps;
    // requestBankParameterData reassigns it to its argument.
    private var konto: Konto = Konto()
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()

    // A failure while reading the stored name ends the setup as cancelled.
    fun setupAccountWithoutHKMTF(ikeaResponse: IKEAResponse) {
        try {
            val benutzer = Benutzer()
            benutzer.hbciBenutzer = com.jaldavik.hbci.model.Benutzer()

            // A missing stored name or a failed read goes to the catch below, so the host gets
            // onRequestCancelled and no task starts.
            val userName = dbAdapter.loadStringValue("giro_express_registrationname")
            benutzer.loginName = userName
            konto.benutzer = benutzer
            benutzer.addKonto(konto)
            this.ikeaResponse = ikeaResponse
            konto.hbciBenutzer.bank = Bank()
            IkeaUtils.update(ikeaResponse, konto.hbciBenutzer)

            // These are set after IkeaUtils.update, so they override any values it wrote for the
            // same fields.
            konto.hbciBenutzer.bank.hbciPtParameters.comProtocol = 3
            konto.hbciBenutzer.keaBlz = ikeaResponse.keaBlz
            konto.hbciBenutzer.bank.blz = ikeaResponse.blz

            requestBankParameterData(konto, ikeaResponse)
        } catch (e: SFSQLiteException) {
            onRequestCancelled()
        }
    }

    private fun requestBankParameterData(account: Konto, ikeaResponse: IKEAResponse) {
        konto = account

        // A failed read is treated like no stored PIN, so the user is asked to enter one.
        val pin: String? = try {
            DefaultKeyValueDbAdapter.getInstance().loadStringValue("giro_express_pin")
        } catch (e: SFSQLiteException) {
            null
        }

        // With no PIN the flow pauses here until the host calls onPinDataReceived. The label gets
        // a colon added, so a label "Login" is shown as "Login:".
        if (pin == null) {
            val intentExtra = PinInputData(
                benutzerKennung = konto.getHbciBenutzer().benutzerKennung,
                benutzerKennungLabel = ikeaResponse.hbcipt.labelBenutzerkennung + ":",
                inputRules = InputRules(
                    ikeaResponse.hbcipt.pinFormat.format,
                    ikeaResponse.hbcipt.pinLengthMin,
                    ikeaResponse.hbcipt.pinLengthMax,
                ),
            )
            onPinDialogRequested(intentExtra)
        } else {
            // A stored PIN counts as persistent and the user shell request starts at once, with no
            // dialog.
            setPin(konto, pin.toCharArray(), PinType.PERSISTANT)
            requestUserShell(konto)
        }
    }

    // A null bundle or one without the PIN key returns without calling any host callback, so
    // nothing further happens.
    fun onPinDataReceived(data: Bundle?) {
        if (data == null || !data.containsKey("INTENT_EXTRA_PIN")) {
            return
        }
        val pin = data.getCharArray("INTENT_EXTRA_PIN")
        // A missing save flag reads as false through Bundle.getBoolean, which picks a session-only
        // PIN.
        setPin(
            konto,
            pin,
            if (data.getBoolean("INTENT_EXTRA_SAVE_PIN")) PinType.PERSISTANT else PinType.SESSION,
        )
        // A missing input type reads as 0 through Bundle.getInt.
        konto.benutzer.setPinFormat(data.getInt("INTENT_EXTRA_PIN_INPUTTYPE"))

        requestUserShell(konto)
    }

    private fun setPin(konto: Konto, pin: CharArray?, persist: PinType) {
        konto.benutzer.setPin(pin, persist)
    }

    // activity comes from getActivity, so act must implement BaseFragmentCallbacks or this cast
    // throws ClassCastException.
    private fun requestUserShell(account: Konto) {
        val keaUserShellTask = KeaUserShellTaskImpl()
        keaUserShellTask.requestUserShell(
            activity as BaseFragmentCallbacks,
            account.hbciBenutzer,
            ikeaResponse,
            account.benutzer.loginName,
            null,
            account.benutzer.pin,
            account.hbciBenutzer.bank.hbciPtParameters.pinFormat,
            object : KeaUserShellTask.KeaUserShellTaskCallback {
                override fun onPreExecute(message: String) {
                    // ignore
                }

                override fun onPostExecute(
                    response: AccountSetupResponse,
                    returnCode: String?,
                    cancelled: Boolean,
                ) {
                    // A null rueckmeldungen list counts as "code not present" through the elvis
                    // default.
                    if (!cancelled) {
                        // check if response contains errorcode "3961", if yes call requestUserShell()
                        val containsErrorCode =
                            response.rueckmeldungen?.filterIsInstance<Rueckmeldung>()?.any { it.code == 3961 } ?: false
                        if (containsErrorCode) {
                            // The host is told the request was cancelled, yet the same account is
                            // requested again right away.
                            onRequestCancelled()
                            requestUserShell(account)
                            return
                        }
                        val updatedUser = account.benutzer
                        // The response's user replaces the stored HBCI user below, so the entered
                        // PIN is copied onto it first to keep it.
                        response.benutzer.pin = account.benutzer.pinAsString
                        updatedUser.hbciBenutzer = response.benutzer
                        // Only the first account in the response is used; an empty list would
                        // throw here.
                        val updatedAccount = response.benutzer.konten[0] as HbciAccount

                        // Not inside a try, so an SFSQLiteException here reaches the task's
                        // callback caller. The account number is the last 10 characters; for a
                        // 22-character German IBAN these are characters 13 to 22, after the
                        // country code, check digits and 8-digit bank code. A null IBAN gives a
                        // null account number.
                        val userInputIban = dbAdapter.loadStringValue("giro_express_iban")
                        updatedAccount.blz = SepaUtils.getBlzFromIban(userInputIban)
                        updatedAccount.kontoNr = userInputIban?.takeLast(KONTONR_MAX_LENGTH)
                        updatedAccount.setAktuellerBenutzer(response.benutzer)
                        account.setAccount(updatedAccount)
                        account.setBenutzer(updatedUser)
                        // The list is emptied first, so setupAccount works on exactly this one
                        // account.
                        if (accountsNotEmpty(accounts)) {
                            accounts.clear()
                        }
                        accounts.add(account)
                        setupAccount()
                    } else {
                        // keaUserShellTask is cancelled during execution
                        onRequestCancelled()
                    }
                }
            },
        )
    }

    // Needs at least one entry in accounts, since first() throws NoSuchElementException on an
    // empty list. onHbciPostExecute also calls it to run this step again.
    fun setupAccount() {
        val generateAccountAsyncTask = KeaGenerateAccountsAsyncTask(
            KeaGenerateAccountsAsyncTask.KeaGenerateAccountsAsyncTaskCallback { accounts, _ ->
                this@GiroExpressAccountIntegrationManager.accounts = accounts as ArrayList<Konto>
                val account = accounts.first()
                val brandingService =
                    ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING) as IBrandingService
                brandingService.autoUpdateBranding()
                // If branding is still unset after the auto update, the bank's BLZ and name are
                // saved as prefill values. A save failure is ignored and setup goes on.
                if (!brandingService.isBrandingSet) {
                    try {
                        BrandingPreferences.getInstance()
                            .savePrefilledKeaBlz(ikeaResponse.blz)
                        BrandingPreferences.getInstance()
                            .savePrefilledKeaBankname(ikeaResponse.bankName)
                    } catch (sfe: SFSQLiteException) {
                        // ignored
                    }
                }

                val act = this@GiroExpressAccountIntegrationManager.act

                // This manager is passed as the sync callback, so the result arrives in
                // onPostExecute with the KEA accounts. TAN references are forwarded to
                // onTanReferenceProvided, and handler messages are dropped.
                val syncAccountsAsyncTask = KeaSyncAccountsAsyncTask(
                    act,
                    ikeaResponse,
                    account.benutzer.loginName,
                    null,
                    account.benutzer.pin,
                    ikeaResponse.hbcipt.pinFormat.format,
                    account.hbciBenutzer,
                    object : Handler(Looper.getMainLooper()) {
                        override fun handleMessage(msg: Message) {
                            // ignore
                        }
                    },
                    this@GiroExpressAccountIntegrationManager,
                    Consumer<String> { onTanReferenceProvided.invoke(it) },
                )
                // The host is notified before the task is started.
                syncAccountsTaskStarted()
                syncAccountsAsyncTask.execute()
            },
            mutableListOf(accounts.first().account),
            accounts[0].hbciBenutzer,
            ikeaResponse,
            accounts[0].benutzer.pin,
            accounts[0].benutzer.getPin(PinType.PERSISTANT) != null,
        )
        generateAccountAsyncTask.execute()
    }

    // Sync result. On a non-empty result the first synced account and the returned HBCI user go
    // into accounts[0], and KAH data is requested for all synced accounts, with the reply going to
    // the KahResponse overload. An empty result cancels.
    override fun onPostExecute(
        keaAccounts: List<KeaAccount>,
        benutzer: com.jaldavik.hbci.model.Benutzer?,
        returnCode: String?,
    ) {
        val account =
            keaAccounts.map { it.account }
        if (accountsNotEmpty(account)) {
            val konto = accounts[0]
            konto.setAccount(account[0].account)
            konto.getBenutzer().setHbciBenutzer(benutzer)
            val kahTask = KahTaskImpl(this)
            kahTask.requestKAH(account)
        } else {
            onRequestCancelled()
        }
    }

    // If the first account has no IBAN, nothing happens: neither completion nor cancellation is
    // reported.
    override fun onPostExecute(kahData: KahResponse?) {
        if (ibanOfFirstAccountIsSet()) {
            KontoUtils.setKontoArtFromKAHServer(accounts, kahData)
            // The fallback account types are applied on top of the server-based ones only when no
            // KAH data arrived.
            if (kahData == null || kahData.daten == null) {
                KontoUtils.setFallbackKontoArt(accounts)
            }
            PreferenceManager.getInstance().setPrefIsKea(true)

            // The user and account are written before the reload, so the loaded lists and the
            // refreshed repository contain them. A storage failure ends the flow as cancelled,
            // and completion is not reported.
            try {
                DataManager.getInstance().updateBenutzer(accounts[0].benutzer)
                DataManager.getInstance().updateKonto(accounts[0], true)
                DataManager.getInstance().loadBenutzer()
                DataManager.getInstance().loadKonten()
                DataManager.getInstance().loadBenutzerKontoRelation()

                SFApplication.getInstance().repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS)
                    .refresh()
            } catch (sfe: SFSQLiteException) {
                onRequestCancelled()
                return
            }

            onKahTaskCompleted()
        }
    }

    // True only when accounts has an entry whose IBAN is non-null and not empty.
    private fun ibanOfFirstAccountIsSet(): Boolean {
        return (accountsNotEmpty(accounts) && accounts[0].account.iban != null && accounts[0].account.iban.isNotEmpty())
    }

    /**
     * Does the list of returned accounts contain any elements?
     *
     * @return true if we have accounts in the list, false otherwise
     */
    private fun accountsNotEmpty(accounts: List<Konto>?): Boolean {
        return (accounts != null && accounts.isNotEmpty())
    }

    // Returns the current act. The property is mutable, so the host can replace the activity while
    // tasks run.
    override fun getActivity() = act

    // Only request id 1 is handled, and setupAccount runs again only when the error id is absent
    // or not the HBCI error, the status is OK and success is true. A null message gives a null
    // status, so nothing runs. A missing success key reads as false.
    override fun onHbciPostExecute(requestId: Int, msg: Message?) {
        if (requestId == 1) {
            val hbciStatus = msg?.data?.getString("MSG_HBCI_STATUS")
            val errorId = msg?.data?.getInt("MSG_ERROR_ID")
            val success = msg?.data?.getBoolean("MSG_SUCCESS")
            if (errorId == null || errorId != HbciTransactionTaskManager.MSG_HBCI_ERROR) {
                if (HbciStatus.OK.toString() == hbciStatus) {
                    if (success!!) {
                        setupAccount()
                    }
                }
            }
        }
    }

    companion object {
        // maximum account number length. If user entered more digits for account number, e.g. 12 digits,
        // only the last 10 digits are used as account number.
        private const val KONTONR_MAX_LENGTH = 10
    }
}
