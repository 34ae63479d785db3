/*
 * Repeatable annotation with SOURCE retention, so compiled classes lack it: it records a deep
 * link's in-app path, type, description, parameters, condition and internal flag.
 */
package com.jaldavik.mobile.lib

@Suppress("unused")
@Target(
  AnnotationTarget.CLASS,
  AnnotationTarget.FUNCTION,
  AnnotationTarget.VALUE_PARAMETER,
  AnnotationTarget.EXPRESSION,
  AnnotationTarget.TYPE,
)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class DeepLink(
  val condition: String = "",
  val description: String,
  val inappPath: String,
  val internal: Boolean = false,
  val parameters: Array<Parameter> = [],
  val type: DeepLinkEntry.Type,
)
