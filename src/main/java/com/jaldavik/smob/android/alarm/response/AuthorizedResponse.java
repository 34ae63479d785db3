package com.jaldavik.smob.android.alarm.response;

import java.util.List;

/**
 * Antwort, der Login-Rückgabecodes zugeordnet sein können.
 *
 */
public class AuthorizedResponse extends Response {
	
	/**
	 * Null until set. The setter stores the given list reference as is.
	 */
	private List<Integer> loginReturnCodes;
	
	/**
	 * Liefert die Logincodes.
	 * 
	 * @return Die Logincodes, oder <code>null</code>, wenn keine gesetzt sind.
	 */
	public List<Integer> getLoginReturnCodes() {
		return loginReturnCodes;
	}
	
	/**
	 * Setzt die Logincodes.
	 * 
	 * @param loginReturnCodes Die Logincodes.
	 */
	public void setLoginReturnCodes(List<Integer> loginReturnCodes) {
		this.loginReturnCodes = loginReturnCodes;
	}
	
	/**
	 * Stellt fest, ob ein Code gesetzt wurde.
	 * 
	 * @return <code>true</code>, wenn mindestens ein Logincode gesetzt ist.
	 */
	public boolean hasLoginReturnCode(){
		// A null list and an empty list both count as "no code".
		return loginReturnCodes != null && loginReturnCodes.size() > 0;
	}
	
}
