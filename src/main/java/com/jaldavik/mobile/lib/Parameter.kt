package com.jaldavik.mobile.lib

/**
 * A named extra that a deep link hands to its target screen, with the boxed type it is read as.
 * An annotation class, so that DeepLink can list it among its members.
 */
annotation class Parameter(
  val key: String,
  val type: ParameterClass,
)
