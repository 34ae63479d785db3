package com.jaldavik.mobile.android.mka.coredata.exceptions

import java.io.IOException

/**
 * Challenge missing IOException
 */
class SignatureChallengeMissingException : IOException()
