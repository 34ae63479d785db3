/*
 * Contract for checking a scheduled transfer's single execution date, whether entered by the user
 * or imported.
 */
package com.jaldavik.smob.android.transfer;

import com.jaldavik.mobile.android.base.lib.DateUtils;

public interface IHelperTerminueberweisung {

	public int validateExecutionDate(DateUtils.SimpleDate execDay);

	public boolean validateExecDateImportedData(DateUtils.SimpleDate execDay);

}
