/*
 * Typed enumeration of five log levels whose integer values are read from native code during class
 * initialisation. Each constant keeps its name for toString() and its native integer for
 * swigValue(), and swigToEnum turns an integer back into the matching constant.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public final class LogLevel {
  public final static LogLevel LogLevel_Verbose =
    new LogLevel("LogLevel_Verbose", NativeCloudConnectorJNI.LogLevel_Verbose_get());
  public final static LogLevel LogLevel_Important =
    new LogLevel("LogLevel_Important", NativeCloudConnectorJNI.LogLevel_Important_get());
  public final static LogLevel LogLevel_Critical =
    new LogLevel("LogLevel_Critical", NativeCloudConnectorJNI.LogLevel_Critical_get());
  public final static LogLevel LogLevel_Off =
    new LogLevel("LogLevel_Off", NativeCloudConnectorJNI.LogLevel_Off_get());
  public final static LogLevel LogLevel_User =
    new LogLevel("LogLevel_User", NativeCloudConnectorJNI.LogLevel_User_get());

  public final int swigValue() {
    return swigValue;
  }

  public final String toString() {
    return swigName;
  }

  public static LogLevel swigToEnum(int swigValue) {
    // The fast path applies when a value equals its position in swigValues. Otherwise a linear
    // scan runs, and an unmatched value throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LogLevel.class + " with value " + swigValue);
  }

  private LogLevel(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LogLevel(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Advances the counter so that a later constant created from a name alone would take the next
    // integer.
    swigNext = swigValue+1;
  }

  private LogLevel(String swigName, LogLevel swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here sets the index that swigToEnum's fast path checks.
   */
  private static LogLevel[] swigValues = { LogLevel_Verbose, LogLevel_Important, LogLevel_Critical, LogLevel_Off, LogLevel_User };
  /**
   * This initializer runs after the constants, so the counter is 0 again once class initialisation
   * ends.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
