/*
 * Input state of an amount: DYNAMIC, or FIXED once set as modified.
 */
package com.jaldavik.mobile.android.handy2handy.event.expense;

public enum KwittEventExpenseInputState {
    DYNAMIC,
    FIXED
}
