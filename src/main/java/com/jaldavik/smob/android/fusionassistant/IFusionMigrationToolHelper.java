package com.jaldavik.smob.android.fusionassistant;

import com.jaldavik.hbci.model.Benutzer;

import java.util.ArrayList;

/**
 * Implemented by the activity that runs the fusion migration. The BLZ, welcome text and Benutzer
 * getters all refer to the asset currently being migrated, one asset at a time.
 */
public interface IFusionMigrationToolHelper {

	public static final String NEW_BRANDING_BLZ = "NEW_BRANDING_BLZ";
	
	public static final String NEW_BRANDING_BANKNAME = "NEW_BRANDING_BANKNAME";
	
	/**
	 * @return the active Benutzer of the current asset
	 */
	public ArrayList<Benutzer> getActiveBenutzer();
	
	/**
	 * @return the welcome text of the current asset
	 */
	public String getWelcomeText();
	
	/**
	 * @return the blz of the new bank
	 */
	public String getNewBlz();
	
	/**
	 * @return the blz of the old bank
	 */
	public String getOldBlz();
	
	/**
	 * Removes migrated assets and proceeds with the other assets.
	 */
	public void onFinishedKea();
	
	/**
	 * Show dialog to start fusion 
	 */
	public void showStartFusionDialog();
	
	/**
	 * @return the choosen user for migration
	 */
	public int getSelectedBenutzerkennung();
	
	/**
	 * @return the formated Benutzerkennung string of the migrating user
	 */
	public String getMigratingBenutzerkennung();
}
