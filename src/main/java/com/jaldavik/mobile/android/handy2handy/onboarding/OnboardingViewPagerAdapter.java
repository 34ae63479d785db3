/*
 * Supplies the onboarding view pager with its four fragments, one per registration step, keyed by
 * the step constants of OnboardingActivity. The same badge icon is used for every page.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.OnboardingChooseAccountFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.OnboardingTermsOfUseFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.ValidatePhoneNumberFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.VerifySMSCodeFragment;
import com.jaldavik.mobile.android.viewpagerindicator.IconPagerAdapter;

public class OnboardingViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter
{
	/**
	 * Must equal the number of handled positions in getItem; a higher count would give the pager
	 * null fragments.
	 */
	private static final int COUNT = 4;

	public OnboardingViewPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment = null;

		switch (position)
		{
			case OnboardingActivity.REGISTRATION_STEP_CONFIRM_TERMS_OF_USE:
				fragment = new OnboardingTermsOfUseFragment();
				break;
			case OnboardingActivity.REGISTRATION_STEP_CHOOSE_ACCOUNT:
				fragment = new OnboardingChooseAccountFragment();
				break;
			case OnboardingActivity.REGISTRATION_STEP_VALIDATE_PHONE_NUMBER:
				fragment = new ValidatePhoneNumberFragment();
				fragment.setArguments(ValidatePhoneNumberFragment.getArguments(true));
				break;
			case OnboardingActivity.REGISTRATION_STEP_VERIFY_SMS_CODE:
				fragment = new VerifySMSCodeFragment();
				break;
		}
		return fragment;
	}

	@Override
	public int getIconResId(int index)
	{
		return R.drawable.badge;
	}

	@Override
	public int getCount()
	{
		return COUNT;
	}
}
