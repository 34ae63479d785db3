/*
 * Routes the user to the right screen, on create and again after a welcome-screen refresh or a
 * positive dialog click, based on the current account and the intent extras. With a current
 * account it first checks that the selected account is still listed. If it is, it may load a
 * transaction by KEY_TX_ID and resolve its contact to choose between the plain contact list and
 * the list with that contact; if it is not, it shows error dialogs and clears the selection.
 * Without a current account it looks for a giro account to choose between the onboarding path and
 * the welcome fragment.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.handy2handy.account.AccountViewPagerHelper;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.slideshow.SlideshowActivity;

import java.util.List;

import unnamed.Account;
import unnamed.AlertDialogFragment;
import unnamed.AppController;
import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.Analytics;
import unnamed.BankAccount;
import unnamed.BankingException;
import unnamed.Dialogs;
import unnamed.DialogSpec;
import unnamed.StatusBarHelper;
import unnamed.WelcomeFragment;

/**
 * Analyzes App state and routes to the appropriate view.
 * 
 * The intent may carry a KEY_ENTRY_ACTIVITY and a KEY_TX_ID extra which
 * select the contact to show.
 */
public class Handy2HandyActivity extends AppCompatActivity implements AlertDialogFragment.Listener, WelcomeFragment.Listener {

	/**
	 * Set in onCreate before routing, because the welcome branch uses it.
	 */
	private FragmentManager fragmentManager;
	private AccountViewPagerHelper pagerController;
	private ViewPager viewPager;

	/**
	 * Starts the H2H entry point.
	 */
	public static void start(Activity source){
		final Intent intent = new Intent(source, Handy2HandyActivity.class);
		// NEW_TASK with CLEAR_TASK replaces the whole task, so this becomes its only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		source.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both events are tracked on every creation, including recreations.
		Analytics.track(TrackingEvent.H2_GL_H2H_ERSTMALIG_OEFFNEN);
		Analytics.track(TrackingEvent.H2_GL_H2H_OEFFNEN);

		fragmentManager = getSupportFragmentManager();
		routeToNextScreen();
		StatusBarHelper.apply(this);

		/* Mark push messages as read */
		SharedPrefs.getInstance(this).store("UNREAD_PUSH_MESSAGES", false);
	}

