/*
 * Polymorphic base for request payloads such as MessageRequestDto; subclasses need serializer
 * registration to be encoded.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class RequestDataDto
