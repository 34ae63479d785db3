/*
 * String codes for the three chipTAN modes: USB, optical and QR.
 */
package com.jaldavik.smob.android.utils;

public class TanUtils {

	public static final String MODE_CHIP_TAN_USB = "912";
	public static final String MODE_CHIP_TAN_OPTISCH = "911";
	public static final String MODE_CHIP_TAN_QR = "913";
}
