package com.jaldavik.smob.hbci.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Amounts as the screens show them: two decimals with a comma.
 */
public class BNumberTest {

	@Test
	public void anAmountWithThreeDecimalsIsShownRoundedToTwo() {
		assertEquals("12,35", new BDecimal("12,345").toStringFormatted());
	}
}
