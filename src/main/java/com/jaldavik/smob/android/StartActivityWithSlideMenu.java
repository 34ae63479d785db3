/*
 * Builds and renders the slide-out navigation menu of the start screen while a session is active.
 * A listener registered in setupMenu works in two phases. In the first phase, on the first
 * populate after a reset, it computes public static feature flags from build configuration,
 * content, advisor and topic sources, clears the shared static menuItems list that the add helpers
 * fill, and calls configureMenu. In the second phase, on every populate and only when the activity
 * is a TeaserHost, it inflates one view per entry and fills up to two fixed teaser slots.
 * refreshMenu then writes unread counts into the collected badge views and loads the branding
 * image. Inner action classes launch chart, web view, configured-entry and account-selection
 * screens.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.connector.channel.client.ChannelRequest;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.connector.channel.client.model.nav.TopicItem;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.WebViewActivity;
import com.jaldavik.smob.android.alarm.AlarmRegistration;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.ifwebview.IfWebViewActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import unnamed.AccountEntry;
import unnamed.AccountRegistry;
import unnamed.AccountUtils;
import unnamed.AdvisorDataListener;
import unnamed.AppConfig;
import unnamed.AppEventBus;
import unnamed.AppSessionHolder;
import unnamed.BankAccount;
import unnamed.BankingException;
import unnamed.BankingState;
import unnamed.BrandingInfo;
import unnamed.BrandingManager;
import unnamed.BuildConfig;
import unnamed.CbsInfo;
import unnamed.ContentListener;
import unnamed.ContextHolder;
import unnamed.Log2;
import unnamed.MenuController;
import unnamed.MenuDataUtil;
import unnamed.MenuModel;
import unnamed.MenuModel.MenuAction;
import unnamed.MenuModel.MenuEntry;
import unnamed.MenuRefreshEvent;
import unnamed.NavigationHost;
import unnamed.PrepaidUtils;
import unnamed.ProductCheck;
import unnamed.PushState;
import com.jaldavik.smob.android.R;
import unnamed.StringUtils;
import unnamed.TeaserHost;
import unnamed.TopicMenuManager;
import unnamed.ZoneUtils;

/**
 * contentListener and messages are used here without being declared, so they are inherited from
 * the superclass. menuItems and every flag are static, so all instances of this activity share one
 * menu list and one set of flags.
 */
public class StartActivityWithSlideMenu extends StartActivityWithExternalContent {

	private static final String LOG_TAG = Log2
			.tag(StartActivityWithSlideMenu.class);

	/**
	 * Holds one shared list for all instances. It is cleared on the first populate after a reset,
	 * and the add helpers append to it. publishMenuItems hands this same list object to
	 * MenuDataUtil, so later changes also show up there.
	 */
	protected static Vector<MenuModel.MenuEntry> menuItems = new Vector<MenuModel.MenuEntry>();

	/**
	 * These flags are written only by MenuLoadListener.populate. A flag keeps its previous value,
	 * initially false, when its feature is disabled in the build config or when the source throws.
	 */
	public static boolean contentFlagOne;
	public static boolean contentFlagTwo;
	public static boolean contentFlagThree;
	public static boolean contentFlagFour;

	public static boolean topicFlagOne;
    public static boolean beraterFlag;

    public static boolean topicFlagCombined;

	public static boolean topicFlagTwo;
    public static boolean h2hFlag;
    public static boolean securityFlag;

	public static boolean branchFlag;

    /**
     * Refreshed only while CBS is enabled in the build config; otherwise it keeps its earlier
     * value.
     */
    public static boolean cbsFlagOne;

    /**
     * Stays 0 until a populate runs with CBS enabled.
     */
    protected static long cbsTimestamp = 0;

    public static boolean cbsFlagTwo;

    public static boolean bankFlag;

    public static boolean prepaidFlag;

    public static boolean stateFlag;

	public static boolean zoneFlag;

    public static boolean giftCardFlag;

    public static boolean productFlag;

	/**
	 * Set in the constructor. populate fetches it again from the application if it is null at load
	 * time.
	 */
	public AdvisorDataListener advisorDataListener;

	/**
	 * Holds the custom badge of the most recently rendered ENTRY_H2H entry. If there are several
	 * such entries, only the last one is kept. populate shows or hides it from the stored
	 * unread-push preference.
	 */
	View customBadgeView;



	/**
	 * Obtains the advisor listener as soon as the activity object exists, so addBeraterItem can
	 * use it before the first populate.
	 */
	public StartActivityWithSlideMenu() {
		super();
		this.advisorDataListener = AdvisorDataListener.of(BankingApplication.getInstance()
				.getBeraterDatenListener());
	}
	
	/**
	 * Collects the badge TextViews of entries flagged as badge, including teaser badges. It is
	 * cleared and refilled on each render, so refreshMenu only ever updates views that are
	 * currently in the menu.
	 */
	private List<TextView> badgeViews = new ArrayList<TextView>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupMenu() {
		super.setupMenu();
		// Every call registers a new listener, and each listener has its own loaded flag and its
		// own lock.
		MenuController.addMenuListener(new MenuLoadListener());
	}

	/**
	 * Separates the one-time load, which runs under a lock and is guarded by loaded, from the view
	 * rebuild, which runs on every populate while logged in.
	 */
	final class MenuLoadListener implements MenuController.MenuListener {
		/**
		 * Becomes true after a complete load. reset sets it back to false, so the next populate
		 * clears and rebuilds the list and recomputes the flags.
		 */
		private boolean loaded = false;

