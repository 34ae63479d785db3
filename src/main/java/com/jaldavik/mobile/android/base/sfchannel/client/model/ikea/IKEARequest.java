/*
 * Channel request carrying a bank code and a list of integer protocol codes.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest;

import java.util.ArrayList;
import java.util.List;

public class IKEARequest extends ChannelRequest {

	private List<Integer> comProtocolList;
	
	private String blz;
	
	public void setBlz(String blz) {
		this.blz = blz;
	}

	// appends the protocol to the list rather than replacing it
	public void setComProtocolList(Integer comProtocol) {
		// The list stays null until the first call, so getComProtocolList returns null when no
		// protocol was added; duplicates are kept.
		if (comProtocolList == null) {
			comProtocolList = new ArrayList<Integer>();
		}
		comProtocolList.add(comProtocol);
	}
	
	public List<Integer> getComProtocolList() {
		return comProtocolList;
	}
	
	public String getBlz() {
		return blz;
	}
}
