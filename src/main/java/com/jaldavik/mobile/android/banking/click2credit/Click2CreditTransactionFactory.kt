/*
 * Queues a Click2Credit account-determination transaction for an account unless its IBAN was
 * already requested on the current day. Last-request timestamps live in a JSON map on the account.
 * The map is read before deciding and rewritten by the transaction's callback, which then persists
 * the account. A CCB segment is stored in the BPD handler when neither support nor a protocol is
 * known, and accounts that do not allow CCB get nothing queued.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.hbci.model.BusinessTransaction
import com.jaldavik.hbci.transaction.Click2CreditKontenErmittelnTransaction
import com.jaldavik.smob.android.communication.DatabaseClick2CreditPersistenceHandler
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Konto
import hbci.parser.Segment
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import org.koin.core.context.GlobalContext

object Click2CreditTransactionFactory {

    fun addClick2CreditTransaction(konto: Konto, transactions: MutableList<BusinessTransaction>) {
        // Parse failures and null results fall back to an empty map, which treats every IBAN as
        // not yet requested.
        val lastClick2creditRequestMap = runCatching {
            Gson().fromJson<MutableMap<String, Long>>(
                konto.clickToCreditRequestMapString,
                object : TypeToken<Map<String, Long>>() {}.type
            )
        }.getOrNull() ?: mutableMapOf()

        if (shouldExecuteRequest(lastClick2creditRequestMap, konto.iban)) {
            val benutzer = konto.benutzer.hbciBenutzer
            val account = konto.account

            val transaction = Click2CreditKontenErmittelnTransaction(
                benutzer,
                account,
                false,
                DatabaseClick2CreditPersistenceHandler()
            ) { click2CreditInfo, timestamp ->
                click2CreditInfo.darlehensfaehigkeitKonto.forEach {
                    // The returned IBANs may differ from this account's own IBAN.
                    lastClick2creditRequestMap[it.iban] = timestamp
                }
                konto.clickToCreditRequestMapString = if (lastClick2creditRequestMap.isEmpty()) {
                    null
                } else {
                    Gson().toJson(lastClick2creditRequestMap)
                }
                DataManager.getInstance().updateKonto(konto, true)
            }

            val pinProvider: PinProvider = GlobalContext.get().get(PinProvider::class)
            transaction.pin = pinProvider.getPinAsString(konto.benutzer.id)
            transaction.applicationReference = konto

            val persistenceHandler = benutzer.bpdUpdHandler
            if (!persistenceHandler.isSegmentSupported("CCB", Int.MIN_VALUE) && persistenceHandler.getComProtocol("CCB") == -1) {
                persistenceHandler.storeBpdSegment(3, transaction.createXkccbSegment(1) as Segment)
            }
            // The PIN and any stored segment remain set even when the transaction is not queued.
            if (!account.isGvAllowed("CCB")) return

            transactions.add(transaction)
        }
    }

    @JvmStatic
    fun shouldExecuteRequest(map: Map<String, Long>, iban: String?): Boolean {
        if (iban == null) return false
        val lastClick2creditTimestamp = map[iban]
        return lastClick2creditTimestamp?.let { shouldExecuteRequest(it) } ?: true
    }

    /**
     * Compares only the day of the year: a request on 5 March (day 64) allows another on 6 March
     * (day 65) but not on the same day.
     */
    private fun shouldExecuteRequest(lastClick2creditTimestamp: Long): Boolean {
        val calRequest = Calendar.getInstance()
        calRequest.time = Date(lastClick2creditTimestamp)
        val dayRequest = calRequest[Calendar.DAY_OF_YEAR]

        val calNow = Calendar.getInstance()
        calNow.time = Date()
        val dayNow = calNow[Calendar.DAY_OF_YEAR]

        return dayNow != dayRequest
    }
}
