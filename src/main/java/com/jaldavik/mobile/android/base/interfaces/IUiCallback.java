package com.jaldavik.mobile.android.base.interfaces;

/**
 * onStart comes before the work; onFinished reports its outcome as an int code.
 */
public interface IUiCallback {

	/**
	 * Called before startup to simulate a ui wise start of an asynctask (Simulates: UI.onPreExecute)
	 */
	public void onStart();
	
	/**
	 * Called after completion of the an asynctask wrapper (Simulates: UI.onPostExecute)
	 * @param returnCode
	 */
	public void onFinished(int returnCode);


	

}
