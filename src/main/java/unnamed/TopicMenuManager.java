package unnamed;

import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter;

/**
 * The bank channel's navigation (topics and teasers) as the store keeps it: which topics the menu
 * offers and the teaser of a topic.
 */
public class TopicMenuManager {

	private final IJsonKeyValueDbAdapter store;

	public TopicMenuManager(final IJsonKeyValueDbAdapter store) {
		this.store = store;
	}

	/** The stored navigation menu (read again from the store when asked), null when none is valid. */
	public Menu getMenu(final boolean reload) {
		return store.getMenu(reload);
	}

	/** The menu holds the topic with that id. */
	public boolean isTopicEnabled(final int id) {
		return findTopic(id) != null;
	}

	/** The bank offers its advisor (a teaser with the advisor's picture). */
	public boolean isAdvisorEnabled() {
		return store.isShowBeraterBild(1) || store.isShowBeraterBild(2);
	}

	/** The stored teaser topic with that id, null when none. */
	public TeaserItem getTeaser(final int id) {
		final Teaser teaser = store.getTeaser(false);
		if (teaser != null && teaser.getTopics() != null) {
			for (final TeaserItem item : teaser.getTopics()) {
				if (item != null && item.getId() == id) {
					return item;
				}
			}
		}
		return null;
	}

	/** The menu's topic with that id, null when none. */
	public MenuItem findTopic(final int id) {
		final Menu menu = getMenu(false);
		if (menu != null && menu.getTopics() != null) {
			for (final MenuItem item : menu.getTopics()) {
				if (item != null && item.getId() == id) {
					return item;
				}
			}
		}
		return null;
	}
}
