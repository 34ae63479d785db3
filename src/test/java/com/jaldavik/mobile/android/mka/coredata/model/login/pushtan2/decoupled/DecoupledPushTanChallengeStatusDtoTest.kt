/*
 * Reads the decoupled pushTAN status DTO from JSON with capitalised keys through Gson and maps it
 * to the domain model, checking a full object and one that carries only the code.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.decoupled

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.decoupled.DecoupledPushTanChallengeStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class DecoupledPushTanChallengeStatusDtoTest {

    @Test
    fun capitalisedKeysAreReadAndMissingOnesBecomeEmpty() {
        val full = Gson().fromJson(
            """{"RmCode":"0000","RmText":"ok","OrderInserted":true,"OrderInsTS":"t1",
               "OrderDelivered":true,"OrderDelivTS":"t2","OrderApproved":true}""",
            DecoupledPushTanChallengeStatusDto::class.java
        ).toDomainModel()
        assertEquals(DecoupledPushTanChallengeStatus("0000", "ok", true, "t1", true, "t2", true), full)

        val partial = Gson().fromJson("""{"RmCode":"9942"}""", DecoupledPushTanChallengeStatusDto::class.java)
            .toDomainModel()
        // Absent keys map to empty strings for texts and timestamps and to false for the flags, so
        // the domain model never holds nulls here.
        assertEquals(DecoupledPushTanChallengeStatus("9942", "", false, "", false, "", false), partial)
    }
}
