package com.jaldavik.mobile.android.mka.coredomain.model.error

import java.io.IOException

/**
 * This exception is used to wrap MkaError exceptions into a checked exception.
 */
class MkaErrorWrapperException(
    val mkaError: MkaError,
) : IOException()