		@Override
		public void reset() {
			loaded = false;
		}

		@Override
		public void populate(Activity activity, MenuController controller) {
			// While no session is active, populate changes nothing: no flags, no list and no
			// views.
			boolean loggedIn = AppSessionHolder.getInstance().isActive();
			if (loggedIn) {
				// Locks on this listener instance. This keeps two concurrent populate calls on the
				// same listener from both running the load.
				synchronized (this) {
					if (!loaded) {
						TopicMenuManager topicManager = AccountRegistry.bankingState
								.getTopicMenuManager();

						// Any entries added before this point are dropped. The list is rebuilt
						// from scratch on each load.
						menuItems.clear();

						// True only when the config exists and its value is non-empty; an empty
						// value gives false.
						h2hFlag = AppConfig.isConfigured()
								&& StringUtils.isNonEmpty(AppConfig
										.getConfigValue());

						zoneFlag = ZoneUtils.isZoneEnabled();
						// If the availability check throws, securityFlag keeps its old value. The
						// error is logged and loading continues.
						try {
							securityFlag = ZoneUtils.isZoneAvailable();
						} catch (BankingException e) {
							Log2.error(LOG_TAG,
									e.getMessage(),
									e);
						}

						branchFlag = PushState.isUnreadPush();

						// The CBS lock, bind and timestamp values are read together, and only when
						// CBS is enabled.
						if (AccountRegistry.buildConfig.isCbsEnabled()) {
                            cbsFlagTwo = CbsInfo.isUnlocked();
                            cbsFlagOne = CbsInfo.isBound();
                            cbsTimestamp = CbsInfo.getTimestamp();
						}

						final BuildConfig buildConfig = AccountRegistry.buildConfig;
						// bankFlag is updated only when an application instance exists and the
						// bank feature is enabled.
						final boolean isThereBank = BankingApplication
								.getInstance() != null
								&& buildConfig.bankEnabled;
						if (isThereBank) {
							bankFlag = ProductCheck.isAvailable();
						}

                        // This only ever sets the flag to true. Disabling the product feature
                        // later does not clear it within this code.
                        if (AccountRegistry.buildConfig.productEnabled) {
                            productFlag = true;
                        }

                        if (AccountRegistry.buildConfig.giftCardEnabled) {
                            giftCardFlag = BankingApplication.getInstance()
									.getGiftCardManager().isAvailable();
                        }

                        if (AccountRegistry.buildConfig.prepaidEnabled) {
                            BankingApplication.getInstance()
                                    .getPrepaidManager();
                            prepaidFlag = PrepaidUtils.isAvailable();
                        }

						// stateFlag needs both the online state and active state flags. For
						// example, online with inactive flags gives false.
						if (AccountRegistry.buildConfig.stateEnabled) {
							stateFlag = BankingState.isOnline()
									&& AccountRegistry.stateFlags.isActive();
						}

						// Fetches the content listener lazily on first load. The four content
						// flags are skipped while it is still null.
						if (contentListener == null) {
							contentListener = ContentListener.of(BankingApplication
									.getInstance().getSfpContentListener());
						}

						if (contentListener != null) {
							Context appContext = getApplicationContext();
							// The four checks share one try block. If hasPhotoTransfer throws,
							// contentFlagThree and contentFlagFour keep their old values.
							try {
								contentFlagOne = contentListener
										.hasBankCodeSettings(appContext);
								contentFlagTwo = contentListener
										.hasPhotoTransfer(appContext);
								contentFlagThree = contentListener
										.hasStockInfoUrls(appContext);
								contentFlagFour = contentListener
										.hasMenuEntries(appContext);
							} catch (BankingException e) {
								Log2.error(LOG_TAG,
										e.getMessage(),
										e);
							}
						}

						if (advisorDataListener == null) {
							advisorDataListener = AdvisorDataListener.of(BankingApplication
									.getInstance().getBeraterDatenListener());
						}

						// beraterFlag has to be computed before the topic block, because
						// topicFlagCombined reads it.
						if (advisorDataListener != null) {
							try {
								beraterFlag = advisorDataListener
										.isAdvisorAvailable();

							} catch (BankingException e) {
								Log2.error(LOG_TAG,
										e.getMessage(),
										e);
							}
						}

						// Without a topic manager, the three topic flags keep their old values and
						// the list is not published.
						if (topicManager != null) {
							topicFlagOne = topicManager.isTopicEnabled(1);
							topicFlagCombined = topicManager.isAdvisorEnabled() &&
									beraterFlag;
							topicFlagTwo = topicManager.isTopicEnabled(2);

							// Publishing happens only for NavigationHost activities. Other
							// activities keep a local list that MenuDataUtil never sees.
							if (StartActivityWithSlideMenu.this instanceof NavigationHost) {
								publishMenuItems();
							}

						}

						// Runs whether or not a topic manager exists. The default version only
						// sets the controller mode.
						configureMenu(activity, controller);

						// Set last, so an unchecked exception in any earlier step leaves loaded
						// false and the next populate retries the whole load.
						loaded = true;
					}
				}

				// The views are rebuilt on every populate, not only after a load, so the layout
				// stays in step with the shared list.
				if (StartActivityWithSlideMenu.this instanceof TeaserHost) {

					if (activity != null && menuItems != null) {
						// Reattaches each entry to the activity and controller of this call,
						// because the shared entries may have been created for another instance.
						// Null entries are skipped.
						for (MenuEntry enty : menuItems) {
							if (enty != null) {
								enty.attachActivity(activity);
								enty.attachController(controller);
							}
						}
					}

					// The activity layout must contain the entry container, and it must be a
					// LinearLayout.
					LinearLayout container = (LinearLayout) activity
							.findViewById(R.id.slidemenu_entry_container);
					LayoutInflater inflater = activity.getLayoutInflater();

					MenuDataUtil.menuData().reset();

					// Removing the old views first keeps a repeated populate from duplicating the
					// entries.
					container.removeAllViews();

					// Cleared together with the views, so stale badges from an earlier render are
					// not updated.
					StartActivityWithSlideMenu.this.badgeViews.clear();

					// Counts teaser entries in list order. The first teaser uses slot one and
					// every later teaser uses slot two; for example, a third teaser overwrites
					// what the second put there.
					int teaserCounter = 0;

					View teaserContainer = activity
							.findViewById(R.id.slidemenu_teaser);
					// Teaser area visibility comes only from the build config, regardless of how
					// many teaser entries exist.
					if (teaserContainer != null) {
						teaserContainer
								.setVisibility((AccountRegistry.buildConfig.teaserVisible ? View.VISIBLE
										: View.GONE));
					}

					for (MenuModel.MenuEntry entity : menuItems) {
						ViewGroup slideMenuEntry = null;
						switch (entity.getKind()) {
							case MENU :
							// MENU and ENTRY entries share the same row layout and the same
							// handling.
							case ENTRY :
								slideMenuEntry = (RelativeLayout) inflater
											.inflate(R.layout.menu_entry, container,
													false);

									String navId;

									Button entryButton = (Button) slideMenuEntry
											.findViewById(R.id.slidemenu_entry_button);

									TextView entryBadge = (TextView) slideMenuEntry
											.findViewById(R.id.slidemenu_entry_badge);

									// The badge is registered whether or not it is currently
									// shown; refreshMenu decides its visibility.
									if (entity.isBadge()) {
										StartActivityWithSlideMenu.this.badgeViews
												.add(entryBadge);
									}

									if (entryButton != null) {
										if (entity.getText() != null
												&& entity.getText().length() > 0) {
											entryButton.setText(entity.getText());
										}

										// Header and divider entries are created with icon id -1,
										// so this check skips the lookup for them.
										if (entity.getIconResId() > 0) {
											Drawable icon = getApplicationContext()
													.getResources()
													.getDrawable(entity.getIconResId());
											entryButton.setCompoundDrawablesWithIntrinsicBounds(
													icon, null, null, null);
										}

										// The entry's action is the click listener itself, so a
										// tap runs that MenuAction.
										if (entity.getAction() != null) {
											entryButton.setOnClickListener(entity
													.getAction());
										}
									}

									navId = entity.getNavId();

									boolean unread = false;
									try {
										unread = MenuDataUtil.menuData().isUnread(navId);
									} catch (BankingException be) {
										// On failure the message is shown and unread stays false,
										// so the badge is left to refreshMenu.
										messages.show(be.getDisplayMessage());
									}
									// An unread entry gets the "new" text and becomes visible.
									// refreshMenu skips visible badges that show this text, so
									// the count never replaces it.
									if (unread && entryBadge != null) {
										entryBadge.setText(R.string.neu);
										entryBadge.setVisibility(View.VISIBLE);
									}

									break;
							case ENTRY_H2H :
								slideMenuEntry = (RelativeLayout) inflater
											.inflate(R.layout.menu_entry_h2h,
													container, false);

									Button entryButtonH2H = (Button) slideMenuEntry
											.findViewById(R.id.slidemenu_entry_button);

									customBadgeView = slideMenuEntry
											.findViewById(R.id.slidemenu_entry_h2h_custom_badge);

									// Same filling rules as a normal entry. This layout adds its
									// own custom badge and does not register a countable badge.
									if (entryButtonH2H != null) {
										if (entity.getText() != null
												&& entity.getText().length() > 0) {
											entryButtonH2H.setText(entity.getText());
										}

										if (entity.getIconResId() > 0) {
											Drawable icon = getApplicationContext()
													.getResources()
													.getDrawable(entity.getIconResId());
											entryButtonH2H
													.setCompoundDrawablesWithIntrinsicBounds(
															icon, null, null, null);
										}

										if (entity.getAction() != null) {
											entryButtonH2H.setOnClickListener(entity
													.getAction());
										}
									}

									navId = entity.getNavId();

									try {
										MenuDataUtil.menuData().isUnread(navId);
									} catch (BankingException e) {
										messages.show(e.getDisplayMessage());
									}

									break;

								// Only the header text is set; headers get no action.
								case HEADER :
									slideMenuEntry = (LinearLayout) inflater
											.inflate(R.layout.menu_header, container,
													false);

									TextView headerText = (TextView) slideMenuEntry
											.findViewById(R.id.slidemenu_header_text);
									if (headerText != null
											&& entity.getText() != null
											&& entity.getText().length() > 0) {
										headerText.setText(entity.getText());
									}

									break;
								case DIVIDER :
									slideMenuEntry = (LinearLayout) inflater
											.inflate(R.layout.menu_devider, container,
													false);
									break;
								// Teasers are not added to the container. They fill fixed views in
								// the activity layout, and slideMenuEntry stays null so nothing is
								// appended below.
								case TEASER :
									// The image-button form shows the slot's button and hides the
									// same slot's text layout. The text form below does the
									// reverse, so each slot shows exactly one form.
									if (entity.isImageButton()) {
										ImageButton imagebutton = (ImageButton) activity
												.findViewById(++teaserCounter == 1 ? R.id.slidemenu_teaser_one_imagebutton
														: R.id.slidemenu_teaser_two_imagebutton);
										imagebutton.setVisibility(View.VISIBLE);

										if (teaserCounter == 1) {
											activity
													.findViewById(
															R.id.slidemenu_teaser_one_layout)
													.setVisibility(View.GONE);
										} else {
											activity
													.findViewById(
															R.id.slidemenu_teaser_two_layout)
													.setVisibility(View.GONE);
										}

										TextView imageButtonBadge = (TextView) activity
												.findViewById(teaserCounter == 1 ? R.id.slidemenu_teaser_one_badge
														: R.id.slidemenu_teaser_two_badge);

										// Hidden at first. refreshMenu shows it only if it was
										// registered and the unread count is above 0.
										imageButtonBadge.setVisibility(View.GONE);

										if (entity.isBadge()) {
											StartActivityWithSlideMenu.this.badgeViews
													.add(imageButtonBadge);
										}

										// An icon resource takes precedence over a decoded bitmap.
										// If there is neither, the button keeps whatever image it
										// already has.
										if (entity.getIconResId() > 0) {
											imagebutton.setImageDrawable(getApplicationContext()
													.getResources()
													.getDrawable(
															entity.getIconResId()));
										} else if (entity.getBitmap() != null) {
											imagebutton.setImageBitmap(entity
													.getBitmap());
										}

										// For the image button, the text is used only as the
										// content description, since there is no visible label.
										if (entity.getText() != null
												&& entity.getText().length() > 0) {
											imagebutton
													.setContentDescription(entity
															.getText());
										}

										if (entity.getAction() != null) {
											imagebutton.setOnClickListener(entity
													.getAction());
										}

									} else {
										LinearLayout teaserLayout = (LinearLayout) activity
												.findViewById(++teaserCounter == 1 ? R.id.slidemenu_teaser_one_layout
														: R.id.slidemenu_teaser_two_layout);
										teaserLayout.setVisibility(View.VISIBLE);

										if (teaserCounter == 1) {
											activity
													.findViewById(
															R.id.slidemenu_teaser_one_imagebutton)
													.setVisibility(View.GONE);
										} else {
											activity
													.findViewById(
															R.id.slidemenu_teaser_two_imagebutton)
													.setVisibility(View.GONE);
										}

										TextView badge = (TextView) activity
												.findViewById(teaserCounter == 1 ? R.id.slidemenu_teaser_one_badge
														: R.id.slidemenu_teaser_two_badge);

										badge.setVisibility(View.GONE);

										if (entity.isBadge()) {
											StartActivityWithSlideMenu.this.badgeViews
													.add(badge);
										}

										if (entity.getIconResId() > 0) {
											// The image and text are looked up by slot-one ids
											// inside whichever layout was chosen, so the slot-two
											// layout must contain children with these same ids.
											ImageView image = (ImageView) teaserLayout
													.findViewById(R.id.slidemenu_teaser_one_image);
											Drawable icon = getApplicationContext()
													.getResources()
													.getDrawable(entity.getIconResId());
											image.setImageDrawable(icon);
										} else if (entity.getBitmap() != null) {
											ImageView image = (ImageView) teaserLayout
													.findViewById(R.id.slidemenu_teaser_one_image);
											image.setImageBitmap(entity
													.getBitmap());
										}

										if (entity.getText() != null
												&& entity.getText().length() > 0) {
											TextView text = (TextView) teaserLayout
													.findViewById(R.id.slidemenu_teaser_one_text);
											text.setText(entity.getText());
											teaserLayout.setContentDescription(entity
													.getText());
										}

										if (entity.getAction() != null) {
											teaserLayout.setOnClickListener(entity
													.getAction());
										}
									}
								default:
                                    break;
							}

						// Stays null for teasers and for any kind not listed in the switch, so
						// those add no row.
						if (slideMenuEntry != null) {
							container.addView(slideMenuEntry);
						}
					}

					// Runs after the badge list is rebuilt, so the counts go into the new views.
					// Passing false reuses the cached branding instead of reloading it.
					refreshMenu(activity, false);
					MenuDataUtil.menuData()
							.getMenuBadge(activity).update();

					/** H2H menu item unread push messages indicator. */
                    final StartActivityWithSlideMenu menu = StartActivityWithSlideMenu.this;
                    // Reads the H2H unread-push flag from private preferences and falls back to
                    // false if it was never stored.
                    final boolean success = ContextHolder.wrap(menu).context
                                        .getSharedPreferences(
                                                "h2h.pref",
                                                MODE_PRIVATE).getBoolean("UNREAD_PUSH_MESSAGES",
                                    false);
					// Null until an ENTRY_H2H entry has been rendered, in which case the
					// preference is read but not shown.
					if (menu.customBadgeView != null) {
						menu.customBadgeView
								.setVisibility(success ? View.VISIBLE : View.GONE);
					}
				}

			}
		}
	}

