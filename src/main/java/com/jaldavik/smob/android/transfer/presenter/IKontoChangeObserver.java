/*
 * Callback contract for being told that the selected account has changed.
 */
package com.jaldavik.smob.android.transfer.presenter;

import com.jaldavik.smob.android.model.Konto;

public interface IKontoChangeObserver {
	void onKontoChange(Konto account);
}
