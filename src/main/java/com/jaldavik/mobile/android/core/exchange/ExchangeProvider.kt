/*
 * Builds a Json configuration in which values declared as the abstract request-data, response-data
 * or message-item types are encoded and decoded as their concrete subclasses. Only the subclasses
 * registered here are accepted.
 */
package com.jaldavik.mobile.android.core.exchange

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
import kotlinx.serialization.modules.subclass

class ExchangeProvider : BaseExchangeProvider() {

    /**
     * Replaces the base class's json property with this configured instance.
     */
    override val json: Json = Json {
        serializersModule = SerializersModule {
            // Each polymorphic block works as an allow-list. Encoding or decoding a subclass that
            // is not listed throws a SerializationException, so any new DTO subclass must be
            // registered here.
            polymorphic(RequestDataDto::class) {
                subclass(ExchangeRequestDto::class)
                subclass(MessageRequestDto::class)
            }

            polymorphic(ResponseDataDto::class) {
                subclass(BankAccountDto::class)
                subclass(AccessDto::class)
                subclass(GiroExpressDto::class)
                subclass(PushtanReactivationDto::class)
            }

            // Message items have their own hierarchy, so a new item type belongs in this block
            // rather than under RequestDataDto.
            polymorphic(MessageRequestItemDto::class) {
                subclass(GiroExpressPushtanActivationDto::class)
            }
        }
    }
}
