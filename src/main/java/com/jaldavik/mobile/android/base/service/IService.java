package com.jaldavik.mobile.android.base.service;

/**
 * A service of the app that registers itself with the {@link ServiceManager} under its type.
 */
public interface IService {

	ServiceManager.ServiceType getServiceType();

	ServiceManager.ServiceCycle getServiceCycle();
}
