/*
 * Maps a native quota enum to Java constants. The first constant takes its number from native
 * code, and the next two count up from it. swigToEnum turns a number back into its constant.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public final class QuotaBehaviour {
	public final static QuotaBehaviour QuotaBehaviour_Ignore = new QuotaBehaviour("QuotaBehaviour_Ignore", NativeCloudConnectorJNI.QuotaBehaviour_Ignore_get());
	public final static QuotaBehaviour QuotaBehaviour_NoFurtherUploads = new QuotaBehaviour("QuotaBehaviour_NoFurtherUploads");
	public final static QuotaBehaviour QuotaBehaviour_NoSync = new QuotaBehaviour("QuotaBehaviour_NoSync");
	public final int swigValue() {
		return swigValue;
	}
	@Override
	public final String toString() {
		return swigName;
	}
	public static QuotaBehaviour swigToEnum(int swigValue) {
		// Fast path: when the numbers run 0, 1, 2, the value doubles as the array index, so
		// swigToEnum(1) returns swigValues[1] directly; otherwise a linear scan runs, and an
		// unknown value throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + QuotaBehaviour.class + " with value " + swigValue);
	}
	private QuotaBehaviour(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}
	private QuotaBehaviour(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}
	private QuotaBehaviour(String swigName, QuotaBehaviour swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}
	private static QuotaBehaviour[] swigValues = { QuotaBehaviour_Ignore, QuotaBehaviour_NoFurtherUploads, QuotaBehaviour_NoSync };
	/**
	 * Read only while the three constants are built. Ignore sets it to its own value plus one, so
	 * if native code returned 4, the other two constants would get 5 and 6.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
