/*
 * Runs login, balance reads and session renewal end to end through the Koin graph of MkaTestGraph.
 * Its server returns the bodies queued with graph.answer, in the order they were queued. A login
 * answer is a JSON array of messages built by message(), each with a code and an
 * authenticationStatus in its metadata. The tests then read back what the use cases stored: device
 * id, PIN and its storage location, pending registration days, the TAN method choice and
 * soft-locked users. A 401 on a service call marks the session as expired, and the stored PIN is
 * then used to log in again.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.BalanceUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in, an account's balance and the session's end, through the use cases the domain module wires. */
@RunWith(RobolectricTestRunner::class)
class MkaLoginTest {

    /**
     * Each test gets a fresh graph, which tearDown closes.
     */
    private val graph = MkaTestGraph()
    private val koin = graph.koin

    @After
    fun tearDown() = graph.close()

    /**
     * extra is inserted right after the status value inside metadata, so it must begin with a
     * comma.
     */
    private fun message(code: String, status: String, extra: String = "") =
        """{"message":"m$code","category":"INFO","code":"$code","metadata":{"authenticationStatus":"$status"$extra}}"""

    // Logins answer with limited authentication: a full one runs the successful-login handler, whose
    // TAN method repository builds the foreign-institute PIN cipher, named by a hidden string.
    @Test
    fun loginKeepsDeviceAndPinAndTheAccountsBalanceIsRead() = runBlocking {
        // One login answer holds three messages. The first lists TAN method 923 with its medium,
        // the second gives the device id, and the third the remaining days; the assertions below
        // read each of these back.
        graph.answer("[" + message("0020", "LIMITED_AUTHENTICATION",
            ""","tanInfoList":[{"tanMethod":{"text":"pushTAN","key":"923"},"tanMediaList":[{"label":"Handy"}]}]""") +
            "," + message("3991", "LIMITED_AUTHENTICATION", ""","hbciResponseList":["dev-1"]""") +
            "," + message("3986", "LIMITED_AUTHENTICATION", ""","hbciResponseList":["12"]""") + "]")
        // Amounts are in minor units with two decimal places, so 12345 means 123.45 EUR.
        graph.answer("""{"payload":{"balance":{"value":12345,"decimalPlaces":2,"currency":"EUR"},
            "amountAvailable":{"value":62345,"decimalPlaces":2,"currency":"EUR"}},"messages":[]}""")

        val login = koin.get<LoginUseCase>().execute("user1", "12345".toCharArray(), "20050550").getOrThrow()
        // The contract list's accounts stop at a hidden string (the account DTO's date pattern).
        val balance = koin.get<BalanceUseCase>().getBalance("a1").getOrThrow().data

        assertEquals(200, login.statusCode)
        assertEquals("dev-1", koin.get<CustomerDeviceRepositoryLocal>().find("20050550", "user1")!!.deviceId)
        assertEquals("12345", String(koin.get<PinStorageUseCase>().loadPin()!!))
        assertEquals(StorageType.CACHE, koin.get<PinStorageUseCase>().getPinLocation())
        // Pending registrations are keyed by bank code and user.
        assertEquals(12, koin.get<PendingDeviceRegistrationRepository>().get()[PendingDeviceRegistration.Id("20050550", "user1")]!!.remainingDays)
        assertEquals(923 to "Handy", koin.get<LoadStoredSecurityMethodSelectionUseCase>().execute()!!.let { it.tanMethodId to it.tanMediumName })
        assertEquals(12345L to 62345L, balance.balance.value to balance.amountAvailable!!.value)
        // Requests come out in the order they were sent: login first, then balance.
        val sent = graph.server.takeRequest()
        assertEquals("/fisession/authenticate", sent.path)
        assertTrue(sent.body.readUtf8().contains(""""password":"12345""""))
        assertEquals("/app/service/account/v1/balance/v1?accountId=a1", graph.server.takeRequest().path)
    }

    @Test
    fun aWrongPinFailsWithTheServersMessageAndNoPinIsKept() = runBlocking {
        graph.answer("[" + message("9942", "NONE") + "]", 401)

        // A refused login surfaces as MkaError.FiSession with the HTTP status and the server's
        // messages.
        val error = koin.get<LoginUseCase>().execute("user1", "99999".toCharArray(), "20050550").exceptionOrNull() as MkaError.FiSession

        assertEquals(401, error.statusCode)
        assertEquals("9942", error.messages.single().code)
        // A refused login stores no PIN.
        assertNull(koin.get<PinStorageUseCase>().loadPin())
    }

    @Test
    fun aLockedPinFailsAsSoftOrPermanentLock() = runBlocking {
        // One answer for each of the two logins below: code 3938 is expected to give a soft lock,
        // and 9933 a permanent one.
        graph.answer("[" + message("3938", "NONE") + "]", 401)
        graph.answer("[" + message("9933", "NONE") + "]", 401)
        val login = koin.get<LoginUseCase>()

        assertTrue(login.execute("user1", "99999".toCharArray(), "20050550").exceptionOrNull() is MkaError.SoftLockPin)
        assertEquals(MkaError.PermanentlyLocked, login.execute("user1", "99999".toCharArray(), "20050550").exceptionOrNull())
    }

    /**
     * Sets up a logged-in state: a saved contract list names the user and bank code, the PIN is
     * cached, and the next service call will receive a 401.
     */
    private fun sessionWithStoredPin() = runBlocking {
        koin.get<ContractListRepositoryLocal>().save(ContractList(
            BrandingContractInfo("c1", "user1", "Erika", "20050550", null, null, "Sparkasse Nord", null, null, emptyList(), null),
            emptyList()))
        koin.get<PinStorageUseCase>().savePin("12345".toCharArray(), StorageType.CACHE)
        graph.answer("""{"payload":null,"messages":[]}""", 401)
    }

    @Test
    fun anExpiredSessionLogsInAgainWithTheStoredPinAndTheCallIsRepeated() = runBlocking {
        sessionWithStoredPin()
        graph.answer("[" + message("0020", "LIMITED_AUTHENTICATION") + "]")
        graph.answer("""{"payload":{"balance":{"value":500,"decimalPlaces":2,"currency":"EUR"}},"messages":[]}""")

        val balance = koin.get<BalanceUseCase>().getBalance("a1").getOrThrow().data

        assertEquals(500L, balance.balance.value)
        // The first request is the balance call that received the 401.
        assertEquals("/app/service/account/v1/balance/v1?accountId=a1", graph.server.takeRequest().path)
        val login = graph.server.takeRequest().body.readUtf8()
        assertTrue(login.contains(""""userId":"user1"""") && login.contains(""""password":"12345""""))
        // Three requests in all: the refused balance call, the re-login and the repeated balance
        // call.
        assertEquals(3, graph.server.requestCount)
    }

    @Test
    fun anExpiredSessionWhoseReLoginIsRefusedEndsWithTheSessionErrorAndDropsThePin() = runBlocking {
        sessionWithStoredPin()
        graph.answer("[" + message("3938", "NONE") + "]", 401)

        // The caller gets the original 401 from the balance call, not the login's error.
        val error = koin.get<BalanceUseCase>().getBalance("a1").exceptionOrNull() as MkaError.Http

        assertEquals(401, error.statusCode)
        // The refused re-login records the user as soft-locked.
        assertEquals(listOf("user1"), koin.get<SoftLockedUserRepository>().observe().first().map { it.loginName })
        assertNull(koin.get<PinStorageUseCase>().loadPin())
        // Only two requests are made: the balance call and the refused login. The balance call is
        // not repeated.
        assertEquals(2, graph.server.requestCount)
    }
}
