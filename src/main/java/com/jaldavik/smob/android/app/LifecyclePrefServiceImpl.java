/*
 * Tracks which lifecycle preferences are still unclaimed. The list starts with every Pref value,
 * and a consumer's claim removes its preference. A preference is available only while it is still
 * listed and its own precondition holds.
 */
package com.jaldavik.smob.android.app;

import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService;
import com.jaldavik.mobile.android.base.interfaces.LifecyclePrefConsumer;
import com.jaldavik.mobile.android.base.service.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps track of the lifecycle preferences that have not been claimed by a consumer yet.
 */
public class LifecyclePrefServiceImpl implements ILifecyclePrefService {
 
	/**
	 * Copied into an ArrayList because the list that Arrays.asList returns is fixed-size and would
	 * throw on remove.
	 */
	private List<Pref> prefs = new ArrayList<Pref>(Arrays.asList(Pref.values()));
	
	
	@Override
	public ServiceManager.ServiceType getServiceType() {
		return ServiceManager.ServiceType.LIFECYCLE_PREF;
	}

	@Override
	public ServiceManager.ServiceCycle getServiceCycle() {
		return ServiceManager.ServiceCycle.MANUALLY;
	}

	@Override
	public boolean prefAvailable(Pref pref) {
		// The contains check comes first, so preCondition is never evaluated for a claimed
		// preference.
		return prefs.contains(pref) && pref.preCondition();
	}
	
	@Override
	public void claim(LifecyclePrefConsumer consumer) {
		// Claiming an already removed preference leaves the list unchanged.
		prefs.remove(consumer.getConsumerPref());
	}
	
}
