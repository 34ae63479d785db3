/*
 * Gives the consumer side a Json configured to serialize the polymorphic request and response
 * payloads.
 */
package com.jaldavik.mobile.android.core.exchange

import android.content.Context

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.RequestDataDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AccessDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.BankAccountDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto

class ExchangeConsumer : BaseExchangeConsumer {
    constructor(context: Context, appName: String, remotePackageName: String) : super(context, appName, remotePackageName)

    /**
     * Registers ExchangeRequestDto as the only RequestDataDto subtype, and BankAccountDto and
     * AccessDto as the ResponseDataDto subtypes. kotlinx.serialization picks the subclass from the
     * class discriminator, so a payload naming any other subtype fails to decode, and every new
     * payload type must be registered here. All other settings stay at the Json defaults.
     */
    override val json: Json =
        Json {
            serializersModule =
                SerializersModule {
                    polymorphic(RequestDataDto::class) {
                        subclass(
                            ExchangeRequestDto::class,
                            ExchangeRequestDto.serializer()
                        )
                    }
                    polymorphic(ResponseDataDto::class) {
                        subclass(
                            BankAccountDto::class,
                            BankAccountDto.serializer()
                        )
                        subclass(
                            AccessDto::class,
                            AccessDto.serializer()
                        )
                    }
                }
        }
}
