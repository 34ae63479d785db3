/*
 * Gives access to the stored client configuration and starts a refresh of it for a participant.
 */
package com.jaldavik.mobile.android.handy2handy.ccm;

import com.jaldavik.mobile.android.handy2handy.model.Participant;

public interface ClientConfigurationManager
{

	public ClientConfiguration getClientConfiguration();
	public void refreshClientConfiguration(Participant participant);

}
