package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of handy2handy's older onboarding: 0 the terms, 1 the account choice, 2 the phone
 * number, 3 the code sent to it.
 */
public class OnboardingPagerAdapter extends FragmentPagerAdapter {

	public OnboardingPagerAdapter(FragmentManager fm) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new TermsFragment();
			case 1:
				return new RegistrationFragment();
			case 2:
				return new PhoneFragment();
			default:
				return new CodeFragment();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
