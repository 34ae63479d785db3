/*
 * Emulates a Java enum of deletion categories whose int values are read from the native library as
 * the class loads. Each constant stores its name and native value; swigValue hands the value to
 * native calls, and swigToEnum maps a native int back to the matching constant. toString returns
 * the constant's name.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public final class DeletedType {
  public final static DeletedType UNKNOWN = new DeletedType("UNKNOWN", NativeCloudConnectorJNI.UNKNOWN_get());
  public final static DeletedType CATEGORY = new DeletedType("CATEGORY", NativeCloudConnectorJNI.CATEGORY_get());
  public final static DeletedType ACCOUNT = new DeletedType("ACCOUNT", NativeCloudConnectorJNI.ACCOUNT_get());
  public final static DeletedType ACCESS = new DeletedType("ACCESS", NativeCloudConnectorJNI.ACCESS_get());
  public final static DeletedType ALLOWEDTX = new DeletedType("ALLOWEDTX", NativeCloudConnectorJNI.ALLOWEDTX_get());
  public final static DeletedType TURNOVER = new DeletedType("TURNOVER", NativeCloudConnectorJNI.TURNOVER_get());
  public final static DeletedType DOCUMENT = new DeletedType("DOCUMENT", NativeCloudConnectorJNI.DOCUMENT_get());
  public final static DeletedType ACCOUNT_TURNOVERS = new DeletedType("ACCOUNT_TURNOVERS", NativeCloudConnectorJNI.ACCOUNT_TURNOVERS_get());
  public final static DeletedType ACCOUNT_DOCUMENTS = new DeletedType("ACCOUNT_DOCUMENTS", NativeCloudConnectorJNI.ACCOUNT_DOCUMENTS_get());
  public final static DeletedType ALL_DOCUMENTS = new DeletedType("ALL_DOCUMENTS", NativeCloudConnectorJNI.ALL_DOCUMENTS_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DeletedType swigToEnum(int swigValue) {
    // Fast path when values equal array positions: if the native values run 0, 1, 2 and so on, a
    // value of 3 is found at index 3 with one check; otherwise the linear scan below is used.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values throw rather than return null, so callers such as DeletedDto.getDeletedType
    // propagate the exception.
    throw new IllegalArgumentException("No enum " + DeletedType.class + " with value " + swigValue);
  }

  private DeletedType(String swigName) {
    this.swigName = swigName;
    // Numbers a name-only constant one past the previous constant's value.
    this.swigValue = swigNext++;
  }

  private DeletedType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Stores value plus one so that a following name-only constant would continue numbering from
    // here.
    swigNext = swigValue+1;
  }

  private DeletedType(String swigName, DeletedType swigEnum) {
    this.swigName = swigName;
    // Makes this constant an alias that shares another constant's value.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so the constants above already exist when this array
   * is filled; its order follows their declaration order.
   */
  private static DeletedType[] swigValues = { UNKNOWN, CATEGORY, ACCOUNT, ACCESS, ALLOWEDTX, TURNOVER, DOCUMENT, ACCOUNT_TURNOVERS, ACCOUNT_DOCUMENTS, ALL_DOCUMENTS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
