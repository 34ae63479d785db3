/*
 * Gson-mapped HBCI PIN/TAN settings, copied field by field into the domain HbciPinTan and printed
 * as a data-class style string. Only the PIN fields, the URL, the fingerprints and the label and
 * info texts may be null.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName
import sf.HbciPinTan
import app.strings.StringTable

/**
 * Gson fills these fields without running this constructor, so an absent non-null Int or Boolean
 * arrives as 0 or false.
 */
internal data class SfcHbciPinTanDto(
  @SerializedName("rzId")
  val rzId: Int,
  @SerializedName("statusCode")
  val statusCode: Int,
  @SerializedName("kundennummerBenoetigt")
  val kundennummerBenoetigt: Boolean,
  @SerializedName("pinFormat")
  val pinFormat: Int?,
  @SerializedName("pinLengthMin")
  val pinLengthMin: Int?,
  @SerializedName("pinLengthMax")
  val pinLengthMax: Int?,
  @SerializedName("tanFormat")
  val tanFormat: Int,
  @SerializedName("tanLengthMin")
  val tanLengthMin: Int,
  @SerializedName("tanLengthMax")
  val tanLengthMax: Int,
  @SerializedName("hbciVersion")
  val hbciVersion: Int,
  @SerializedName("updFlag")
  val updFlag: Boolean,
  @SerializedName("serviceUrl")
  val serviceUrl: String?,
  @SerializedName("fingerprints")
  val fingerprints: List<String>?,
  @SerializedName("labelBenutzerkennung")
  val labelBenutzerkennung: String?,
  @SerializedName("labelKundennummer")
  val labelKundennummer: String?,
  @SerializedName("defaultInfoText")
  val defaultInfoText: String?,
) {
  /**
   * Arguments are positional, so their order must follow HbciPinTan's parameters. Swapping
   * same-typed neighbours such as tanLengthMin and tanLengthMax would still compile.
   */
  fun toDomainModel(): HbciPinTan = HbciPinTan(
    rzId,
    statusCode,
    kundennummerBenoetigt,
    pinFormat,
    pinLengthMin,
    pinLengthMax,
    tanFormat,
    tanLengthMin,
    tanLengthMax,
    hbciVersion,
    updFlag,
    serviceUrl,
    fingerprints,
    labelBenutzerkennung,
    labelKundennummer,
    defaultInfoText,
  )

  override fun toString(): String {
    // The table entry supplies the opening text before rzId. The later labels are literals, and
    // null values print as null.
    return StringTable.get(
      2158,
    ) + rzId + ", statusCode=" + statusCode + ", kundennummerBenoetigt=" + kundennummerBenoetigt + ", pinFormat=" + pinFormat + ", pinLengthMin=" + pinLengthMin + ", pinLengthMax=" + pinLengthMax + ", tanFormat=" + tanFormat + ", tanLengthMin=" + tanLengthMin + ", tanLengthMax=" + tanLengthMax + ", hbciVersion=" + hbciVersion + ", updFlag=" + updFlag + ", serviceUrl=" + serviceUrl + ", fingerprints=" + fingerprints + ", labelBenutzerkennung=" + labelBenutzerkennung + ", labelKundennummer=" + labelKundennummer + ", defaultInfoText=" + defaultInfoText + ")"
  }
}
