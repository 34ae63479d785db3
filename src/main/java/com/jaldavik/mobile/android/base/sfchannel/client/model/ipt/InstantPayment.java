/*
 * Service response listing the blz values and country codes marked as not supported, together with
 * the instant payment assets. Each collection is null until set. The getters return the stored
 * collection itself, so changes made through it show up in this response.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ipt;

import com.jaldavik.connector.channel.client.model.ServiceResponse;

import java.util.List;
import java.util.Set;

public class InstantPayment extends ServiceResponse {

	private Set<String> notSupportedBlz;
	private Set<String> notSupportedCountryCodes;
	private List<IPTAsset> assets;

	public Set<String> getNotSupportedBlz() {
		return notSupportedBlz;
	}

	public void setNotSupportedBlz(Set<String> notSupportedBlz) {
		this.notSupportedBlz = notSupportedBlz;
	}

	public Set<String> getNotSupportedCountryCodes() {
		return notSupportedCountryCodes;
	}

	public void setNotSupportedCountryCodes(Set<String> notSupportedCountryCodes) {
		this.notSupportedCountryCodes = notSupportedCountryCodes;
	}

	public List<IPTAsset> getAssets() {
		return assets;
	}

	public void setAssets(List<IPTAsset> assets) {
		this.assets = assets;
	}

}
