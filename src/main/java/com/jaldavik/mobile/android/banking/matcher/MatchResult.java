/*
 * Outcome of one level: reject, keep as candidate, or definite match.
 */
package com.jaldavik.mobile.android.banking.matcher;

enum MatchResult {
  MR_FALSE, MR_LEVEL_TRUE, MR_TRUE;

}
