/*
 * Quick action bar pictogram item for Click2Credit that stays hidden until a result is set. After
 * that it shows itself only when the result reports Click2Credit as available.
 */
package com.jaldavik.mobile.android.banking.click2credit

import android.content.Context
import android.view.View
import com.jaldavik.mobile.android.base.view.quickactionbar.PictogramActionBarItem
import com.jaldavik.smob.android.R

class Click2CreditActionBarItem @Suppress("MagicNumber") constructor(
    context: Context,
    entryPoint: Int
) : PictogramActionBarItem(context, entryPoint, context.getString(R.string.quick_action_bar_click2credit), "\uf7fa") {

    private var result: Click2CreditResult? = null

    init {
        visibility = View.GONE
    }

    fun getResult(): Click2CreditResult? = result
    fun setResult(click2CreditResult: Click2CreditResult) {
        // An unavailable result hides the item again, but it is still stored and returned by
        // getResult.
        visibility = if (click2CreditResult.isClick2CreditAvailable()) View.VISIBLE else View.GONE
        this.result = click2CreditResult
    }
}
