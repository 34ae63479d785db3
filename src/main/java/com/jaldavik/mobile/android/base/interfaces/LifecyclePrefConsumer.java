/*
 * The default claim() fetches the lifecycle-pref service from the ServiceManager and passes this
 * consumer to it.
 */
package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.service.ServiceManager;

public interface LifecyclePrefConsumer {

  public default void claim() {
    ((ILifecyclePrefService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.LIFECYCLE_PREF))
        .claim(this);
  }

  public ILifecyclePrefService.Pref getConsumerPref();

}
