package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.SfmResponse

data class SfmResponseDto(
	@SerializedName("agency")
	val agency: SfmAgencyDto?,
	@SerializedName("bankCodesSettings")
	val bankCodesSettings: SfmBankCodesSettingsDto?,
	@SerializedName("killSwitch")
	val killSwitch: SfmKillSwitchDto?,
	@SerializedName("contactOptions")
	val contactOptions: SfmContactOptionsDto?,
	@SerializedName("phone")
	val phone: SfmPhoneDataDto?,
	@SerializedName("nav")
	val nav: SfmNavDto?
) {
	/**
	 * A missing section stays null instead of failing; phone is unwrapped from its data list,
	 * giving a mapped list or null.
	 */
	fun toDomainModel(): SfmResponse = SfmResponse(
		agency?.toDomainModel(),
		bankCodesSettings?.toDomainModel(),
		killSwitch?.toDomainModel(),
		contactOptions?.toDomainModel(),
		phone?.data?.map { it.toDomainModel() },
		nav?.toDomainModel(),
	)
}
