/*
 * Abstract base class, serialized polymorphically, so concrete subclasses must be registered
 * before they can be decoded.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class ResponseDataDto