	/**
	 * Hook called once per load after the flags are set. The default copies the build config's
	 * default mode into the controller.
	 */
	public void configureMenu(Activity activity, MenuController controller) {
		controller.mode = AccountRegistry.buildConfig.defaultMode;
	}

	/**
	 * Shared factory behind the add helpers. A text id of 0 or below gives an empty string instead
	 * of a resource lookup; for example, a divider's -1 gives an empty string. The entry is
	 * appended to the shared list and returned so callers can adjust it further.
	 */
	private MenuModel.MenuEntry createMenuItem(MenuModel.MenuEntry.Origin origin,
			MenuModel.MenuEntry.Category category,
                                               MenuModel.MenuEntry.Kind kind,
			int iconResId, int text, MenuModel.MenuAction menuItem, Boolean badge) {

		String str = "";

		if (text > 0) {
			str = getString(text);
		}

		MenuModel.MenuEntry entry = new MenuModel.MenuEntryItem(origin, category, "");
		entry.setKind(kind);
		entry.setIconResId(iconResId);
		entry.setText(str);
		entry.setAction(menuItem);

		entry.setBadge(badge);

		menuItems.add(entry);

		return entry;
	}

	/**
	 * Plain entry without a badge, so refreshMenu never writes a count into it.
	 */
	public final MenuModel.MenuEntry addEntry(MenuModel.MenuEntry.Origin origin,
			MenuModel.MenuEntry.Category category, int iconResId, int text,
			MenuModel.MenuAction menuItem) {
		return createMenuItem(origin, category, MenuEntry.Kind.ENTRY, iconResId, text, menuItem, false);
	}

