/*
 * Runtime record of one deep link: target kind and class, link pattern, availability check,
 * parameters.
 */
package com.jaldavik.mobile.lib

class DeepLinkEntry(
  val type: Type,
  val clazz: Class<*>,
  val deepLink: String,
  val condition: () -> Boolean,
  val parameters: Array<Parameter> = arrayOf(),
) {
  enum class Type {
      ACTIVITY,
      FRAGMENT,
      METHOD,
  }
}
