/*
 * Enumerates five screen states: empty, data available, unsupported, loading and error.
 */
package com.jaldavik.mobile.android.appvantage.presentation.utils

enum class ViewState {
    EMPTY,
    DATA_AVAILABLE,
    UNSUPPORTED,
    LOADING,
    ERROR
    ;
}
