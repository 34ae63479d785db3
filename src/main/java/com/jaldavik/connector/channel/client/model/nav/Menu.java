/*
 * A NavAsset holding a list of MenuItem topics, stored as set and null until then.
 */
package com.jaldavik.connector.channel.client.model.nav;

import java.util.List;

public class Menu extends NavAsset {
	private List<MenuItem> topics;


	public List<MenuItem> getTopics() {
		return topics;
	}

	public void setTopics(List<MenuItem> topics) {
		this.topics = topics;
	}
}
