/*
 * Gson-mapped wrapper around an optional service collection, which it converts to the domain
 * response and prints for logging.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName
import sf.ChannelMultiResponse
import app.strings.StringTable

internal data class SfcChannelMultiResponseDto(
  @SerializedName("services")
  var services: SfcChannelMultiResponseServiceCollectionDto?,
) {
  fun toDomainModel(): ChannelMultiResponse {
    // A null collection passes through as null; otherwise each entry converts itself and the order
    // is kept.
    return ChannelMultiResponse(services?.map { it.toDomainModel() })
  }

  override fun toString(): String {
    return StringTable.get(9369) + services + ")"
  }
}
