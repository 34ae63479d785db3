/*
 * Converts a domain TurnoverChangeRequest into the JSON envelope sent for a turnover change. Each
 * part turnover and each of its tags are mapped into their own DTOs. The JvmName fixes the Java
 * class name for these top-level functions.
 */
@file:JvmName("TurnoverChangeRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import sf.TurnoverChangeRequest

fun TurnoverChangeRequest.toDto(): TurnoverChangeRequestDto {
  // An empty partTurnover or tags list maps to an empty list. The amount goes through the shared
  // common toDto, and the tag kind is sent as its name string.
  val payload = TurnoverChangeRequestPayloadDto(
      id = id,
      accountKey = accountKey,
      partTurnover = partTurnover.map { partTurnover ->
          PartTurnoverChangeRequestDto(
              id = partTurnover.id,
              amount = partTurnover.amount.toDto(),
              changeSimilarTurnovers = partTurnover.changeSimilarTurnovers,
              tags = partTurnover.tags.map { tag ->
                  TagChangeRequestDto(
                      id = tag.id,
                      type = tag.type,
                      kind = tag.kind.name
                  )
              }
          )
      }
  )
  // Wrapping the payload makes it serialize under the "payload" key.
  return TurnoverChangeRequestDto(payload)
}
