/*
 * Serializable callback that receives a chosen security medium with its group, or a cancelled
 * selection.
 */
package com.jaldavik.smob.android;

import java.io.Serializable;

public interface SecurityMediumSelectionCallback extends Serializable {

	public static final String SECURITY_SELECTION_EXTRA = "SECURITY_SELECTION_EXTRA"; 
	
	public void cancelTanMediumSelection();

	public void setSecurityMedium( String medium, String group );

}
