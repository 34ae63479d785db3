/*
 * Checks that ChangePasswordViewModel's confirm() posts false to confirmResult when the
 * confirmation text differs from the password entered through passwordInput().
 */
package com.jaldavik.smob.android.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sf.ChangePasswordViewModel

/** The password change refuses a confirmation that differs from the new password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Test
    fun aMismatchedConfirmationIsRefused() {
        val viewModel = ChangePasswordViewModel()
        viewModel.passwordInput().setPassword("neuesPasswort1!".toCharArray())
        // The second value is written straight into the LiveData as a char array and differs from
        // the first.
        viewModel.passwordText.value = "anderesPasswort1!".toCharArray()

        viewModel.confirm()

        // Comparing with false rather than using assertFalse makes a null result, where nothing
        // was posted, fail as well.
        assertEquals(false, viewModel.confirmResult.value)
    }
}