	/**
	 * Uses a fixed H2H icon and label. At render time the row gets the layout with the custom push
	 * badge.
	 */
	public final MenuModel.MenuEntry addEntryH2h(MenuModel.MenuEntry.Origin origin,
			MenuModel.MenuEntry.Category category,
                                                    MenuModel.MenuAction menuItem) {
		return createMenuItem(origin, category, MenuEntry.Kind.ENTRY_H2H, R.drawable.menu_icon_h2h,
                R.string.menu_p2p, menuItem, false);
	}

	/**
	 * Same as addEntry, but the rendered badge is registered and shows the unread count.
	 */
	public final MenuModel.MenuEntry addEntryWithBadge(MenuModel.MenuEntry.Origin origin,
			MenuModel.MenuEntry.Category category,
                                                          int iconResId, int text,
                                                          MenuModel.MenuAction menuItem) {
		return createMenuItem(origin, category, MenuEntry.Kind.ENTRY, iconResId, text, menuItem, true);
	}

	/**
	 * Icon id -1 means no icon is loaded. The action is null, so the header row is not clickable.
	 */
	public final MenuModel.MenuEntry addHeader(int text) {
		return createMenuItem(MenuModel.MenuEntry.Origin.UNDEFINED, MenuModel.MenuEntry.Category.UNDEFINED,
                MenuEntry.Kind.HEADER, -1, text, null, false);
	}

