/*
 * Three-way result of DtoBase comparisons such as LoanSyncDto.Matches. Only MatchResult_False
 * reads its integer from native code; the other two constants are numbered by counting on from it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public final class MatchResult {
  public final static MatchResult MatchResult_False =
      new MatchResult("MatchResult_False",
          NativeCloudConnectorJNI.MatchResult_False_get());
  /**
   * For example, if the native False value is 0, its constructor sets swigNext to 1. LevelTrue
   * then gets 1 and True gets 2, and swigToEnum finds each of them by index.
   */
  public final static MatchResult MatchResult_LevelTrue = new MatchResult(
      "MatchResult_LevelTrue");
  public final static MatchResult MatchResult_True = new MatchResult(
      "MatchResult_True");

  public final int swigValue() {
    return swigValue;
  }

  public final String toString() {
    return swigName;
  }

  public static MatchResult swigToEnum(int swigValue) {
    // Uses the index fast path when values match positions and falls back to a scan; an unknown
    // value throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MatchResult.class
        + " with value " + swigValue);
  }

  private MatchResult(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MatchResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private MatchResult(String swigName, MatchResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  private static MatchResult[] swigValues = { MatchResult_False,
      MatchResult_LevelTrue, MatchResult_True };
  /**
   * This initializer runs after the constants, so the counting above uses the value left by
   * MatchResult_False, and the field is reset to 0 afterwards.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
