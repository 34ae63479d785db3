package com.jaldavik.hbci;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Turnover;

/**
 *	Base class for storing the transactions received from the banks.
 */
public abstract class TurnoverWriter {

	/**
	 * Counts calls to writeTurnover on this instance. It is transient, so it is left out of Java
	 * serialization.
	 */
	protected transient int countTurnovers = 0;

	/**
	* Initializes the writer for the given account.
	*/
	public abstract void init(HbciAccount account);

	

	/**
	 * Delivers the transactions that have already been received
	 */
	public abstract Turnover[] getTurnovers();

	/**
	 * Delivers the written transactions until now.
	 */
	public final int getCountTurnovers() {
		return this.countTurnovers;
	}

	/**
	 * Called for an account when all of its transactions have been stored.
	 */
	public abstract void processFinished(HbciAccount aRawAccount);

	/**
	 * Store a transaction.
	 */
	public final void writeTurnover(Turnover aUmsatz) {
		// The count rises before saveTurnover runs, so it also includes a turnover whose save
		// threw.
		countTurnovers++;
		saveTurnover(aUmsatz);
	}

	/**
	 * Save a transaction.
	 * @param aUmsatz transaction.
	 */
	protected abstract void saveTurnover(Turnover aUmsatz);
	
	
	/**
	 * set new current transaction information, need for ui information
	 * @param trans
	 */
	public abstract void setCurrentTransaction(BusinessTransaction trans);

}
