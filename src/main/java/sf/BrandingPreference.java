package sf;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;

/** The branding the user chose (bank code and bank name), as kept in the branding preferences. */
public class BrandingPreference {

	/** The stored branding; its bank code is null when none is set. */
	public IBrandingService.BrandingInfos getBranding() {
		BrandingPreferences preferences = BrandingPreferences.getInstance();
		return new IBrandingService.BrandingInfos(preferences.getBrandingBlz(), preferences.getBrandingBankname());
	}
}
