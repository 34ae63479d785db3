/*
 * Converts a ChannelMultiRequest into its transfer form. Nested bank users and services go through
 * their own toDto extensions, and the platform is reduced to its id.
 */
@file:JvmName("SfcChannelMultiRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.channel

import sf.ChannelMultiRequest

fun ChannelMultiRequest.toDto(): SfcChannelMultiRequestDto {
    // Both lists are mapped element by element, so order is kept and an empty list stays empty.
    return SfcChannelMultiRequestDto(
        bankUsers = this.bankUsers.map { it.toDto() },
        blz = this.blz,
        clientId = this.clientId,
        manufacturer = this.manufacturer,
        model = this.model,
        osVersion = this.osVersion,
        platformId = this.platform.id,
        productId = this.productId,
        productVersion = this.productVersion,
        promotionsWanted = this.promotionsWanted,
        screenHeight = this.screenHeight,
        screenWidth = this.screenWidth,
        services = this.services.map { it.toDto() }
    )
}
