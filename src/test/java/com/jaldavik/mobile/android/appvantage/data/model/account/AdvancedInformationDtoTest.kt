package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.Gson
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The older data layer's account details as read from the server: the type by name, an unknown one and a missing interest list kept harmless. */
class AdvancedInformationDtoTest {

    private fun read(json: String) = Gson().fromJson(json, AdvancedInformationDto::class.java).toDomainModel()

    @Test
    fun theTypeIsReadByName() {
        val info = read("""{"accountType":"DEKA","interestInformations":[]}""")
        assertEquals(AccountType.DEKA, info.accountType)
        assertEquals(0, info.interestInformation.size)
    }

    @Test
    fun anUnknownTypeAndNoInterestListGiveUnknownAndAnEmptyList() {
        val info = read("""{"accountType":"SPARBUCH_ALT"}""")
        assertEquals(AccountType.UNKNOWN, info.accountType)
        assertEquals(emptyList<Any>(), info.interestInformation)
    }
}
