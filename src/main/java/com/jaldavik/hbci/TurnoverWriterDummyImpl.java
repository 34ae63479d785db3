/*
 * Collects turnovers in memory: the inherited lifecycle hooks do nothing, saveTurnover appends
 * each turnover to a Vector in call order, and getTurnovers copies them into an array.
 */
package com.jaldavik.hbci;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Turnover;

import java.util.Vector;

public class TurnoverWriterDummyImpl extends TurnoverWriter {
	Vector turnovers = new Vector(); 
	
	@Override
	public void init(HbciAccount account) {
	}
	
	@Override
	public void processFinished(HbciAccount account) {
	}
	
	@Override
	public void setCurrentTransaction(BusinessTransaction dataSet) {
	}
	
	@Override
	public void saveTurnover(Turnover turnover) {
		turnovers.addElement(turnover);
	}

	@Override
	public Turnover[] getTurnovers() {
		// Stays null rather than an empty array when nothing was saved, so callers must check for
		// null.
		Turnover[] result = null;
		
		if (turnovers != null && turnovers.size() > 0) {
			result = new Turnover[turnovers.size()];
			for (int i = 0; i < turnovers.size(); i++) {
				result[i] = (Turnover) turnovers.elementAt(i);
			}
		}
		return result;
	}
}
