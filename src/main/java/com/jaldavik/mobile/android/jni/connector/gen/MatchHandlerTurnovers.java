/*
 * Holds a native matcher object and exposes a static Match operation over three DtoVector
 * collections. Creating an instance allocates a native object that the wrapper owns and delete()
 * frees, while Match needs no instance at all.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class MatchHandlerTurnovers {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public MatchHandlerTurnovers(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MatchHandlerTurnovers obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_MatchHandlerTurnovers(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public MatchHandlerTurnovers() {
    this(NativeCloudConnectorJNI.new_MatchHandlerTurnovers(), true);
  }

  public static boolean Match(DtoVector currentTurnovers, DtoVector othersUnderQuery, DtoVector matchingsUnderConstruction) {
    // Each vector is passed as its pointer plus its Java wrapper, with null becoming pointer 0;
    // the boolean result comes directly from native code.
    return NativeCloudConnectorJNI.MatchHandlerTurnovers_Match(DtoVector.getCPtr(currentTurnovers), currentTurnovers, DtoVector.getCPtr(othersUnderQuery), othersUnderQuery, DtoVector.getCPtr(matchingsUnderConstruction), matchingsUnderConstruction);
  }

}
