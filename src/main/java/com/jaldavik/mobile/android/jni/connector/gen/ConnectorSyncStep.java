/*
 * Defines the steps of a sync run as a fixed set of constants, each with a name and an int that
 * has to match the native side. All and Done take their ints from NativeCloudConnectorJNI, and
 * each other constant takes the int one above the constant before it. swigToEnum maps an int from
 * native code back to its constant.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public final class ConnectorSyncStep {
  /**
   * Setting All's value also sets swigNext, so Categories through DocumentDownload count up from
   * it.
   */
  public final static ConnectorSyncStep ConnectorSyncStep_All = new ConnectorSyncStep("ConnectorSyncStep_All", NativeCloudConnectorJNI.ConnectorSyncStep_All_get());
  public final static ConnectorSyncStep ConnectorSyncStep_Categories = new ConnectorSyncStep("ConnectorSyncStep_Categories");
  public final static ConnectorSyncStep ConnectorSyncStep_Accounts = new ConnectorSyncStep("ConnectorSyncStep_Accounts");
  public final static ConnectorSyncStep ConnectorSyncStep_Turnovers = new ConnectorSyncStep("ConnectorSyncStep_Turnovers");
  public final static ConnectorSyncStep ConnectorSyncStep_Documents = new ConnectorSyncStep("ConnectorSyncStep_Documents");
  public final static ConnectorSyncStep ConnectorSyncStep_DocumentDownload = new ConnectorSyncStep("ConnectorSyncStep_DocumentDownload");
  /**
   * Done restarts the count from its native value, so Canceled and Error get that value plus one
   * and plus two.
   */
  public final static ConnectorSyncStep ConnectorSyncStep_Done = new ConnectorSyncStep("ConnectorSyncStep_Done", NativeCloudConnectorJNI.ConnectorSyncStep_Done_get());
  public final static ConnectorSyncStep ConnectorSyncStep_Canceled = new ConnectorSyncStep("ConnectorSyncStep_Canceled");
  public final static ConnectorSyncStep ConnectorSyncStep_Error = new ConnectorSyncStep("ConnectorSyncStep_Error");

  public final int swigValue() {
    return swigValue;
  }

  public final String toString() {
    return swigName;
  }

  public static ConnectorSyncStep swigToEnum(int swigValue) {
    // The slot whose index equals the value is tried first. If that slot holds a different value,
    // all nine constants are scanned, and a value that none of them holds throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConnectorSyncStep.class + " with value " + swigValue);
  }

  private ConnectorSyncStep(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConnectorSyncStep(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConnectorSyncStep(String swigName, ConnectorSyncStep swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order, so when the values run upward from 0 each constant sits at the
   * index of its own value.
   */
  private static ConnectorSyncStep[] swigValues = { ConnectorSyncStep_All, ConnectorSyncStep_Categories, ConnectorSyncStep_Accounts, ConnectorSyncStep_Turnovers, ConnectorSyncStep_Documents, ConnectorSyncStep_DocumentDownload, ConnectorSyncStep_Done, ConnectorSyncStep_Canceled, ConnectorSyncStep_Error };
  /**
   * Read only by the constructors while the constants above are built; its initializer runs after
   * them and resets it to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
