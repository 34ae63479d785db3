/*
 * Gives an SfmRequest a Gson-serializable shape: toDto copies each getter into SfmRequestDto,
 * whose annotations fix the JSON key names.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.SfmRequest

/**
 * Only productId, build, platformId and blz are non-null; Gson leaves out null fields by default,
 * so the other six may vanish from the JSON.
 */
data class SfmRequestDto(
  @SerializedName("productId")
  val productId: String,
  @SerializedName("build")
  val build: String,
  @SerializedName("platformId")
  val platformId: Int,
  @SerializedName("blz")
  val blz: String,
  @SerializedName("bankCodes")
  val bankCodes: List<String>?,
  @SerializedName("agency")
  val agency: String?,
  @SerializedName("phone")
  val phone: String?,
  @SerializedName("bankCodesSettings")
  val bankCodesSettings: String?,
  @SerializedName("contactOptions")
  val contactOptions: String?,
  @SerializedName("device")
  val device: String?,
)

/**
 * Copies field by field by name, so a field added to SfmRequest reaches the JSON only if it is
 * also added here and to the DTO.
 */
fun SfmRequest.toDto() = SfmRequestDto(
  productId = getProductId(),
  build = getBuild(),
  platformId = getPlatformId(),
  blz = getBlz(),
  bankCodes = getBankCodes(),
  agency = getAgency(),
  phone = getPhone(),
  bankCodesSettings = getBankCodesSettings(),
  contactOptions = getContactOptions(),
  device = getDevice(),
)
