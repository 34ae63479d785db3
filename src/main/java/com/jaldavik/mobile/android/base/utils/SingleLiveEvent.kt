package com.jaldavik.mobile.android.base.utils

/**
 * The name the base layer and the older screens import; the one-off event itself is
 * [com.jaldavik.mobile.android.SingleLiveEvent].
 */
open class SingleLiveEvent<T> : com.jaldavik.mobile.android.SingleLiveEvent<T>()
