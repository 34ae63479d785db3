/*
 * Formats distances given in metres as text, and compares floating-point values within a fixed
 * tolerance.
 */
package com.jaldavik.mobile.android.base.lib;

import java.text.DecimalFormat;

import app.strings.StringTable;

public class MathUtils {
	public static final float F_EPSILON = 0.0000001f;
	public static final double D_EPSILON = 0.0000001d;

	/**
	 * The pattern text comes from the string table and is used only for distances of 10 km and
	 * more.
	 */
	private static DecimalFormat mDecimalFormatNoDigits = new DecimalFormat(StringTable.get(9324));
	private static DecimalFormat mDecimalFormatOneDigit = new DecimalFormat("#,##0.0");

	public static String formatDistance(String distance) {
		final int distanceValue = Integer.parseInt(distance);
		String formattedDistance;

		if (distanceValue < 1000) {
			formattedDistance = distance + " m";
		} else if (distanceValue >= 1000 && distanceValue < 10000) {
			// Adding 0.05 and then truncating to tenths rounds half up: 1234 m gives 1.284, then
			// 12, then 1.2 km.
			double distInKm = distanceValue / 1000.0;
			distInKm += 0.05;
			distInKm = (int)(distInKm * 10);
			distInKm = distInKm / 10;
			formattedDistance = mDecimalFormatOneDigit.format(distInKm) + " km";
		} else {
			// Rounds to whole kilometres: 12600 m gives 12.6 + 0.5 = 13.1, which is truncated to
			// 13.
			double distInKm = (int)((distanceValue / 1000.0) + 0.5);
			formattedDistance = mDecimalFormatNoDigits.format(distInKm) + " km";
		}

		return formattedDistance;
	}

	/**
	 * Vergleicht zwei floats mit einer bestätigten Genauigkeit
	 *
	 * @return true, wenn beide floats gleich sind
	 */
	public static boolean isEqual(float f1, float f2) {
		// The == test lets equal infinities match, because their difference would be NaN.
		return (f1 == f2) || (Math.abs(f1 - f2) < MathUtils.F_EPSILON);
	}

	/**
	 * Vergleicht zwei doubles mit einer bestätigten Genauigkeit
	 *
	 * @return true, wenn beide doubles gleich sind
	 */
	public static boolean isEqual(double f1, double f2) {
		return (f1 == f2) || (Math.abs(f1 - f2) < MathUtils.D_EPSILON);
	}
}
