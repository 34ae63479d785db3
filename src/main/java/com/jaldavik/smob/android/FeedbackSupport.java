/*
 * Collects a contact email and a free-text message for support, then hands both to
 * FeedbackSupportChooseProtocols, which is started for result with request code 1. The email field
 * is prefilled from AccountRegistry.emailStore. It is written back both before the chooser starts
 * and on every pause. When the chooser reports RESULT_OK, this screen passes RESULT_OK on to its
 * own caller and finishes. An options menu, offered only while bank accounts exist, appends
 * account details to the message.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.app.StarMoneyActivity;

import java.util.List;

import unnamed.AccountRegistry;
import unnamed.AccountUtils;
import com.jaldavik.smob.android.R;
import unnamed.BankAccount;
import unnamed.BankingException;
import unnamed.EmailValidator;
import unnamed.Notifications;

/**
 * Feedback an den Support senden
 */
public class FeedbackSupport extends StarMoneyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setTitle(R.string.protokoll_senden);

		setContentView(R.layout.feedback_support);

		// Prefills the address stored last time, so the user need not type it again on each visit.
		String savedEmail = AccountRegistry.emailStore.savedEmail;

		TextView tvEmail = (EditText) findViewById(R.id.edittext_support_email);
		tvEmail.setText(savedEmail);

		Button button = (Button) findViewById(R.id.buttonbar_btn1);
		button.setText(R.string.kea_weiter);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EditText etEmailInput = (EditText) findViewById(R.id.edittext_support_email);
				String sEmailInput = etEmailInput.getText().toString();

				EditText etTextInput = (EditText) findViewById(R.id.edittext_support_input);
				String sTextInput = etTextInput.getText().toString();

				// Email is checked before text, so each tap shows at most one notice. An invalid
				// address hides the empty-message notice.
				boolean bIsValid = true;
				if (!EmailValidator.isValid(sEmailInput)) {
					bIsValid = false;
					Notifications.show(FeedbackSupport.this.getApplicationContext(),
							R.string.support_please_enter_email);
				} else if ((sTextInput == null) || (sTextInput.length() <= 0)) {
					bIsValid = false;
					Notifications.show(FeedbackSupport.this.getApplicationContext(),
							R.string.support_please_enter_text);
				}

				if (bIsValid) {
					EditText etMail = (EditText) FeedbackSupport.this.findViewById(R.id.edittext_support_email);
					if (etMail != null) {
						if (etMail.getText() != null) {
							// The address is saved before the chooser opens. A failing save is
							// reported through errorHandler but does not stop the chooser from
							// starting.
							try {
								AccountRegistry.emailStore.save(etMail.getText().toString());
							} catch (BankingException e) {
								errorHandler.handle(e.getMessageText());
							}
						}
					}
					// show chooser
					Intent intent = new Intent(getApplicationContext(), FeedbackSupportChooseProtocols.class);
					intent.putExtra("email", ((TextView) findViewById(R.id.edittext_support_email)).getText()
							.toString());
					intent.putExtra("text", ((TextView) findViewById(R.id.edittext_support_input)).getText()
							.toString());
					// Request code 1 must match the check in onActivityResult. The chooser sets
					// RESULT_OK only after the server acknowledged the feedback.
					startActivityForResult(intent, 1);	//finishes after successful send
				}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.feedback_support, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the menu hidden, so the account-info item cannot be picked while
		// AccountUtils lists no bank accounts.
		return !AccountUtils.getBankAccounts().isEmpty();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bReturn = true;
		if (item != null && item.getItemId() == R.id.menu_insert_kontowecker_info) {
			TextView etInput = (TextView) findViewById(R.id.edittext_support_input);
			StringBuffer sb = new StringBuffer();
			final List<BankAccount> accounts = AccountUtils.getBankAccounts();
			// Each account adds a user line with name and BLZ and a device-ID line, followed by
			// one GCM-Id line at the end. For example, two accounts give four lines plus the GCM
			// line. The block is appended after the user's text rather than replacing it.
			sb.append("\n\n");
			for (BankAccount account : accounts) {
				sb.append(getString(R.string.label_benutzer)).append(": ").append(account.getName()).append(" (BLZ: ")
						.append(account.getBlz()).append(")").append('\n');
				sb.append(getString(R.string.kontowecker_device_id)).append(": ").append(account.deviceId)
						.append("\n\n");
			}
			sb.append('\n').append("GCM-Id: ").append(AccountUtils.getGcmId(SFApplication.getContext()));
			etInput.append(sb.toString());
		} else {
			// Any other item goes to the base class, and its result is returned unchanged.
			bReturn = super.onOptionsItemSelected(item);
		}
		return bReturn;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a chooser that did not return RESULT_OK, fall through to the
		// base class and leave this screen open with its input intact.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			//go back home
			setResult(RESULT_OK);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving here keeps the typed address even when the user leaves without tapping Weiter.
		// The null checks skip the save if the field or its text is absent.
		EditText etMail = (EditText) this.findViewById(R.id.edittext_support_email);
		if (etMail != null) {
			if (etMail.getText() != null) {
				try {
					AccountRegistry.emailStore.save(etMail.getText().toString());
				} catch (BankingException e) {
					errorHandler.handle(e.getMessageText());
				}
			}
		}
	}

}
