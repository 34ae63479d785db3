/*
 * Hosts TemplateListFragment and handles its template clicks in one of two modes chosen by an
 * intent extra. In one mode it returns the picked template's transfer data as a result and
 * finishes. In the other it opens TransferActivity in template mode to create or edit a template.
 * The account passed along comes from the intent, or else is a default picked from DataManager's
 * accounts. The screen is tracked each time the activity starts.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.model.Vorlage;

public class TemplateListActivity extends StarMoneyFragmentActivity implements
		TemplateListFragment.Callbacks {

	/**
	 * True switches clicks from editing a template to picking one for a transfer.
	 */
	public static final String EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER = "EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER";

	/**
	 * -1 means no account; it stays -1 only if neither the intent nor DataManager supplies one.
	 */
	private long idAccount = -1;
	private Fragment fragment;
	private boolean chooseTemplateForTransfer = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_root);

		idAccount = ArgHelper.getAktKontoId(this);
		if (idAccount == -1) {
			idAccount = getFirstSparkassenKonto();
		}

		chooseTemplateForTransfer = getIntent().getBooleanExtra(
				EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER, false);
		// The fragment is added only when the container is empty, so after recreation the restored
		// fragment is kept instead of a second one being stacked.
		fragment = (Fragment) getSupportFragmentManager().findFragmentById(
				R.id.main_fragment_container_id);
		if (fragment == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.main_fragment_container_id,
							TemplateListFragment.newInstance()).commit();
		}
	}

	/**
	 * Picks the first non-null account whose bank code passes the isSparkassenBlz check, else the
	 * first account in the list; returns -1 for a null or empty list.
	 */
	private long getFirstSparkassenKonto() {
		long idDefaultKonto = -1;
		if (DataManager.getInstance().konten == null
				|| DataManager.getInstance().konten.size() <= 0)
			return idDefaultKonto;

		boolean found = false;
		for (Konto konto : DataManager.getInstance().konten) {
			if (konto != null
					&& HbciUtils.isSparkassenBlz(konto.getBankCodeNumber())) {
				idDefaultKonto = konto.getId();
				found = true;
				break; // first found wins
			}
		}

		if (!found) {
			// use just the first account
			idDefaultKonto = DataManager.getInstance().konten.get(0).getId();
		}

		return idDefaultKonto;
	}

	@Override
	public void onTemplateClicked(Vorlage vorlage) {
		// A null template means a new one is created, so the editor opens without transfer data.
		if (vorlage == null) {
			callTemplateForEdit(null);
		} else if (chooseTemplateForTransfer) {
			// In pick mode an invalid template is not returned; an info dialog is shown instead
			// and the activity stays open.
			if (!vorlage.isValid()) {
				showInvalidTemplateDialog();
				return;
			}
			// Returned under TRANSFER_DATA with RESULT_OK, the same key used when opening the
			// editor.
			Intent resultData = new Intent();
			resultData.putExtra("TRANSFER_DATA",
					vorlage.getTransferData());
			this.setResult(RESULT_OK, resultData);
			this.finish();
		} else {
			callTemplateForEdit(vorlage.getTransferData());
		}
	}

	public void showInvalidTemplateDialog() {
		BaseDialogFragment.createInfoDialog(this.getString(R.string.templates_has_to_be_migrated)).show(this.getSupportFragmentManager());
	}

	private void callTemplateForEdit(TransferData transferdata) {
		Intent templateTransferIntent = null;
		templateTransferIntent = new Intent(getApplicationContext(),
				TransferActivity.class);
		// The transfer type travels as the enum's ordinal, so the receiver must map it back
		// through the same enum order.
		templateTransferIntent.putExtra(app.strings.O.a(565),
				TransferTypes.TransferType.VORLAGE.ordinal());
		if (transferdata != null) {
			templateTransferIntent.putExtra("TRANSFER_DATA",
					transferdata);
		}
		// idAccount may still be -1 here when no account exists.
		templateTransferIntent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", idAccount);
		startActivity(templateTransferIntent);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Tracked in onStart, so every return to the screen is counted again.
		TrackingUtils.track(TrackingScreen.VORLAGEN);
	}

}
