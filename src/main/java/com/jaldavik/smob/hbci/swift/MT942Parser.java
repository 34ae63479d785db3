package com.jaldavik.smob.hbci.swift;

import com.jaldavik.hbci.TurnoverWriter;

/**
 * Reads the not yet booked turnovers of an MT942 interim report, in the field layout of MT940;
 * every turnover is marked as pending and currSaldo sums them up.
 */
public class MT942Parser extends MT940Parser {

	public MT942Parser(TurnoverWriter turnoverWriter) {
		super(turnoverWriter);
	}
}