	/**
	 * Decides which screen to show based on the account state and the
	 * intent extras.
	 */
	private void routeToNextScreen() {
		if (AppController.getInstance().getCurrentAccount() != null) {
			/* Check if the selected account is still in the account list */
			AppController controller = AppController.getInstance();
			Account selectedAccount = controller.getSelectedAccount();
			List<Account> accounts = controller.getAccounts();
			boolean contains = false;
			// Accounts are compared by id, not by reference; a null selected account counts as
			// missing and leads to the error dialogs.
			if (selectedAccount != null) {
				for (Account account : accounts) {
					if (account.getId() == selectedAccount.getId()) {
						contains = true;
						break;
					}
				}
			}
			if (contains) {
				int entryActivity = 0;
				String txId = null;
				final Bundle extras = getIntent().getExtras();
				if (extras != null) {
					// getInt returns 0 when the key is absent, and 0 routes to the plain contact
					// list.
					entryActivity = extras.getInt("KEY_ENTRY_ACTIVITY");
					txId = extras.getString("KEY_TX_ID");
				}
				
				final IH2HPersistenceProvider provider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
				Transaction transaction = null;
				// Nothing is loaded for a null or empty id, so routing falls through to the plain
				// list.
				if (!TextUtils.isEmpty(txId)) {
					/* Load transaction if possible */
					transaction = provider.getTransactionById(new String[] { txId });
				}
				
				if (entryActivity > 0 && transaction != null) {
					/* Look up the contact of the transaction by its contact id,
					 * then by its fallback id, else by its address. */
					final String address = transaction.getReceiverPhoneHash();
					final String transactionContactId = transaction.getContactId();
					H2HContact contact;
					// If the transaction has a contact id, the lookup tries it and then the
					// receiver id; the phone hash is used only when the contact id is empty.
					if (!TextUtils.isEmpty(transactionContactId)) {
						contact = provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID, new String[] { transactionContactId }), IH2HPersistenceProvider.TYPE.CONTACT);
						if (contact ==  null) {
							final String fallbackId = transaction.getReceiverId();
							contact = provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID, new String[] { fallbackId }), IH2HPersistenceProvider.TYPE.CONTACT);
						}
					} else {
						if (!TextUtils.isEmpty(address)) {
							contact = provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_PHONE_HASH, new String[] { address }), IH2HPersistenceProvider.TYPE.CONTACT);	
						} else {
							// With neither a contact id nor a hash, contact stays null and the
							// plain list is shown.
							contact = null;
						}
					}
					
					// entryActivity 2 opens the plain list even when a contact was found; 1 with a
					// found contact opens the list with it.
					if (contact == null || entryActivity == 2) { 
						ContactListActivity.startContactList(this);
						finish();
					} else if (entryActivity == 1) {
						// The list activity forwards this contact to the detail screen once the
						// contacts permission is granted.
						ContactListActivity.startContactListWithContact(this, contact);
						finish();
					}
				} else {
					// no entry target given, show the contact list
					ContactListActivity.startContactList(this);
					finish();
				}
			} else {
				// The selected account is no longer listed: this shows the participant-deleted
				// error for the current account with empty button handlers, then syncs, clears the
				// selection and shows an attention dialog.
				AppController.getInstance().showAccountDialog(new Dialogs.ErrorDialog(this, R.array.h2h_error_participant_delete) {
					@Override
					public void onDialogCreated(DialogSpec spec) {
					}

					@Override
					public void onButtonClicked(int button) {
					}

				}, AppController.getInstance().getCurrentAccount());
				try {
					// A banking failure from the sync is only printed; the selection is still
					// cleared and the dialog still shown.
					AppController.getInstance().syncManager.sync();
				} catch (BankingException e) {
					e.printStackTrace();
				}
				AppController.getInstance().clearSelectedAccount();
				AlertDialogFragment.newInstance(getString(R.string.h2h_dialog_title_attention),
						getString(R.string.h2h_dialog_account_not_available), getString(R.string.ok)).show(getSupportFragmentManager(), "");
			}
		} else {
			// check if there is a giro account at all
			boolean hasGiroAccount = false;
			// As a side effect of this check, the account list is also stored in the static
			// AppController.accounts.
			if ((AppController.accounts = AppController.getInstance().getAccounts()) != null
					&& !AppController.accounts.isEmpty()) {
				for (Account account : AppController.accounts) {
					// Every account is cast to BankAccount; the first one of type "giro" ends the
					// search.
					if (((BankAccount) account).getType().equals("giro")) {
						hasGiroAccount = true;
						break;
					}
				}
			}

			if (hasGiroAccount) {
				// If onboarding is marked done, the slideshow is skipped; otherwise the slideshow
				// gets the onboarding intent as pending_intent to open afterwards.
				if (AppController.getInstance().isOnboardingDone()) {
					/* Go directly into onboarding */
					OnboardingActivity.start(this);
					this.finish();
				} else {
					/* Show the slideshow first, then the onboarding */
					
		            Intent intent = new Intent(this, SlideshowActivity.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            intent.putExtra("name", "h2h");
		            intent.putExtra("pending_intent", OnboardingActivity.createIntent(this));
		            startActivity(intent);
		            finish();
				}
			} else {
				// Only this branch inflates a layout; it hosts the welcome fragment in the root
				// container.
				setContentView(R.layout.fragment_container_root);

				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				WelcomeFragment welcomeFragment = new WelcomeFragment();
				fragmentTransaction.replace(R.id.main_fragment_container_id, welcomeFragment).commit();

				Analytics.track(TrackingEvent.H2_GL_KEA_OEFFNEN);
			}
		}
	}


	@Override
	public void onBackPressed() {
		// go backwards in steps or leave app
		if (pagerController != null && viewPager != null && viewPager.getCurrentItem() > 0) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onPositiveClick(Dialog dialog, int dialogCode) {
		// Only dialog code 1 reacts; the dialog is dismissed before routing runs again.
		if (dialogCode == 1) {
			dialog.dismiss();
			routeToNextScreen();
		}
	}

	@Override
	public final void onNeutralClick(Dialog dialog, int dialogCode) {
	}

	@Override
	public final void onNegativeClick(Dialog dialog, int dialogCode) {
		// A negative click on code 1 only dismisses; other codes are ignored.
		if (dialogCode == 1) {
			dialog.dismiss();
		}
	}

	/**
	 * Set by onRefreshRequested and consumed in onResume, so routing runs again once when the user
	 * returns here.
	 */
	private boolean pendingRefresh = false;
	
	/**
	 * Implements the WelcomeFragment.Listener.  
	 */
	@Override
	public final void onRefreshRequested() {
		// Registers this activity with the controller's account listeners and leaves the re-check
		// to the next onResume.
		AppController.getInstance().accountListeners.register(this);
		pendingRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingRefresh) {
			/* Check again what to do */
			routeToNextScreen();
			// Reset after routing so later resumes do not route again.
			pendingRefresh = false;
		}
	}
}
