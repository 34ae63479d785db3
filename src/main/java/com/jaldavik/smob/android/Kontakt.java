/*
 * Shows web, phone and mail contact rows from the branding info provided by BrandingManager. A row
 * appears only when the info has that channel and some installed app handles the matching URI
 * scheme. Tapping web or mail starts an intent built from the info's URL or address. Tapping phone
 * first shows a confirmation dialog with the cleaned number and any note, and dials only on
 * confirm. If the branding info cannot be loaded, the error goes to errorHandler and no row
 * visibility or listener is set.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BankingException;
import unnamed.BrandingInfo;
import unnamed.BrandingManager;
import unnamed.IntentFactory;

public class Kontakt extends StarMoneyActivity {

	/**
	 * Stays null when loading the branding info fails, and every row setup below depends on it.
	 */
	BrandingInfo contactInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		try {
			contactInfo = BrandingManager.getInstance().getBrandingInfo(false);
		} catch (BankingException e) {
			errorHandler.handle(e.getMessageText());
		}

		setTitle(R.string.kontakt);
		setContentView(R.layout.dialog_kontakt);

		LinearLayout linLayoutWeb = (LinearLayout) findViewById(R.id.layout_http);
		LinearLayout linLayoutPhone = (LinearLayout) findViewById(R.id.layout_phone);
		LinearLayout linLayoutMail = (LinearLayout) findViewById(R.id.layout_mail);
		LinearLayout linLayoutButtonHttp = (LinearLayout) findViewById(R.id.layout_button_contact_http);
		LinearLayout linLayoutButtonPhone = (LinearLayout) findViewById(R.id.layout_button_contact_phone);
		LinearLayout linLayoutButtonMail = (LinearLayout) findViewById(R.id.layout_button_contact_mail);
		TextView tvText1 = (TextView) findViewById(R.id.tv_contact_http);
		TextView tvText2 = (TextView) findViewById(R.id.tv_contact_phone);
		TextView tvText3 = (TextView) findViewById(R.id.tv_contact_mail);

		// On tablets the three buttons get a selector background: the platform list selector
		// before Honeycomb, and the app's own selector from Honeycomb on.
		if (AccountRegistry.settings.isTablet()) {
			// Adjust background for tablet
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
				linLayoutButtonHttp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));
				linLayoutButtonPhone.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));
				linLayoutButtonMail.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));
			} else {
				linLayoutButtonHttp.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_item_selector));
				linLayoutButtonPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_item_selector));
				linLayoutButtonMail.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_item_selector));
			}
		}

		boolean showMail = true;
		boolean showPhone = true;
		boolean showWeb = true;

		// check for non-existing apps (i.e. tablet without call feature)
		PackageManager pm = getPackageManager();

		// TODO: check whether any other package for intent mailto or tel or http is available?
		Intent mailIntent = IntentFactory.createIntent("mailto:user@mail.example");
		// resolveActivity returns null when no app handles the probe intent, for example on a
		// tablet without a dialer. That hides the row even if the branding info has an entry for
		// it.
		boolean isMailAvail = pm.resolveActivity(mailIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;

		Intent phoneIntent = IntentFactory.createIntent("tel:01234567");
		boolean isPhoneAvail = pm.resolveActivity(phoneIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;

		Intent webIntent = IntentFactory.createIntent("http://www.finance.example");
		boolean isWebAvail = pm.resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;

		// Each channel needs both an entry in the branding info and an app for its scheme; missing
		// either one hides the row.
		if (contactInfo != null) {
			// check for empty contacts
			if ((!contactInfo.hasWeb()) || (!isWebAvail))
				showWeb = false;
			if ((!contactInfo.hasPhone()) || (!isPhoneAvail))
				showPhone = false;
			if ((!contactInfo.hasMail()) || (!isMailAvail))
				showMail = false;

			if (showWeb) {
				// Label text from the branding info is used only when settings ask for it;
				// otherwise the layout's own text remains.
				if (AccountRegistry.settings.showContactText)
					tvText1.setText(contactInfo.webLabel);

				linLayoutButtonHttp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View anArg0) {
						Intent intent = IntentFactory.createIntent(contactInfo.webUrl);
						startActivity(intent);
					}
				});

				linLayoutWeb.setVisibility(View.VISIBLE);
			} else {
				linLayoutWeb.setVisibility(View.GONE);
			}

			if (showPhone) {
				if (AccountRegistry.settings.showContactText)
					tvText2.setText(contactInfo.phoneLabel);

				linLayoutButtonPhone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View anArg0) {
						String phone = ( contactInfo != null && contactInfo.phoneNumber!=null) ? contactInfo.phoneNumber.replace("tel://", "").replace("tel:", "") : "";
						// In test mode, a number containing that digit sequence is replaced by a
						// fixed display form. Only the dialog text changes.
						if (AccountRegistry.settings.isTestMode() == true && phone.contains("40123456789")) {
							phone = "0049 40 123 456789";
						}

						StringBuffer text = new StringBuffer();
						text.append(getString(R.string.call_question, phone));
						// The note is appended under a hint heading only when it is present and
						// non-empty.
						if ((contactInfo != null) && (contactInfo.note != null) && (contactInfo.note.length() > 0)) {
							text.append("\n\n").append(getString(R.string.hinweis)).append(": ").append(contactInfo.note);
						}

						showConfirmDialog(getString(R.string.anrufen),
								text.toString(), getString(R.string.anrufen),
								new View.OnClickListener() {
									@Override
									public void onClick(View anArg0) {
										// Dials the unmodified phoneNumber, prefix included, as
										// the intent URI.
										Intent intent = IntentFactory
												.createIntent(contactInfo.phoneNumber);
										startActivity(intent);
									}
								}, getString(R.string.abbrechen), null, true,
								null);
					}
				});

				linLayoutPhone.setVisibility(View.VISIBLE);
			} else {
				linLayoutPhone.setVisibility(View.GONE);
			}

			if (showMail) {
				if (AccountRegistry.settings.showContactText)
					tvText3.setText(contactInfo.mailLabel);

				linLayoutButtonMail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View anArg0) {
						Intent intent = IntentFactory.createIntent(contactInfo.mailAddress);
						// Only tablets get a preset subject on the mail intent.
						if(AccountRegistry.settings.isTablet()){
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.achtzehn22direkt_contact_subject));
						}
						startActivity(intent);
					}
				});

				linLayoutMail.setVisibility(View.VISIBLE);
			} else {
				linLayoutMail.setVisibility(View.GONE);
			}
		}
	}
}
