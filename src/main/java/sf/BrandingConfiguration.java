package sf;

import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;

/**
 * The branding configuration: the bank the app is branded for, as the branding service holds it.
 */
public class BrandingConfiguration {

    public Settings getSettings() {
        IBrandingService service = (IBrandingService) ServiceManager.getInstance()
                .getService(ServiceManager.ServiceType.BRANDING);
        IBrandingService.BrandingInfos branding = service == null ? null : service.getBranding();
        return new Settings(branding == null ? null : branding.blz);
    }

    public static class Settings {
        /** The bank code of the branding bank, null when none is set. */
        public final String brandId;

        Settings(String brandId) {
            this.brandId = brandId;
        }
    }
}
