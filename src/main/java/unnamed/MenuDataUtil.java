package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.connector.channel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.model.ChannelMessageWrapper;

/**
 * Sends a reply to a bank's channel message: the stored message of the same id gets the reply
 * through the channel (the handler hears 0 when it was delivered, -1 when not).
 */
public final class MenuDataUtil {

	private MenuDataUtil() {
	}

	private static final MenuData MENU_DATA = new MenuData();

	/** The slide menu's read marks, badge, entries and branding. */
	public static MenuData menuData() {
		return MENU_DATA;
	}

	/** The messages not read yet (and not deleted). */
	public static int getUnreadMessageCount() {
		int unread = 0;
		for (final IMessage message : DataManager.getInstance().getMessagesDbAdapter().findByRead(false)) {
			if (!message.isDeleted()) {
				unread++;
			}
		}
		return unread;
	}

	/** The channel menu's topic with that id, null when none. */
	public static com.jaldavik.connector.channel.client.model.nav.MenuItem getMenuItem(final int id) {
		final TopicMenuManager topics = AccountRegistry.bankingState.getTopicMenuManager();
		return topics == null ? null : topics.findTopic(id);
	}

	/**
	 * The slide menu's data over the app's menu data manager: which entries are unread, the home
	 * icon's badge, the entries the navigation shows and the branding logo the menu shows.
	 */
	public static final class MenuData {

		/** The entries the navigation shows. */
		public java.util.List<MenuModel.MenuEntry> menuItems = new java.util.ArrayList<>();

		private android.graphics.drawable.Drawable brandingLogo;
		private int brandingDefault;

		private com.jaldavik.mobile.android.base.IMenuDataManager manager() {
			return com.jaldavik.mobile.android.base.app.SFApplication.getInstance().getMenuDataManager();
		}

		public void reset() {
			manager().reset();
		}

		public boolean isUnread(final String navId) throws BankingException {
			return manager().isMenuItemMarkedAsUnread(navId);
		}

		public void markAsRead(final String navId) throws BankingException {
			try {
				manager().markMenuItemAsRead(navId);
			} catch (SFSQLiteException e) {
				throw new BankingException(e.getHinweisCode(), e);
			}
		}

		/** The badge of the screen's home icon. */
		public MenuBadge getMenuBadge(final android.app.Activity activity) {
			return new MenuBadge(manager().setActivity(activity));
		}

		/** The menu shows this logo (null: the default resource). */
		public void notifyBrandingChanged(final android.graphics.drawable.Drawable logo, final int defaultResource) {
			brandingLogo = logo;
			brandingDefault = defaultResource;
		}

		public android.graphics.drawable.Drawable getBrandingLogo(final Context context) {
			return brandingLogo != null ? brandingLogo
					: brandingDefault != 0 ? context.getResources().getDrawable(brandingDefault) : null;
		}
	}

	/** The unread count on the home icon. */
	public static final class MenuBadge {

		private final com.jaldavik.mobile.android.base.IMenuDataManager manager;

		MenuBadge(final com.jaldavik.mobile.android.base.IMenuDataManager manager) {
			this.manager = manager;
		}

		public void setUnreadCount(final int count) {
			manager.setMessages(count);
		}

		/** Shows the items marked unread again. */
		public void update() {
			manager.resetVisibleMenuItems();
		}
	}

	public static void sendReply(final ChannelMessageWrapper message, final MessageReply reply, final Context context,
			final Handler handler) throws BankingException {
		final IMessage stored = DataManager.getInstance().getMessagesDbAdapter().findOne(message.getId());
		if (!(stored instanceof com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper)) {
			throw new BankingException(HinweisCode.UNBEKANNT);
		}
		final com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply sent =
				new com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply();
		sent.setId(reply.getId());
		sent.setVersion(reply.getVersion());
		sent.setSenderBlz(reply.getSenderBlz());
		sent.setSenderAccountNumber(reply.getSenderAccountNumber());
		sent.setSubject(reply.getSubject());
		sent.setText(reply.getText());
		try {
			ChannelManager.sendMessageReply((com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper) stored, sent,
					context, handler);
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}
}
