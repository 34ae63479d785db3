/*
 * Converts alphanumeric camel-case identifiers to snake case and forms simple plurals.
 */
package com.jaldavik.mobile.android.core

import java.util.Locale

class StringHelper {
  companion object {
    fun underscore(s: String): String {
      assert(s.matches("\\A[a-zA-Z0-9]+\\z".toRegex())) { s }

      // For example, fooBar becomes foo_bar; the lookbehind skips a leading capital.
      return s.replace("((?<!\\A)[A-Z])".toRegex(), "_$1").lowercase(Locale.ROOT)
    }

    fun pluralize(string: String): String {
      return "${string}s"
    }
  }
}
