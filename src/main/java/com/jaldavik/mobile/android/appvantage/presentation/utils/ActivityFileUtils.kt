/*
 * Declares a one-value error enum nested in a class whose companion object is empty.
 */
package com.jaldavik.mobile.android.appvantage.presentation.utils

class ActivityFileUtils {

    companion object {}

    enum class FileUtilsError {
        NO_VALID_ACTIVITY
    }
}