	/**
	 * Both ids are -1, so the divider has no icon and empty text.
	 */
	public final MenuModel.MenuEntry addDivider() {
		return createMenuItem(MenuModel.MenuEntry.Origin.UNDEFINED, MenuModel.MenuEntry.Category.UNDEFINED,
                MenuEntry.Kind.DIVIDER, -1, -1, null, false);
	}

	/**
	 * Teasers built here never register a badge, because badge is always false.
	 */
	public final MenuModel.MenuEntry addTeaser(int iconResId, int text, MenuModel.MenuAction menuItem) {
		return createMenuItem(MenuModel.MenuEntry.Origin.STATIC, MenuModel.MenuEntry.Category.UNDEFINED,
				MenuEntry.Kind.TEASER, iconResId, text, menuItem, false);
	}

	@Override
	protected final void refreshMenu(Activity activity, boolean reloadBranding) {
		try {
			// Counting happens before any badge is touched, so every registered badge shows the
			// same number.
			int unreadMessages = MenuDataUtil.getUnreadMessageCount();
			// Visible badges that show an entry marked new keep their content.
			if (badgeViews.size() > 0) {
				String newText = getString(R.string.neu);
				// Worked cases: with 3 unread, a hidden badge becomes visible showing 3. A visible
				// badge showing the new text is left alone. With 0 unread, every badge without
				// that text is hidden. The check compares against the localized string.
				for (TextView badge : badgeViews) {
					if (badge.getVisibility() != View.VISIBLE
							|| !newText.equals(String.valueOf(badge.getText()))) {
						if (unreadMessages > 0) {
							badge.setVisibility(View.VISIBLE);
							badge.setText(String.valueOf(unreadMessages));
						} else {
							badge.setVisibility(View.GONE);
						}
					}
				}

			}

			// The menu-level badge gets 0 when no badge views are registered. For example, 5
			// unread messages but no badge entries gives 0.
			MenuDataUtil
					.menuData()
					.getMenuBadge(activity)
					.setUnreadCount(
							badgeViews.size() == 0 ? 0 : unreadMessages);
		} catch (Throwable e) {
			Log2.error(LOG_TAG, "Messages", e);
		}

		// Used when no branding image is available or when its data is null.
		int defaultResource = R.drawable.default_branding;
		BitmapDrawable img = null;
		try {
			BrandingInfo branding = BrandingManager.getInstance()
					.getBrandingInfo(reloadBranding);
			if (branding != null && branding.imageData != null) {
				// If the bytes cannot be decoded, decodeStream returns null and the next call
				// throws. The catch-all below then only logs, so neither the shared menu data nor
				// the image view is updated.
				Bitmap bitmap = BitmapFactory
						.decodeStream((new ByteArrayInputStream(
                                branding.imageData)));
				// Marks the bitmap as extra-high density, so it is scaled to the screen density
				// when drawn. For example, a 320 by 100 image appears as 160 by 50 pixels on a 160
				// dpi screen.
				bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                img = new BitmapDrawable(getResources(), bitmap);
			}

			// Passes the image, which may be null, together with the default resource, so the
			// shared menu data can choose the same fallback.
			MenuDataUtil.menuData().notifyBrandingChanged(img,
					defaultResource);

			ImageView imageView = (ImageView) activity
					.findViewById(R.id.slidemenu_branding);

			// A layout without the branding view is only logged; the branding still goes to the
			// shared menu data.
			if (imageView == null) {
				Log2.debug(LOG_TAG,
						"Branding view ist not found ");
			} else {
				if (img != null) {
					imageView.setImageDrawable(img);
				} else {
					imageView.setImageResource(defaultResource);
				}
			}
		} catch (Throwable e) {
			Log2.error(LOG_TAG, "Branding", e);
		}

	}

