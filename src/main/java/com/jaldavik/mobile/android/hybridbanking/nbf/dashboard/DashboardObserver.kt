/*
 * Adapts a plain function into a LiveData Observer, forwarding each changed value, including null.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.lifecycle.Observer

private class DashboardObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function.invoke(value)

}
