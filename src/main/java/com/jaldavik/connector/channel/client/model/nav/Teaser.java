/*
 * A NavAsset holding a list of TeaserItem topics, with the constants 1 and 2 for left and right
 * teaser positions.
 */
package com.jaldavik.connector.channel.client.model.nav;

import java.util.List;

public class Teaser extends NavAsset {
	public static final int TEASER_POSITION_LEFT = 1;
	public static final int TEASER_POSITION_RIGHT = 2;
	private List<TeaserItem> topics;

	public List<TeaserItem> getTopics() {
		return topics;
	}

	public void setTopics(List<TeaserItem> topics) {
		this.topics = topics;
	}
}
