package com.jaldavik.smob.android.model;

/**
 * Ueberweisung mit Id und zugehoerigen Ueberweisungsdaten
 */
public interface UeberweisungBestand {
	/**
	 * Id of the stored transfer whose data getTransferData returns.
	 */
	public long getId();
	public TransferData getTransferData();
}
