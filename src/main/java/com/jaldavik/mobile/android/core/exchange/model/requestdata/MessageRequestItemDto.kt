/*
 * Polymorphic base for the items in MessageRequestDto's list; concrete subclasses carry the
 * fields.
 */
package com.jaldavik.mobile.android.core.exchange.model.requestdata

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class MessageRequestItemDto
