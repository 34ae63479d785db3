package com.jaldavik.smob.android.communication.smobs;

import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;

/**
 * Adds access to the account, the landing page state and the TAN dialog fields on top of the base
 * helper.
 */
public interface HbciTransactionTaskUiHelper extends
		HbciTransactionTaskUiHelperBase {

	void setHasLandingPage(boolean hasLandingPage, TransferData data);

	Konto getKonto();

	void setTanDialogFields(TanDialogFields dialogFields);

	/** Starts the progress anew: a status left from an earlier job is not shown again. */
	void resetProgress();

	/** A silent job shows no progress and no dialogs; its result goes to the callback only. */
	void setSilent(boolean silent);

	/** The request code the job runs under, kept with the helper. */
	void setRequestCode(String requestCode);

}
