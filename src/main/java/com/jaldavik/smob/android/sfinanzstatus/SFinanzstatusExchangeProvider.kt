/*
 * Supplies the Json instance that BaseExchangeProvider lets subclasses override, set up so
 * abstract request and response DTOs are encoded and decoded as their concrete classes. The
 * serializers module maps each of three abstract base types to the subclasses allowed in its
 * place. An object or a decoded payload naming any other subclass makes kotlinx.serialization
 * throw instead of being passed through.
 */
package com.jaldavik.smob.android.sfinanzstatus

import app.strings.NativeLibLoader
import com.jaldavik.mobile.android.core.exchange.BaseExchangeProvider
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.GiroExpressPushtanActivationDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.MessageRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.MessageRequestItemDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.RequestDataDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AccessDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.BankAccountDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.GiroExpressDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.PushtanReactivationDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

class SFinanzstatusExchangeProvider : BaseExchangeProvider() {
    companion object {
        init {
            // Runs once, when the class is first initialized, so the native library is loaded
            // before any instance is built.
            NativeLibLoader.load()
        }
    }

    override val json: Json = Json {
        serializersModule = SerializersModule {
            // Only these two request types can be sent where a RequestDataDto is declared.
            polymorphic(RequestDataDto::class) {
                subclass(ExchangeRequestDto::class, ExchangeRequestDto.serializer())
                subclass(MessageRequestDto::class, MessageRequestDto.serializer())
            }
            // A response whose type names none of these four classes fails to decode as
            // ResponseDataDto.
            polymorphic(ResponseDataDto::class) {
                subclass(BankAccountDto::class, BankAccountDto.serializer())
                subclass(AccessDto::class, AccessDto.serializer())
                subclass(GiroExpressDto::class, GiroExpressDto.serializer())
                subclass(PushtanReactivationDto::class, PushtanReactivationDto.serializer())
            }
            // A single message item type is registered, so any other MessageRequestItemDto
            // subclass cannot be encoded.
            polymorphic(MessageRequestItemDto::class) {
                subclass(GiroExpressPushtanActivationDto::class, GiroExpressPushtanActivationDto.serializer())
            }
        }
    }
}
