/*
 * Sealed base for service entries; each subtype supplies its own domain conversion.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import sf.ChannelMultiResponseService

internal sealed class SfcChannelMultiResponseServiceDto {
  abstract fun toDomainModel(): ChannelMultiResponseService
}
