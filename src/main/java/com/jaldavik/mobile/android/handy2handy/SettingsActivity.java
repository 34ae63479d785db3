/*
 * Hosts the settings screens in one fragment container and drives account change, phone number
 * update and unregistration from them. Fragments call back through their listener interfaces, and
 * the show methods route every screen switch through replaceFragment, which can reuse an existing
 * fragment found by its class-name tag. Confirm dialogs report which dialog was answered by an int
 * code: 1 for the account change and 2 for unregistering. A positive answer starts a service call
 * behind a non-cancelable progress dialog, and the callbacks dismiss it and then either finish or
 * restart the entry activity. Dialog visibility, its message and the chosen account id survive
 * recreation through the saved-instance bundle.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import sf.Toasts;

import unnamed.AccountInfo;
import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.Analytics;
import unnamed.Bank;
import unnamed.BankingException;
import unnamed.ConfirmDialogFragment;
import unnamed.HomeFragment;
import unnamed.Log2;
import unnamed.Participant;
import unnamed.PhoneNumberFragment;
import unnamed.ServiceCalls;
import unnamed.ServiceLocator;
import unnamed.ServiceResult;
import unnamed.SettingsFragment;
import unnamed.VerificationFragment;
import unnamed.WebViewFragmentFactory;

public class SettingsActivity extends AbstractH2HActivity
		implements ConfirmDialogFragment.Listener,
		HomeFragment.Listener,
		VerificationFragment.Listener,
		PhoneNumberFragment.Listener,
		SettingsFragment.Listener {

	boolean pending;
	/**
	 * Chosen account id, kept from onAccountChangeRequested until the confirm dialog is answered,
	 * and saved across recreation.
	 */
	long accountId;
	Participant participant;
	ProgressDialog progressDialog;
	private String dialogMessage;
	private boolean showDialog;
	private String phoneNumber;
	private String validationId;
	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.h2h_simple_toolbar_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		setSupportActionBar(toolbar);
		// The home fragment is added only on first creation, because after recreation the fragment
		// manager restores the fragments itself.
		if (savedInstanceState == null) {
			showHomeFragment();
		} else {
			showDialog = savedInstanceState.getBoolean("KEY_SHOW_DIALOG");
			dialogMessage = savedInstanceState.getString("KEY_DIALOG_MESSAGE");
			accountId = savedInstanceState.getLong("KEY_ACCOUNT_ID");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// showDialog is set only from the saved state, so the progress dialog is rebuilt once
		// after recreation and is not reopened on later resumes.
		if (showDialog) {
			showProgressDialog(dialogMessage);
			showDialog = false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores whether the dialog is visible now rather than showDialog, because showDialog is
		// already false once onResume has run.
		outState.putBoolean("KEY_SHOW_DIALOG", (progressDialog != null && progressDialog.isShowing()));
		outState.putString("KEY_DIALOG_MESSAGE", dialogMessage);
		outState.putLong("KEY_ACCOUNT_ID", accountId);
	}


	@Override
	public final void showHomeFragment() {
		// Home is the root screen, so it is kept off the back stack, and an existing HomeFragment
		// without arguments is reused.
		replaceFragment(new HomeFragment(), false, null, true);
	}


	@Override
	public final void showSettingsFragment() {
		// keepState is false, so a fresh SettingsFragment is shown each time, and the back stack
		// entry lets back return to the previous screen.
		replaceFragment(new SettingsFragment(), true, null, false);
	}


	@Override
	public final void showTermsOfUse() {
		Bundle bundle = new Bundle();
		bundle.putString(WebViewFragmentFactory.ARGUMENT_TITLE, getString(R.string.h2h_terms_of_use_title));
		bundle.putString(WebViewFragmentFactory.ARGUMENT_URL, getString(R.string.h2h_url_terms_of_use));
		// Because this fragment gets arguments, an earlier web view fragment fails the
		// no-arguments reuse check and a new instance is shown.
		replaceFragment(new WebViewFragmentFactory(), true, bundle, true);
		Analytics.track(TrackingScreen.H2_NUTZUNGSBEDINGUNGEN);
	}


	@Override
	public final void showUnregisterDialog() {
		ConfirmDialogFragment.newInstance(
				getString(R.string.h2h_dialog_title_attention),
				getString(R.string.h2h_dialog_unregister),
				getString(R.string.h2h_dialog_button_okay),
				getString(R.string.h2h_dialog_button_cancel),
				true,
				2).show(getSupportFragmentManager(), "");
	}


	@Override
	public final void onAccountChangeRequested(boolean changed, long accountId) {
		// An unchanged account leaves nothing to save, so the activity closes without asking.
		if (changed) {
			this.accountId = accountId;
			ConfirmDialogFragment.newInstance(
					getString(R.string.h2h_dialog_title_information),
					getString(R.string.h2h_dialog_changed_account),
					getString(R.string.h2h_dialog_button_okay),
					getString(R.string.h2h_dialog_button_discard),
					false,
					1).show(getSupportFragmentManager(), "");
		} else {
			finish();
		}
	}


	/**
	 * Tags each fragment with its class name. With keepState, a fragment already holding that tag
	 * is reused only when it has no arguments. For example, a second showHomeFragment reuses the
	 * first HomeFragment, while fragments that carry arguments are always replaced by the new
	 * instance.
	 */
	private void replaceFragment(Fragment fragment, boolean addToBackStack, Bundle bundle, boolean keepState) {
		String fragmentTag = fragment.getClass().getName();
		Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (existingFragment != null && existingFragment.getArguments() == null && keepState) {
			fragment = existingFragment;
		}
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.main_fragment_container_id, fragment, fragmentTag);
		if (addToBackStack) {
			// The back stack entry is named after the tag, so popping returns to the screen shown
			// before this one.
			transaction.addToBackStack(fragmentTag);
		}
		transaction.commit();
	}


	@Override
	public final void retryVerification() {
		showVerificationFragment();
	}


	@Override
	public final void showVerificationFragment() {
		Fragment fragment = new VerificationFragment();
		fragment.setArguments(VerificationFragment.newArguments(phoneNumber));
		replaceFragment(fragment, true, null, true);
	}


	@Override
	public final String getPhoneNumber() {
		return phoneNumber;
	}


	@Override
	public final String getValidationSessionId() {
		return validationId;
	}


	@Override
	public final void showPhoneNumberUpdate(String validationSessionId, String phoneNumber) {
		// Kept so that getPhoneNumber, getValidationSessionId and showVerificationFragment can
		// read them after the fragment is shown.
		this.phoneNumber = phoneNumber;
		this.validationId = validationSessionId;
		Fragment fragment = new PhoneNumberFragment();
		Bundle bundle = new Bundle();
		bundle.putString("PHONE_NUMBER", phoneNumber);
		bundle.putString("VALIDATION_RESPONSE_SESSION_ID", validationSessionId);
		bundle.putBoolean("KEY_UPDATE_PHONE_NUMBER", true);
		fragment.setArguments(bundle);
		replaceFragment(fragment, true, bundle, true);
	}


	@Override
	public final void navigateBack() {
		// Pops every back stack entry, leaving only the home fragment, which was never put on the
		// stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}


	@Override
	public final void onPhoneNumberChanged() {
		showHomeFragment();
		Analytics.track(TrackingEvent.H2_EI_TELEFONNUMMER_GEAENDERT);
	}


	private void showProgressDialog(String message) {
		this.dialogMessage = message;
		// Not cancelable, so it stays up until a service callback dismisses it. The message was
		// stored above so that onSaveInstanceState can persist it.
		progressDialog = ProgressDialog.show(this, "", message);
		progressDialog.setCancelable(false);
	}


	@Override
	public final void onDialogPositiveClick(Dialog dialog, int button) {
		if (button == 1) { //DIALOG_UNSAVED_CHANGED_ACCOUNT
			// The progress dialog is shown before the service call and is closed when the call
			// completes; on success the activity then finishes.
			showProgressDialog(getString(R.string.h2h_save_changes));
			pending = true;
			// The participant gets the chosen account's number, bank code and formatted label
			// before the update call sends it.
			participant = ServiceLocator.getInstance().getParticipant();
			participant.accountNumber = ServiceLocator.getInstance().getAccount(accountId).getAccountNumber();
			participant.bankCode = ServiceLocator.getInstance().getAccount(accountId).getBankCode();
			AccountInfo account = (AccountInfo) ServiceLocator.getInstance().getAccount(accountId);
			Bank bank = ServiceLocator.getInstance().getBank(account);
			ServiceLocator.getInstance();
			String label = ServiceLocator.formatAccount(account, bank);
			participant.accountLabel = label;
			ServiceLocator.getInstance().updateParticipant(new ServiceCalls.ServiceCallback(this, R.array.h2h_error_participant_update) {
				@Override
				public final void onSuccess(ServiceResult serviceResult) {
					// The participant is stored locally only after the service has accepted the
					// update.
					ServiceLocator.getInstance().saveParticipant(participant);
					if (pending) {
						ServiceLocator.getInstance().setActiveAccount(accountId);
						pending = false;
					}
					Toasts.show(getApplicationContext(), R.string.h2h_update_successful);
					progressDialog.dismiss();
					finish();
				}

				@Override
				public final void onError(int errorCode) {
					// Reloads the stored participant, dropping the unsent account fields, and
					// keeps the activity open so the user can try again.
					participant = ServiceLocator.getInstance().getParticipant();
					Toasts.show(SettingsActivity.this, R.string.h2h_service_error);
					progressDialog.dismiss();
				}
			}, participant);
			Analytics.track(TrackingEvent.H2_EI_KONTO_GEAENDERT);
		} else if (button == 2) { //DIALOG_UNREGISTER
			showProgressDialog(getString(R.string.h2h_delete_registration));
			// The stored participant is passed to the delete call.
			participant = ServiceLocator.getInstance().getParticipant();
			ServiceLocator.getInstance().deleteParticipant(new ServiceCalls.ServiceCallback(this, R.array.h2h_error_participant_delete) {
				@Override
				public final void onSuccess(ServiceResult serviceResult) {
					progressDialog.dismiss();
					Intent intent = new Intent(SettingsActivity.this, Handy2HandyActivity.class);
					// NEW_TASK together with CLEAR_TASK removes this activity's task, so the entry
					// activity starts on its own.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Toasts.show(getApplicationContext(), R.string.h2h_deleteParticipant_success);
					// A failure to clear credentials is only logged and does not stop the restart.
					try {
						ServiceLocator.getInstance().storage.clearCredentials();
					} catch (BankingException e) {
						Log2.warning(SettingsActivity.class.getSimpleName(), e.getMessage());
					}
					startActivity(intent);
				}

				@Override
				public final void onError(int errorCode) {
					// The registration is treated as removed even when the service call fails
					progressDialog.dismiss();
					Intent intent = new Intent(SettingsActivity.this, Handy2HandyActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Toasts.show(getApplicationContext(), R.string.h2h_deleteParticipant_success);
					try {
						ServiceLocator.getInstance().storage.clearCredentials();
					} catch (BankingException e) {
						Log2.warning(SettingsActivity.class.getSimpleName(), e.getMessage());
					}
					startActivity(intent);
					// After the restart has been started, the field is reloaded from the locator.
					participant = ServiceLocator.getInstance().getParticipant();
				}
			}, participant);
			Analytics.track(TrackingEvent.H2_EI_DEREGESTRIEREN);
		}
		// Both codes close the confirm dialog here, and any other code only closes it.
		dialog.dismiss();
	}


	@Override
	public final void onDialogNegativeClick(Dialog dialog, int button) {
		if (button == 1) { //DIALOG_UNSAVED_CHANGED_ACCOUNT
			// Discarding the account change closes the settings without saving the selected
			// account.
			finish();
			Analytics.track(TrackingEvent.H2_EI_KONTOAENDERUNG_VERWERFEN);
		} else if (button == 2) { //DIALOG_UNREGISTER
			Analytics.track(TrackingEvent.H2_EI_DEREGISTRIERUNG_VERWORFEN);
		}
		dialog.dismiss();
	}


	@Override
	public final void onDialogNeutralClick(Dialog dialog, int button) {
		// Neither code gets a neutral action, so the dialog is only closed.
		dialog.dismiss();
	}
}