	/**
	 * Assigns the list reference itself, so later clear and add calls on menuItems also change
	 * what MenuDataUtil holds.
	 */
	public static void publishMenuItems() {
		MenuDataUtil.menuData().menuItems = menuItems;
	}

	/**
	 * Asks the content listener each time it is called. It returns false when there is no
	 * listener, on an error after the message is shown, or for an empty result.
	 */
	public final boolean hasMenuItems() {
		List<MenuModel.MenuEntry> theMenuItems = loadMenuItems();
		return theMenuItems != null && theMenuItems.size() > 0;
	}

	/**
	 * Returns null when there is no content listener or when the call throws; in the second case
	 * the user sees the error message.
	 */
	private List<MenuModel.MenuEntry> loadMenuItems() {
		List<MenuModel.MenuEntry> menuItems = null;
		if (contentListener != null) {
			try {
				menuItems = contentListener
						.getMenuEntries(getApplicationContext());
			} catch (BankingException e) {
				messages.show(e.getDisplayMessage());
			}
		}
		return menuItems;
	}

	/**
	 * Returns the topics of the menu the manager supplies for true, or null when there is no
	 * manager or no menu. The untyped list is returned as a list of MenuItem without any check.
	 */
	public static List<MenuItem> getTopicItems() {
		Menu topicMenu = null;

		final TopicMenuManager topicMenuManager = AccountRegistry.bankingState
				.getTopicMenuManager();
		if (topicMenuManager != null) {
			// Locks on the manager, the same lock that addMenuItemById uses when reading teasers.
			synchronized (topicMenuManager) {
				topicMenu = topicMenuManager.getMenu(true);
			}
		}

        List menuItems = null;
		if (topicMenu != null) {
			menuItems = topicMenu.getTopics();
		}

        return menuItems;
	}

	/**
	 * divider controls only the first entry; every later non-null entry always gets a divider
	 * before it. With false and entries A and B the result is A, divider, B. With true it is
	 * divider, A, divider, B.
	 */
	public final void addAllMenuItems(Activity activity,
			MenuController controller, boolean divider) {
		List<MenuModel.MenuEntry> customItems = loadMenuItems();
		if (customItems != null) {

			for (MenuModel.MenuEntry entry : customItems) {
				if (entry != null) {
					// every further entry is separated from the previous one
					if (divider) {
						addDivider();
					}

					// Entries that name an activity class get a new ActivityMenuItem action that
					// opens that class with the entry's intent.
					if (entry instanceof MenuModel.MenuClassEntry) {
						MenuModel.MenuClassEntry cme = (MenuModel.MenuClassEntry) entry;
						entry.setAction(new ActivityMenuItem(activity,
								controller, cme));
					}

					// Added directly rather than through createMenuItem, so the entry keeps its
					// own kind, text and badge setting.
					menuItems.add(entry);

					divider = true;
				}
			}
		}
	}

    /**
     * kind selects the source: TEASER looks the id up in the topic manager, MENU looks it up
     * through MenuDataUtil, and any other kind adds nothing. kind must not be null.
     */
    public final void addMenuItemById(int id, Activity activity,
                                      MenuController controller, MenuModel.MenuEntry.Kind kind) {
        /** Check if there is a teaser of a topic. */
        if (kind.equals(MenuModel.MenuEntry.Kind.TEASER)) {
            TeaserItem teaserItem = null;
            final TopicMenuManager topicMenuManager = AccountRegistry.bankingState
                    .getTopicMenuManager();
            if (topicMenuManager != null) {
                synchronized (topicMenuManager) {
                    teaserItem = topicMenuManager.getTeaser(id);
                }
            }
            // Nothing is added when the id is unknown or when the factory returns null.
            if (teaserItem != null) {
                final MenuEntry entry = createEntryForTopic(activity, controller, teaserItem);
                if (entry != null) {
                    menuItems.add(entry);
                }
            }
        }

        /** Check if there is a menu item of a topic. */
        if (kind.equals(MenuModel.MenuEntry.Kind.MENU)) {
            MenuItem menuItem = null;
            menuItem = MenuDataUtil.getMenuItem(id);
            if (menuItem != null) {
                final MenuModel.MenuEntry entry = createEntryForTopic(activity, controller, menuItem);
                if (entry != null) {
                    menuItems.add(entry);
                }
            }
        }
    }

