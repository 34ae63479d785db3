/*
 * Contract for standing-order date helpers. It validates a cycle together with its first and last
 * execution dates, computes the next possible last execution day, corrects a last day, and reads
 * the cycle entries via getCycleFromBpd.
 */
package com.jaldavik.smob.android.transfer;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.model.CycleEntry;

import java.util.Vector;

public interface IHelperDauerauftrag {

	/**
	 * The codes 99, 98 and 97 lie outside 1 to 31, so they cannot collide with ULTIMO_30 and
	 * ULTIMO_31, which equal day numbers 30 and 31.
	 */
	public final static int ULTIMO = 99;
	public final static int ULTIMO_1 = 98;
	public final static int ULTIMO_2 = 97;

	public final static int ULTIMO_30 = 30;
	public final static int ULTIMO_31 = 31;

	public enum CycleValidationState {
		OKAY, ERROR_FIRST_DATE
	};

	public CycleValidationState validateCycle(DateUtils.SimpleDate firstExecDay,
			DateUtils.SimpleDate lastExecDay, CycleEntry cycleEntry);

	/**
	 * Returns an int, unlike validateCycle's enum; the values are defined by implementations.
	 */
	public int validateExecutionDate(DateUtils.SimpleDate firstExecDay,
			DateUtils.SimpleDate lastExecDay, CycleEntry cycleEntry);

	public DateUtils.SimpleDate getNextLastExecDay(DateUtils.SimpleDate referenceDate,
			CycleEntry cycleEntry);

	public DateUtils.SimpleDate calculateValidLastExecDay(DateUtils.SimpleDate firstExecDay,
			DateUtils.SimpleDate lastExecDay);

	public Vector<CycleEntry> getCycleFromBpd();

	public boolean validateExecDateImportedData(DateUtils.SimpleDate firstExecDay,
			DateUtils.SimpleDate lastExecDay, CycleEntry cycleEntry);

}
