package sf;

import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService;
import com.jaldavik.mobile.android.base.service.ServiceManager;

/** The app's lifecycle preferences (what may still be shown), from the lifecycle-preference service. */
public class LifecyclePreference {

	public enum Flag {
		SHOW_DISTURBER
	}

	public boolean isEnabled(Flag flag) {
		final ILifecyclePrefService service = (ILifecyclePrefService) ServiceManager.getInstance()
				.getService(ServiceManager.ServiceType.LIFECYCLE_PREF);
		return service.prefAvailable(ILifecyclePrefService.Pref.valueOf(flag.name()));
	}
}
