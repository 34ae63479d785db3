package unnamed;

import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.smob.android.data.DataManager;

/**
 * The bank's branding as the channel delivered it and the app stored it (the local key-value
 * store's branding entry): its web page with its title. The stored entry carries no phone or
 * mail entry, so those stay empty.
 */
public final class BrandingManager {

	private static final BrandingManager INSTANCE = new BrandingManager();

	private BrandingInfo info;

	private BrandingManager() {
	}

	public static BrandingManager getInstance() {
		return INSTANCE;
	}

	/** The stored branding, read again from the store when {@code reload} is set or none is held. */
	public synchronized BrandingInfo getBrandingInfo(final boolean reload) throws BankingException {
		if (reload || info == null) {
			final BrandingAsset stored = DataManager.getInstance().getJsonKeyValueDbAdapter().getBranding();
			final BrandingInfo branding = new BrandingInfo();
			if (stored != null) {
				branding.setUrl(stored.getUrl());
				branding.setCustomTitle(stored.getCustomTitle());
				branding.setLogoImage(stored.getLogoImage());
				branding.setLogoImageFilename(stored.getLogoImageFilename());
				branding.webUrl = stored.getUrl();
				branding.webLabel = stored.getCustomTitle();
			}
			info = branding;
		}
		return info;
	}
}