    /**
     * Opens the new charting screen with an empty intent when the build config enables it.
     * Otherwise it opens the older screen with allAccounts set to true.
     */
    public final class ChartMenuItem extends MenuModel.MenuAction {
        @SuppressWarnings("unchecked")
        public ChartMenuItem(Activity activity, MenuController controller) {
            super(
                    activity,
                    controller,
                    ( AccountRegistry.buildConfig.useNewCharting ? ChartingActivityNew.class
                                    : IniChartingActivity.class ),
                    AccountRegistry.buildConfig.useNewCharting ? new Intent()
                                    : new Intent().putExtra("allAccounts", true));
        }
    }

    final class WebViewMenuItem extends MenuModel.MenuAction {
        public WebViewMenuItem(Activity activity,
                               MenuController controller, Intent intent) {
            super(activity, controller, WebViewActivity.class, intent);
        }
    }

    /**
     * Builds the entry but does not add it to the menu list; the caller does that. Web view topics
     * open the web view activity with title, URL and navigation extras. Other topics open the URL
     * through the system view action.
     */
    public final MenuEntry createTopicMenuItem(Activity activity,
                                         MenuController controller, final String url, String title,
                                         TopicItem topic, boolean h2h) {
        MenuModel.MenuEntry entry;
        if (topic.isWebview()) {
            /** In order to open the url, call a web-view activity. */
            final Intent intent = new Intent();
            intent.putExtra("EXTRA_INTENT_TITLE", title);
            intent.putExtra("EXTRA_INTENT_URL", url);
            // h2h only sets the navigation extra. The entry's badge is always false.
            intent.putExtra("EXTRA_INTENT_SHOW_NAV", h2h);
            entry = createTopicItem(topic, new WebViewMenuItem(activity, controller, intent), false);
        } else {
            /** Otherwise, call the action to open the url. */
            final MenuModel.MenuEntryItem entryItem = new MenuModel.MenuEntryItem(MenuModel.MenuEntry.Origin.SFC,
                    topic.getId(), null);
            final MenuEntry theEntry = entryItem;
            entryItem.setAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Marks the entry as read before opening the URL. If marking fails, the
                        // message is shown and the URL is still opened.
                        MenuDataUtil.menuData()
                                .markAsRead(theEntry.getNavId());
                    } catch (BankingException e) {
                        messages.show(e.getDisplayMessage());
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
            applyTopicData(entryItem, topic, false);

            entry = entryItem;
        }

        return entry;
    }

    /**
     * Creates an SFC entry keyed by the topic id and applies its title, kind and image.
     */
    public MenuEntry createTopicItem(TopicItem topic, MenuAction action,
                                     boolean h2h) {
        final MenuModel.MenuEntryItem entry = new MenuModel.MenuEntryItem(MenuModel.MenuEntry.Origin.SFC,
                topic.getId(), null);
        entry.setAction(action);
        applyTopicData(entry, topic, h2h);

        return entry;
    }

    /**
     * The service type decides the kind: TEASER gives TEASER and MENU gives MENU; any other type
     * leaves the kind null. The badge flag is copied from h2h.
     */
    public void applyTopicData(MenuEntry menuEntry, TopicItem currentItem, boolean h2h) {

        MenuEntry.Kind menuEntryType = null;
        if (currentItem.getServiceType() == ChannelRequest.ChannelServiceType.TEASER) {
            menuEntryType = MenuEntry.Kind.TEASER;
        }

        if (currentItem.getServiceType() == ChannelRequest.ChannelServiceType.MENU) {
            menuEntryType = MenuEntry.Kind.MENU;
        }

        menuEntry.setKind(menuEntryType);
        menuEntry.setText(currentItem.getTitle());
        menuEntry.setBadge(h2h);

        // A teaser's image bytes are decoded into a bitmap, which render uses only when no icon
        // resource is set.
        if (currentItem instanceof TeaserItem) {
            byte[] icon = ((TeaserItem) currentItem).getImage();
            if (icon != null) {
                menuEntry.setBitmap(BitmapFactory.decodeByteArray(icon, 0,
                        icon.length));
            }
        }

        if (currentItem instanceof MenuItem) {
            final Long iconIdLong = currentItem.getIconId();
            if (iconIdLong != null) {
                final long iconId = iconIdLong.longValue();
                // The narrowing cast keeps the low 32 bits of the id; for example, 4294967297
                // becomes 1. Render loads an icon only when the result is above 0.
                menuEntry.setIconResId((int) iconId);
            }
        }
	}

    /**
     * Delegates unchanged to the superclass, so addMenuItemById uses its entry construction.
     */
    @Override
    public MenuEntry createEntryForTopic(Activity activity,
                                         MenuController controller, TopicItem currentItem) {
        return super.createEntryForTopic(activity, controller, currentItem);
    }

