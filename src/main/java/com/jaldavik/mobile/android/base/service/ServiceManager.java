package com.jaldavik.mobile.android.base.service;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one service per type; a service added later replaces the one before it.
 */
public class ServiceManager {

	public enum ServiceType {
		ALARM,
		BRANDING,
		LIFECYCLE_PREF
	}

	/** How often a service does its work: when asked, or once a day. */
	public enum ServiceCycle {
		MANUALLY,
		ONCE_A_DAY
	}

	private static ServiceManager instance;

	private final Map<ServiceType, IService> services = new EnumMap<>(ServiceType.class);

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public synchronized void addService(IService service) {
		services.put(service.getServiceType(), service);
	}

	/** The service of this type, or null when none was added. */
	public synchronized IService getService(ServiceType type) {
		return services.get(type);
	}
}
