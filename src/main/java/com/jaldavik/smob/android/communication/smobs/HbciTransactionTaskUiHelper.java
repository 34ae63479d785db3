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

}
