/*
 * Keeps a process-wide registry of RueckblickAction instances resolved from Koin and keyed by
 * random UUID strings. init must run before register, which reads the lateinit koin. An
 * unsupported action is not stored, and register returns null for it.
 */
package com.jaldavik.rueckblick.control

import java.util.UUID

import kotlin.reflect.KClass

import org.koin.core.Koin

object Rueckblick {
  private lateinit var koin: Koin
  private val actions: MutableMap<String, RueckblickAction> = mutableMapOf()

  fun init(koin: Koin) {
    this.koin = koin
  }

  fun hasAction(actionId: String): Boolean {
    return actions[actionId] != null
  }

  fun getAction(actionId: String): RueckblickAction? {
    return actions[actionId]
  }

  fun <T : RueckblickAction> register(action: KClass<T>): String? {
    // A fresh id is made on each call, so registering the same class twice gives two entries.
    val actionId = UUID.randomUUID().toString()
    val resolvedAction: T = koin.get(action)

    return if (!resolvedAction.isSupported()) {
      null
    } else {
      actions[actionId] = resolvedAction
      actionId
    }
  }

  fun unregister(actionId: String): RueckblickAction? {
    return actions.remove(actionId)
  }
}
