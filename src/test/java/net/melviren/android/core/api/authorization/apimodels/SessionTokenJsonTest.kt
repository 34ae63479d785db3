/*
 * Checks how Moshi maps the sign-in JSON: snake_case keys such as access_token and expires_in fill
 * the camel-case properties, a missing scope gives null, unknown keys are skipped, and a token
 * without expires_in is rejected with JsonDataException.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The invoice capture's sign-in answers: the session token and its user. */
class SessionTokenJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun readsTheSessionTokenFromSnakeCaseKeys() {
        val token = moshi.adapter(SessionToken::class.java)
            .fromJson("""{"access_token":"abc","token_type":"bearer","expires_in":3600}""")!!
        assertEquals("abc", token.accessToken)
        assertEquals(3600L, token.expiresIn)
        assertNull(token.scope)
        assertEquals("u@example.org", moshi.adapter(SessionTokenInfo::class.java)
            .fromJson("""{"user_name":"u@example.org","other":true}""")!!.userName)
    }

    @Test
    fun aTokenWithoutExpiryIsRejected() {
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(SessionToken::class.java).fromJson("""{"access_token":"abc","token_type":"bearer"}""")
        }
    }

    @Test
    fun writesTheUserRequest() {
        val json = moshi.adapter(UserRequestModel::class.java).toJson(UserRequestModel(email = "u@example.org", password = "pw"))
        // The expected string also fixes the key order, email before password.
        assertEquals("""{"email":"u@example.org","password":"pw"}""", json)
    }
}
