/*
 * Supplies the Json codec that this consumer hands to BaseExchangeConsumer by overriding its json
 * property. The codec maps each abstract request and response data type to the concrete class it
 * may hold.
 */
package com.jaldavik.smob.android.pushtan

import android.content.Context
import com.jaldavik.mobile.android.core.exchange.BaseExchangeConsumer
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.RequestDataDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AppStatusDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

class PushtanExchangeConsumer(
    context: Context,
    appName: String,
    remotePackageName: String
) : BaseExchangeConsumer(context, appName, remotePackageName) {

    /**
     * Each polymorphic block registers only one subclass, so kotlinx.serialization rejects any
     * other RequestDataDto or ResponseDataDto subtype at run time, and a new payload type must be
     * added here.
     */
    override val json: Json = Json {
        serializersModule = SerializersModule {
            polymorphic(RequestDataDto::class) {
                subclass(ExchangeRequestDto::class, ExchangeRequestDto.serializer())
            }
            polymorphic(ResponseDataDto::class) {
                subclass(AppStatusDto::class, AppStatusDto.serializer())
            }
        }
    }
}
