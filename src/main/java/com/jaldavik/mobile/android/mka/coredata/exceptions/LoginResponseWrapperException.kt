package com.jaldavik.mobile.android.mka.coredata.exceptions

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import java.io.IOException

/**
 * The IOException to indicate further interaction of the user with the [loginResponse]
 */
class LoginResponseWrapperException(val loginResponse: LoginResponse) : IOException()
