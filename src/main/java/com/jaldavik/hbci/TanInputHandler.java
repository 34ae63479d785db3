package com.jaldavik.hbci;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.hbci.model.HbciAccount;

/**
 * Lets code outside the SDK ask the user for a TAN. A cancel is reported by throwing
 * CancelTransferException, not through the returned value.
 */
public interface TanInputHandler {

	/**
	 * Return the tan for the challenge
	 * 
	 * @param challenge
	 *            Contains challenge and input information
	 * @param cardAccount
	 *            the account the challenge belongs to
	 * @param transaction
	 *            the business transaction the tan is requested for
	 * @param retry
	 *            true if we need to retry second factor authentication
	 * @return the tan
	 * @throws CancelTransferException
	 *             if user cancels the tan input
	 */
	public String getTanForChallenge(Challenge challenge,
			HbciAccount cardAccount, BusinessTransaction transaction,
			boolean retry) throws CancelTransferException;

	/**
	 * Allows to change tan required from outside the SDK
	 * 
	 * @param isTanRequired
	 *            true if a tan required flag should be set otherwise false
	 */
	public void setTanRequired(boolean isTanRequired);
}
