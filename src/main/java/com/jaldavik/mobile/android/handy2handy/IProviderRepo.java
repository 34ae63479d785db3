/*
 * Hands out the persistence, push, banking and feature-manager providers from a single place.
 */
package com.jaldavik.mobile.android.handy2handy;

import com.jaldavik.mobile.android.base.app.FeatureManager;

public interface IProviderRepo {

	public IH2HPersistenceProvider getPersistenceProvider();

	public IGcmProvider getGcmProvider();

	public IBankingProvider getBankingProvider();

	public FeatureManager getFeatureManager();
}