    /**
     * Falls back to opening AlarmRegistration when no account qualifies. With one qualifying
     * account it opens the account web view directly, and with several it lets the user choose in
     * a dialog.
     */
    public final class AccountSelectMenuItem extends MenuModel.MenuAction {
        @SuppressWarnings("unchecked")
        public AccountSelectMenuItem(Activity activity, MenuController controller) {
            super(activity, controller, AlarmRegistration.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            final List<BankAccount> accounts = Collections
                    .synchronizedList(AccountRegistry.bankingState.accounts);

            List<BankAccount> choices = null;
            try {
                choices = new ArrayList<BankAccount>();
                // All account entries are fetched once and then matched against each account by
                // bank code.
                final List<AccountEntry> allKontoIds = contentListener
                        .getAccountEntries();
                for (BankAccount account : accounts) {
                    // Overwrites url on every account, not only the chosen ones. The value is
                    // empty when no entry matches.
                    account.url = lookupAccountValue(account.getBankCode(),
                            allKontoIds);
                    // An account qualifies only with a non-empty URL, with HBCI enabled or a known
                    // bank code, and while it is visible.
                    if (account.url != null && !account.url.isEmpty()
                            && (account.isHbciEnabled() || AccountUtils.hasBankCode(account.getBankCode()))
                            && account.isVisible()) {
                        choices.add(account);
                    }
                }
            } catch (BankingException e) {
                Log2.warn(LOG_TAG, e.getMessage(),
                        e);
            }

            // Runs before the branch, so it applies to the direct launch and the dialog as well as
            // the default click.
            super.prepare();
            /**
             * kein alertdialog anzeigen, sondern den default vom menuitem
             * nehmen
             **/
            final List<BankAccount> choicesFinal = choices;
            // Worked cases: 0 matches runs the default action, 1 match opens its URL at once, and
            // 2 or more show the chooser.
            if (choices.isEmpty()) {
                super.onClick(v);
            } else if (choices.size() == 1) {
                BankAccount account = choices.get(0);
                final Intent intent = new Intent(getApplicationContext(),
                        IfWebViewActivity.class);
                intent.putExtra("EXTRA_INTENT_TITLE",
                        getString(R.string.kontowecker));
                intent.putExtra("EXTRA_INTENT_URL", account.url);
                intent.putExtra(
                        "EXTRA_INTENT_BANKCODE",
                        account.getBankCode());
                intent.putExtra(
                        "EXTRA_INTENT_USER",
                        account.getUserName());
                intent.putExtra("INTENT_CALL_VIEW_ID",
                        2);
                startActivity(intent);
            } else {
                AccountSpinnerAdapter adapter = new AccountSpinnerAdapter(
                        getApplication(), R.layout.benutzerspinner, choices);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.postfachIFWebviewChooseBenutzer);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same list the adapter displays, so the tapped row maps
                        // to its account.
                        BankAccount account = choicesFinal.get(which);
                        final Intent intent = new Intent(getApplicationContext(),
                                IfWebViewActivity.class);
                        intent.putExtra("EXTRA_INTENT_TITLE",
                                getString(R.string.kontowecker));
                        intent.putExtra("EXTRA_INTENT_URL",
                                account.url);
                        intent.putExtra(
                                "EXTRA_INTENT_BANKCODE",
                                account.getBankCode());
                        intent.putExtra(
                                "EXTRA_INTENT_USER",
                                account.getUserName());
                        intent.putExtra(
                                "INTENT_CALL_VIEW_ID",
                                2);
                        startActivity(intent);

                    }
                });
                AlertDialog diag = builder.create();
                diag.show();
            }

        }
    }

    /**
     * The public constructor takes the class and intent from the configured entry and passes them
     * to the private one.
     */
    public final class ActivityMenuItem extends MenuModel.MenuAction {
        @SuppressWarnings("unchecked")
        private ActivityMenuItem(Activity activity, MenuController controller,
                                 Class<?> activityClass, Intent intent) {
            super(activity, controller, activityClass, intent);
        }

        @SuppressWarnings("unchecked")
        public ActivityMenuItem(Activity activity, MenuController controller,
                                MenuModel.MenuClassEntry ce) {
            this(activity, controller, ce.getActivityClass(), ce.getIntent());
        }
    }

    /**
     * Shows each account's user name in one row of the chooser dialog.
     */
    final class AccountSpinnerAdapter extends ArrayAdapter {

        List<BankAccount> accounts;
        /**
         * Shared by every row and reassigned on each getView call; only its nameView is read.
         */
        AccountViewHolder holder;

        public AccountSpinnerAdapter(Context context, int textViewResourceId,
                                     List<BankAccount> objects) {
            super(context, textViewResourceId, objects);
            accounts = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplication()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = convertView;
            // A new row is inflated and tagged with its holder. A recycled row reuses the holder
            // stored in its tag.
            if (row == null) {
                row = inflater.inflate(R.layout.benutzerspinner, null);
                holder = new AccountViewHolder();
                holder.nameView = (TextView) row.findViewById(R.id.benutzername);
                row.setTag(holder);
            } else {
                holder = (AccountViewHolder) row.getTag();
            }
            holder.nameView.setText(accounts.get(position).getUserName());
            return row;
        }

        final class AccountViewHolder {
            TextView nameView;
        }
    }

    // Returns the value of the entry whose id matches, or an empty string.
    private static String lookupAccountValue(String accountId,
                                             List<AccountEntry> all) {
        String value = "";
        if (accountId != null && all != null) {
            for (AccountEntry e : all) {
                // The first entry whose accountId equals the given code wins; later duplicates are
                // ignored.
                if (e.accountId.equals(accountId)) {
                    value = e.value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Appends the advisor entry when the listener creates one. On failure the message is shown and
     * nothing is added.
     */
    public final void addBeraterItem(Activity activity,
                                     MenuController controller) {
        MenuModel.MenuEntry entry = null;
        try {
            entry = this.advisorDataListener.createAdvisorEntry(activity,
                    controller);
        } catch (BankingException e) {
            messages.show(e.getDisplayMessage());
        }
        if (entry != null) {
            menuItems.add(entry);
        }

    }

   	@Override
	protected final void onMenuRefresh() {
		AppEventBus.getInstance().post(new MenuRefreshEvent());
	}
}
