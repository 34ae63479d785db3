package sf;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;

/** The branding the user chose (bank code and bank name), as kept in the branding preferences. */
public class BrandingPreference {

	/** The stored branding; its bank code is null when none is set or it can't be read. */
	public IBrandingService.BrandingInfos getBranding() {
		BrandingPreferences preferences = BrandingPreferences.getInstance();
		String blz;
		try {
			blz = preferences.getBrandingBlz();
		} catch (SFSQLiteException e) {
			blz = null;
		}
		return new IBrandingService.BrandingInfos(blz, preferences.getBrandingBankname());
	}

	/** The app's requests follow a change of branding. */
	public void applyTo(RuntimeConfig config) {
		((IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING))
				.addBrandingChangeObserver(config.getRequests());
	}
}
