package de.zalvenex.eid.core.utils;

/**
 * Small string checks the eID steps use on values read from XML and HTTP answers.
 */
public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  /**
   * An empty string becomes null, anything else stays as it is.
   */
  public static String toNullIfEmpty(String value) {
    return isNullOrEmpty(value) ? null : value;
  }
}
