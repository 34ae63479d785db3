/*
 * Runs the four-step registration flow inside a view pager: terms of use, account choice, phone
 * number validation and SMS code verification. Each step fragment calls back through its Callbacks
 * interface to move the pager to another step. The phone number and session id handed over from
 * phone validation are kept here so the SMS step can read them through getPhoneNumber and
 * getSessionId. Back presses step backward through the pages, and successful registration hands
 * off to the start screen and ends this activity.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.KwittStartScreenActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.OnboardingChooseAccountFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.OnboardingTermsOfUseFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.ValidatePhoneNumberFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.VerifySMSCodeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.strings.StringTable;

public class OnboardingActivity extends AbstractH2HActivity implements OnboardingChooseAccountFragment.Callbacks, OnboardingTermsOfUseFragment.Callbacks, ValidatePhoneNumberFragment.Callbacks, VerifySMSCodeFragment.Callbacks, ToolbarActivity
{
	public static final String TAG = LogUtils.getLogTag(OnboardingActivity.class);
	private static final String TERMS_OF_USE_FILENAME_PDF = "NutzungsbedingungenGiropay.pdf";

	/**
	 * These step numbers double as pager positions in OnboardingViewPagerAdapter, so changing one
	 * means changing its case there.
	 */
	public static final int REGISTRATION_STEP_CONFIRM_TERMS_OF_USE = 0;
	public static final int REGISTRATION_STEP_CHOOSE_ACCOUNT = 1;
	public static final int REGISTRATION_STEP_VALIDATE_PHONE_NUMBER = 2;
	public static final int REGISTRATION_STEP_VERIFY_SMS_CODE = 3;
	public static final String PHONE_NUMBER = "PHONE_NUMBER";
	public static final String VALIDATION_RESPONSE_SESSION_ID = "VALIDATION_RESPONSE_SESSION_ID";

	private OnboardingViewPager viewpager;
	private String phoneNumber;
	private String sessionId;

	/**
	 * Replaces any existing intent flags with a fixed flag value.
	 */
	public static Intent getIntent(Context context)
	{
		Intent intent = new Intent(context, OnboardingActivity.class);
		intent.setFlags(369164288);
		return intent;
	}

	@Override
	protected void onCreate(Bundle intent)
	{
		super.onCreate(intent);

		setContentView(R.layout.activity_onboarding);
		viewpager = (OnboardingViewPager) findViewById(R.id.h2h_onboarding_icon_viewpager);
		if (viewpager != null)
			viewpager.setOffscreenPageLimit(1);

		OnboardingViewPagerAdapter adapter = new OnboardingViewPagerAdapter(getSupportFragmentManager());
		viewpager.setAdapter(adapter);

		// Always starts on the terms step, even after a restore.
		callTermsFragment();

		if(intent != null)
		{
			phoneNumber = intent.getString(StringTable.get(6689));
			sessionId = intent.getString(VALIDATION_RESPONSE_SESSION_ID);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putString(VALIDATION_RESPONSE_SESSION_ID, sessionId);
		savedInstanceState.putString(PHONE_NUMBER, phoneNumber);
	}

	public void callTermsFragment()
	{
		viewpager.setCurrentItem(REGISTRATION_STEP_CONFIRM_TERMS_OF_USE);
	}

	@Override
	public void callPhone()
	{
		viewpager.setCurrentItem(REGISTRATION_STEP_VALIDATE_PHONE_NUMBER);
	}

	@Override
	public void callAccount()
	{
		viewpager.setCurrentItem(REGISTRATION_STEP_CHOOSE_ACCOUNT);
	}

	@Override
	public void callVerifySMSCodeFragment(String sessionId, String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
		this.sessionId = sessionId;
		viewpager.setCurrentItem(REGISTRATION_STEP_VERIFY_SMS_CODE);
	}

	@Override
	public void abortPhoneValidation()
	{
		finish();
		TrackingUtils.track(TrackingEvent.H2_RG_TELEFONNUMMER_ABBRECHEN);
	}

	@Override
	public void callOnSuccessfulRegistration()
	{
		Intent intent = new Intent(this, KwittStartScreenActivity.class);
		this.startActivity(intent);
		finish();

		TrackingUtils.track(TrackingEvent.H2_GL_H2H_ERSTMALIG_REGISTRIERUNG_ABGESCHLOSSEN);
		TrackingUtils.track(TrackingEvent.H2_RG_REGISTRIERUNG_ABGESCHLOSSEN);
	}

	@Override
	public void callValidatePhoneNumberFragment()
	{
		viewpager.setCurrentItem(REGISTRATION_STEP_VALIDATE_PHONE_NUMBER);
	}

	@Override
	public String getPhoneNumber()
	{
		return this.phoneNumber;
	}

	@Override
	public String getSessionId()
	{
		return this.sessionId;
	}

	@Override
	public void onBackPressed()
	{
		if(viewpager.getCurrentItem() > 0)
		{
			// iterate one fragment back
			viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void setToolbarTitle(String title)
	{
		super.setToolbarTitle(title);
	}

	@Override
	public void startEmailIntent()
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		String subject = getString(R.string.h2h_email_subject);
		String text = getString(R.string.h2h_email_text);

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);

		File downloadFile = new File(SFApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + TERMS_OF_USE_FILENAME_PDF);
		try (InputStream myInput = getAssets().open(TERMS_OF_USE_FILENAME_PDF); // open the pdf of the assets folder.
		     FileOutputStream myOutput = new FileOutputStream(downloadFile))
		{
			byte[] buffer = new byte[8192];
			int count;
			while ((count = myInput.read(buffer)) != -1)
				myOutput.write(buffer, 0, count);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

		Uri downloadFileUri = androidx.core.content.FileProvider.getUriForFile(this, FileProvider.getFileProviderAuthority(this), downloadFile);

		sendIntent.setType("application/pdf");
		sendIntent.putExtra(Intent.EXTRA_STREAM, downloadFileUri);
		sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // temp permission settings for this uri

		this.startActivity(Intent.createChooser(sendIntent, getString(R.string.brand_name)));

		TrackingUtils.track(TrackingEvent.H2_RG_NUTZUNGSB_PER_EMAIL_SENDEN);
	}
}
