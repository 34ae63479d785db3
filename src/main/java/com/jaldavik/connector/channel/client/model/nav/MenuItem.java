/*
 * A TopicItem for menus that adds a MobileIcon; its constructor tags each new instance with the
 * MENU service type, which TopicItem keeps out of JSON.
 */
package com.jaldavik.connector.channel.client.model.nav;

import com.jaldavik.connector.channel.client.ChannelRequest;

public class MenuItem extends TopicItem {
	private MobileIcon icon;
	
    public MenuItem() {
            setServiceType(ChannelRequest.ChannelServiceType.MENU);
    }

	public MobileIcon getIcon() {
		return icon;
	}

	public void setIcon(MobileIcon icon) {
		this.icon = icon;
	}
}
