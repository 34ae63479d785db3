/*
 * Names the two ways accounts can be ordered: by account type or by account holder.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class AccountOrderType {
    ORDER_BY_ACCOUNT_TYPE,
    ORDER_BY_ACCOUNT_HOLDER;
}
