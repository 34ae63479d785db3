package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/** The slide menu's entries of the older smob start screen and the actions they run. */
public final class MenuModel {

	private MenuModel() {
	}

	/**
	 * One row of the slide menu: its kind (entry, header, divider, teaser, ...), where it comes from,
	 * its text, icon or picture, its badge and what a tap does.
	 */
	public abstract static class MenuEntry {

		public enum Kind {
			MENU, ENTRY, ENTRY_H2H, HEADER, DIVIDER, TEASER
		}

		/** Where the entry comes from: the app itself or the bank's channel (SFC). */
		public enum Origin {
			UNDEFINED, STATIC, SFC
		}

		public enum Category {
			UNDEFINED
		}

		private final Origin origin;
		private final String navId;
		private Kind kind = Kind.ENTRY;
		private int iconResId;
		private String text;
		private View.OnClickListener action;
		private boolean badge;
		private Bitmap bitmap;

		protected MenuEntry(final Origin origin, final String navId) {
			this.origin = origin;
			this.navId = navId;
		}

		public Origin getOrigin() {
			return origin;
		}

		/** The id the menu's read marks are kept under. */
		public String getNavId() {
			return navId;
		}

		public Kind getKind() {
			return kind;
		}

		public void setKind(final Kind kind) {
			this.kind = kind;
		}

		public int getIconResId() {
			return iconResId;
		}

		public void setIconResId(final int iconResId) {
			this.iconResId = iconResId;
		}

		public String getText() {
			return text;
		}

		public void setText(final String text) {
			this.text = text;
		}

		public View.OnClickListener getAction() {
			return action;
		}

		public void setAction(final View.OnClickListener action) {
			this.action = action;
		}

		public boolean isBadge() {
			return badge;
		}

		public void setBadge(final boolean badge) {
			this.badge = badge;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(final Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		/** A teaser that is only its picture (the channel's teasers), shown as an image button. */
		public boolean isImageButton() {
			return bitmap != null && iconResId <= 0;
		}

		/** The action runs in this screen from now on. */
		public void attachActivity(final Activity activity) {
			if (action instanceof MenuAction) {
				((MenuAction) action).activity = activity;
			}
		}

		public void attachController(final MenuController controller) {
			if (action instanceof MenuAction) {
				((MenuAction) action).controller = controller;
			}
		}
	}

	/** An entry of the app's or of a channel topic (its id). */
	public static class MenuEntryItem extends MenuEntry {

		public MenuEntryItem(final Origin origin, final MenuEntry.Category category, final String navId) {
			super(origin, navId);
		}

		public MenuEntryItem(final Origin origin, final int topicId, final String navId) {
			super(origin, navId != null ? navId : origin.name() + "_" + topicId);
		}
	}

	/** An entry that opens a screen of the app with its intent. */
	public static class MenuClassEntry extends MenuEntry {

		private final Class<?> activityClass;
		private final Intent intent;

		public MenuClassEntry(final Origin origin, final String navId, final Class<?> activityClass, final Intent intent) {
			super(origin, navId);
			this.activityClass = activityClass;
			this.intent = intent;
		}

		public Class<?> getActivityClass() {
			return activityClass;
		}

		public Intent getIntent() {
			return intent;
		}
	}

	/** Opens a screen of the app (with the given intent's extras) from the screen the menu is in. */
	public static class MenuAction implements View.OnClickListener {

		/** The screen the menu is in, and its menu. */
		protected Activity activity;
		protected MenuController controller;
		private final Class<?> activityClass;
		private final Intent intent;

		public MenuAction(final Activity activity, final MenuController controller, final Class<?> activityClass,
				final Intent intent) {
			this.activity = activity;
			this.controller = controller;
			this.activityClass = activityClass;
			this.intent = intent == null ? new Intent() : intent;
		}

		public MenuAction(final Activity activity, final MenuController controller, final Class<?> activityClass) {
			this(activity, controller, activityClass, null);
		}

		/** Points the intent at the screen to open, from the current one. */
		public void prepare() {
			intent.setClass(activity, activityClass);
		}

		@Override
		public void onClick(final View v) {
			prepare();
			activity.startActivity(intent);
		}
	}
}
