package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.Balance

data class BalanceDto(
	@SerializedName("balance")
	val balance: AmountDto,
	@SerializedName("amountAvailable")
	val amountAvailable: AmountDto?,
	@SerializedName("creditLimit")
	val creditLimit: AmountDto?
) {
	/**
	 * The balance is always converted, while the available amount and credit limit stay null when
	 * the JSON omits them; amountAvailable becomes availableAmount.
	 */
	fun toDomainModel() = Balance(
		balance = balance.toDomainModel(),
		availableAmount = amountAvailable?.toDomainModel(),
		creditLimit = creditLimit?.toDomainModel(),
	)
}
