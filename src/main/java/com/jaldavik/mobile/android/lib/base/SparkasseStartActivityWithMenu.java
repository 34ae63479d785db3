/*
 * Builds the start screen's slide-out menu and turns server-supplied topic items into clickable
 * menu entries. onCreate either jumps straight to the banking or piggy bank screen, when launched
 * from an alarm notification with an active, unlocked session, or builds the menu through
 * setUpMenu. configureMenu appends teasers, section headers, static entries and dividers in a
 * fixed top-to-bottom order. The three abstract switches and flag fields from the superclass
 * decide which of these appear. buildTopicItem maps each topic item, by its type and content, to
 * one of the nested Action classes, or else to a link item built by buildWebOrSfcItem. Each nested
 * Action binds a target activity and, for some, an Intent carrying launch extras.
 */
package com.jaldavik.mobile.android.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jaldavik.connector.channel.client.ChannelRequest;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;
import com.jaldavik.connector.channel.client.model.nav.TopicItem;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.WebViewActivity;
import com.jaldavik.mobile.android.filialfinder.MapActivityV2;
import com.jaldavik.mobile.android.sfpcontent.ContactMenuActivity;
import com.jaldavik.mobile.android.sfpcontent.ContentDetailActivity;
import com.jaldavik.mobile.android.sfpcontent.PhoneNumbersActivity;
import com.jaldavik.mobile.android.sfpcontent.ProductContentList;
import com.jaldavik.mobile.android.sfpcontent.RegionalContentList;
import com.jaldavik.mobile.android.sfpcontent.StockNewsActivity;
import com.jaldavik.smob.android.BankingActivity;
import com.jaldavik.smob.android.Changelog;
import com.jaldavik.smob.android.FeedbackSupport;
import com.jaldavik.smob.android.MessageList;
import com.jaldavik.smob.android.StartActivityWithSlideMenu;
import com.jaldavik.smob.android.TransferChooserActivity;
import com.jaldavik.smob.android.geoblocking.GeoBlockingActivity;
import com.jaldavik.smob.android.girogo.GirogoActivity;
import com.jaldavik.smob.android.piggybank.PiggyBankActivity;
import com.jaldavik.smob.android.preferences.EinstellungenActivity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import unnamed.AccountRegistry;
import unnamed.AppContext;
import unnamed.AppSessionHolder;
import unnamed.BankingException;
import unnamed.ContentItem;
import unnamed.Log2;
import unnamed.MailIntentBuilder;
import unnamed.MenuController;
import unnamed.MenuDataSource;
import unnamed.NavigationNode;
import unnamed.PhoneNumber;
import com.jaldavik.smob.android.R;
import unnamed.SectionLoader;
import unnamed.ServiceAvailability;
import unnamed.SlideMenu.Action;
import unnamed.SlideMenu.Item;
import unnamed.SlideMenu.SfcItem;

/**
 * Subclasses decide, through the three abstract switches, which menu groups appear; the flag
 * fields read throughout (topicFlagOne, cbsFlagTwo, h2hFlag and the rest) are not declared here
 * and come from the superclass.
 */
public abstract class SparkasseStartActivityWithMenu extends StartActivityWithSlideMenu {
    private static final String LOG_TAG = Log2.tag("SparkasseStartActivityWithMenu");

    /**
     * Gates the dynamic entries added by super.addAllMenuItems, counts toward showing the header
     * above them, and decides whether a divider goes before the contact entry.
     */
    protected abstract boolean isServiceMenuEnabled();

    /**
     * When false, configureMenu adds no static entries at all; only teasers, headers, the server
     * topic items and dynamic service entries can remain.
     */
    protected abstract boolean isBankingEnabled();

    /**
     * Gates both teaser slots at the top and every section header.
     */
    protected abstract boolean isSectionHeaderEnabled();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account alarm extra is tested first, so if both notification extras are set the
        // banking screen wins; either extra is ignored unless the session holder reports active
        // and not locked, and then the normal menu is built instead.
        if ((getIntent().getBooleanExtra("accountAlarmNotification", false))
                && AppSessionHolder.getInstance().active && !AppSessionHolder.getInstance().locked) {
            Log2.debug("SparkasseStartActivityWithMenu", "starting acc list");
            // On this path the start activity finishes and setUpMenu is never called; CLEAR_TOP
            // lets an existing BankingActivity in the task be brought forward rather than stacked
            // again.
            finish();
            final Intent starter = new Intent(this, BankingActivity.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(starter, 0);
        } else if (getIntent().getBooleanExtra("piggybankAlarmNotification", false)
                && AppSessionHolder.getInstance().active && !AppSessionHolder.getInstance().locked) {
            Log2.debug("SparkasseStartActivityWithMenu", "starting Piggybank");
            // Same forwarding as above, but to PiggyBankActivity.
            finish();
            final Intent starter = new Intent(this, PiggyBankActivity.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(starter, 0);
        } else {
            // Reached for a plain launch, or for a notification launch whose session is inactive
            // or locked.
            setUpMenu();
        }
    }

    @Override
    protected final void setUpMenu() {
        // Settings and menu data are stored before delegating, so the superclass setup runs with
        // the current values.
        setMenuSettings(AppContext.getInstance().getSettings());
        setMenuData(MenuDataSource.getInstance().getData());
        super.setUpMenu();
    }

    @Override
    protected final void configureMenu(final Activity activity, final MenuController mc) {
        // The superclass configuration runs before any entry below is added.
        super.configureMenu(activity, mc);
        // Teaser 1
        if (isSectionHeaderEnabled()) {
            // Priority for the first teaser slot: topicFlagOne with topicFlagCombined gives the
            // addBeraterItem entry, topicFlagOne alone gives the server item at position 1, then
            // beraterFlag, then the piggy bank teaser, and last the changelog teaser. Example:
            // topicFlagOne false, beraterFlag false, cbsFlagTwo true, cbsFlagOne false selects the
            // slmenu_piggy teaser opening PiggyBankAction.
            if (topicFlagOne) {
                if (topicFlagCombined) {
                    addBeraterItem(activity, mc);
                } else {
                    addMenuItemById(1, activity, mc, Item.Style.TEASER);
                }
            } else if (beraterFlag) {
                addBeraterItem(activity, mc);
            } else if (cbsFlagTwo) {
                if (cbsFlagOne) {
                    addTeaser(R.drawable.slmenu_piggy_savenow,
                            R.string.piggybank_savenow,
                            new PiggyBankSaveNowAction(activity, mc));
                } else {
                    addTeaser(R.drawable.slmenu_piggy,
                            R.string.slidemenu_item_sparschwein,
                            new PiggyBankAction(activity, mc));
                }
            } else {
                addTeaser(R.drawable.slmenu_info,
                        R.string.versionsinfo,
                        new ChangelogAction(activity, mc));
            }
        }

        // Feedback
        if (isSectionHeaderEnabled()) {
            // With topicFlagTwo the built-in feedback teaser is replaced by the server item at
            // position 2.
            if (topicFlagTwo) {
                addMenuItemById(2, activity, mc, Item.Style.TEASER);
            } else {
                addTeaser(R.drawable.slmenu_feedback,
                        R.string.feedback,
                        new FeedbackAction(activity, mc));
            }
        }

        // Banking-Bereich
        if (isSectionHeaderEnabled()) {
            addHeader(R.string.slidemenu_header_banking);
        }

        // Banking
        if (isBankingEnabled()) {
            addEntry(Item.EntryType.STATIC, Item.EntryId.BANKING, R.drawable.ic_banking,
                    R.string.slidemenu_item_banking, new BankingAction(activity, mc));
        }

        // Zahlungsverkehr
        if (isBankingEnabled() && AccountRegistry.features.paymentsEnabled) {
            // Needs banking, the registry's paymentsEnabled feature and bzbFlag; in this section
            // each divider precedes its entry, separating it from the entry above.
            if (bzbFlag) {
                addDivider();
                addEntry(Item.EntryType.STATIC, Item.EntryId.ZAHLUNGSVERKEHR, R.drawable.ic_banking,
                        R.string.slidemenu_item_zahlungsverkehr, new TransferChooserAction(activity, mc));
            }
        }

        // Auswertung
        if (isBankingEnabled()) {
            if (securityFlag) {
                addDivider();
                addEntry(Item.EntryType.STATIC, Item.EntryId.CHARTING, R.drawable.ic_auswertung,
                        R.string.slidemenu_item_charting, new StartActivityWithSlideMenu.ChartMenuItem(activity, mc));
            }
        }

        // Sparschwein
        if (isBankingEnabled() && cbsFlagTwo) {
            addDivider();
            addEntry(Item.EntryType.STATIC, Item.EntryId.SPARSCHWEIN, R.drawable.ic_piggy,
                    R.string.slidemenu_item_sparschwein, new PiggyBankAction(activity, mc));
        }

        // GiroGo
        if (isBankingEnabled()) {
            if (bankFlag) {
                addDivider();
                addEntry(Item.EntryType.STATIC, Item.EntryId.GIROGO, R.drawable.ic_girogo,
                        R.string.slidemenu_item_girogo, new GirogoAction(activity, mc));
            }
        }

        // Meine Sparkasse
        if (isSectionHeaderEnabled()) {
            // The header is shown only if at least one of the section's sources is switched on:
            // contentFlagOne, contentFlagTwo, contentFlagFour, or dynamic items with the service
            // menu enabled.
            if (contentFlagOne || contentFlagTwo || contentFlagFour || (super.hasMenuItems() && isServiceMenuEnabled())) {
                addHeader(R.string.slidemenu_header_meine_sparkasse);
            }
        }

        // Records whether a static entry was already added in this section, so a divider goes only
        // between entries and never before the first one. Example: contentFlagOne false and
        // contentFlagTwo true adds the regional entry with no leading divider and sets the flag.
        boolean dividerNeeded = false;
        // Aktuelle Angebote
        if (isBankingEnabled() && contentFlagOne) {
            addEntry(Item.EntryType.STATIC, Item.EntryId.ANGEBOTE, R.drawable.ic_angebote,
                    R.string.slidemenu_item_angebote, new ProductContentAction(activity, mc));
            dividerNeeded = true;
        }

        // Regionale Inhalte
        if (isBankingEnabled() && contentFlagTwo) {
            if (dividerNeeded) {
                addDivider();
            }
            dividerNeeded = true;
            addEntry(Item.EntryType.STATIC, Item.EntryId.AKTUELLES, R.drawable.ic_aktuelles,
                    R.string.slidemenu_item_aktuelles, new RegionalContentAction(activity, mc));
        }

        // Dynamische Menüeinträge
        if (isServiceMenuEnabled()) {
            // dividerNeeded is handed on but not updated from this call, so the contact entry
            // below checks hasMenuItems on its own.
            super.addAllMenuItems(activity, mc, dividerNeeded);
        }

        // Ansprechpartner
        if (isBankingEnabled() && contentFlagFour) {
            // A divider precedes the contact entry when either a static entry or dynamic service
            // entries came before it.
            if (dividerNeeded || (isServiceMenuEnabled() && hasMenuItems())) {
                addDivider();
            }
            addEntry(Item.EntryType.STATIC, Item.EntryId.KONTAKT, R.drawable.ic_kontakt,
                    R.string.slidemenu_item_kontakt, new ContactAction(activity, mc));
        }

        // Service - Bereich

        if (isSectionHeaderEnabled()) {
            addHeader(R.string.slidemenu_header_service);
        }

        // Kontowecker

        if (isBankingEnabled()) {
            // hasAlarmCapableAccounts may throw BankingException; the error goes to errorHandler,
            // the entry is skipped, and the rest of the menu is still built.
            try {
                if (AccountRegistry.features.accountAlarmEnabled
                        && AccountRegistry.accounts.hasAlarmCapableAccounts()) {
                    addEntry(Item.EntryType.STATIC,
                            Item.EntryId.KONTOWECKER,
                            R.drawable.menu_indiv_kontowecker_sidebar,
                            R.string.kontowecker,
                            new StartActivityWithSlideMenu.AccountSelectMenuItem(activity, mc));
                    // From here on, each entry adds its divider after itself rather than before.
                    addDivider();
                }
            } catch (final BankingException e) {
                errorHandler.handle(e.getError());
            }
        }

        // Each server menu item is placed by its position, narrowed to short, with MENU style and
        // a trailing divider; a null list adds nothing.
        final List<MenuItem> items = getTopicItems();
        if (items != null) {
            for (final MenuItem menuItem : items) {
                addMenuItemById(menuItem.getPosition().shortValue(), activity, mc, Item.Style.MENU);
                addDivider();
            }
        }

        // Boersennews

        if (isBankingEnabled() && h2hFlag) {
            // Stock news needs banking, h2hFlag and contentFlagThree together.
            if (contentFlagThree) {
                addEntry(Item.EntryType.STATIC,
                        Item.EntryId.BOERSENINFOS,
                        R.drawable.ic_boerseninfos,
                        R.string.slidemenu_item_boersennews,
                        new StockNewsAction(activity, mc));
                addDivider();
            }
        }

        // Geldautomaten- und Filialsuche

        try {
            // Both map entries need ServiceAvailability.check to return 0; the try covers both
            // entries, so an error raised after the ATM entry is added keeps that entry and drops
            // only the branches entry.
            if (ServiceAvailability
                    .check(getApplicationContext()) == 0) {
                if (isBankingEnabled()) {
                    addEntry(Item.EntryType.STATIC,
                            Item.EntryId.GELDAUTOMATEN,
                            R.drawable.ic_geldautomaten,
                            R.string.slidemenu_item_geldautomaten,
                            new AtmAction(activity, mc));
                    addDivider();
                }

                // Branches additionally need h2hFlag, while the ATM entry needs only banking.
                if (isBankingEnabled() && h2hFlag) {
                    addEntry(Item.EntryType.STATIC,
                            Item.EntryId.FILIALEN,
                            R.drawable.ic_filialen,
                            R.string.slidemenu_item_filialen,
                            new BranchesAction(activity, mc));
                    addDivider();
                }
            }
        } catch (final NoClassDefFoundError e) {
            // Kartendienst nicht verfügbar: Einträge entfallen.
        }

        // Zentrale Mitteilungen
        if (isBankingEnabled()) {
            // The messages entry is the only static entry added with a badge.
            addEntryWithBadge(Item.EntryType.STATIC,
                    Item.EntryId.MITTEILUNGEN,
                    R.drawable.ic_nachrichten,
                    R.string.slidemenu_item_mitteilungen,
                    new MessagesAction(activity, mc));
            addDivider();
        }

        // Kartensperre

        if (isBankingEnabled()) {
            addEntry(Item.EntryType.STATIC,
                    Item.EntryId.KARTENSPERRE,
                    R.drawable.ic_kartensperre,
                    R.string.slidemenu_item_kartensperre,
                    new EmergencyCallAction(activity, mc));
        }

        // Geoblocking

        if (isBankingEnabled() && branchFlag) {
            // The divider goes first here because the Kartensperre entry above adds none after
            // itself.
            addDivider();
            addEntry(Item.EntryType.STATIC,
                    Item.EntryId.GEOBLOCKING,
                    R.drawable.ic_geoblocking,
                    R.string.geoblocking_title,
                    new GeoBlockingAction(activity, mc));
        }

        // Einstellungen
        if (isSectionHeaderEnabled()) {
            addHeader(R.string.slidemenu_header_einstellungen);
        }
        // Becomes false once the settings entry and its trailing divider are in place, so the exit
        // entry never gets two dividers in a row.
        boolean separatorNeeded = true;
        if (isBankingEnabled()) {
            addEntry(Item.EntryType.STATIC,
                    Item.EntryId.EINSTELLUNGEN,
                    R.drawable.ic_einstellungen,
                    R.string.slidemenu_item_einstellungen,
                    new SettingsAction(activity, mc));
            addDivider();
            separatorNeeded = false;
        }

        // Beenden

        if (isBankingEnabled()) {
            if (separatorNeeded) {
                addDivider();
            }
            addEntry(Item.EntryType.STATIC,
                    Item.EntryId.BEENDEN,
                    R.drawable.ic_beenden,
                    R.string.beenden,
                    new ExitAction(activity, mc));
        }
    }

    /**
     * Builds an item that opens url either in the in-app WebViewActivity or in an external
     * browser, chosen by it.isWebview(). The web view path passes title, url and showNav as extras
     * and goes through createTopicItem. The browser path builds its own SfcItem with a click
     * listener and applies the topic data directly. Both paths mark the item as not dynamic.
     */
    private Item buildWebOrSfcItem(final Activity activity, final MenuController mc,
                                   final String url, final String title, final TeaserItem it,
                                   final boolean showNav) {
        final Item retval;
        if (it.isWebview()) {
            final Intent i = new Intent();
            i.putExtra("EXTRA_INTENT_TITLE", title);
            i.putExtra("EXTRA_INTENT_URL", url);
            i.putExtra("EXTRA_INTENT_SHOW_NAV", showNav);
            retval = createTopicItem(it, new WebViewAction(activity, mc, i), false);
        } else {
            final SfcItem result = new SfcItem(Item.EntryType.SFC, it.getId(), null);
            retval = result;
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // The click is recorded by entry id through the menu data manager first; a
                    // BankingException there is reported, and the browser is still opened
                    // afterwards.
                    try {
                        SFApplication.getInstance()
                                .getMenuDataManager().markClicked(result.getEntryId());
                    } catch (final BankingException e) {
                        errorHandler.handle(e.getError());
                    }
                    // The url is handed as an ACTION_VIEW intent to whatever activity the system
                    // resolves for it.
                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(browserIntent);
                }
            });
            applyTopicData(retval, it, false);
        }
        return retval;
    }

    @Override
    protected final Item createTopicItem(final TopicItem tItem, final Action action, final boolean dynamic) {
        // Wraps the action in an SFC item keyed by the topic id, then copies style, title, dynamic
        // flag and image or icon from the topic item.
        final SfcItem result = new SfcItem(Item.EntryType.SFC, tItem.getId(), null);
        result.setAction(action);
        applyTopicData(result, tItem, dynamic);
        return result;
    }

    @Override
    protected final void applyTopicData(final Item result, final TopicItem tItem, final boolean dynamic) {
        // Maps the service type to a style: TEASER gives TEASER, MENU gives MENU, and any other
        // type leaves the style null.
        final Item.Style menuStyle = tItem.getServiceType() == ChannelRequest.ChannelServiceType.MENU
                ? Item.Style.MENU : null;
        result.setStyle(tItem.getServiceType() == ChannelRequest.ChannelServiceType.TEASER
                ? Item.Style.TEASER : menuStyle);
        result.setTitle(tItem.getTitle());
        result.setDynamic(Boolean.valueOf(dynamic));
        // The whole image byte array is decoded into a bitmap, so a TeaserItem must carry non-null
        // image bytes.
        if (tItem instanceof TeaserItem) {
            final TeaserItem teaserItem = (TeaserItem) tItem;
            result.setImage(BitmapFactory.decodeByteArray(teaserItem.getImage(), 0, teaserItem.getImage().length));
        }
        // A MenuItem must carry a non-null icon id, which is unboxed here.
        if (tItem instanceof MenuItem) {
            final MenuItem menuItem = (MenuItem) tItem;
            result.setIconId(menuItem.getIconId().intValue());
        }
    }

    /**
     * Every topic item passed in is cast to TeaserItem, then dispatched on its type: WEBSITE,
     * EMAIL, FUNCTION, PHONE, SFP, or any other. The result can be null: an item of any other type
     * whose service type is not TEASER falls through every branch unchanged.
     */
    public final Item buildTopicItem(final Activity activity, final MenuController mc,
                                     final TopicItem tItem) {
        final TeaserItem it = ((TeaserItem) tItem);
        Item result = null;
        // For websites the content field is the url and the item's own webview flag picks the
        // in-app or external view.
        if (it.getType().equals(TopicItem.Type.WEBSITE)) {
            result = buildWebOrSfcItem(activity, mc, it.getContent(), it.getTitle(), it, false);
        } else if (it.getType().equals(TopicItem.Type.EMAIL)) {
            // The mail intent is built from the content field and wrapped in a chooser with no
            // title, so the user picks the mail app on each click.
            final SfcItem emailResult = new SfcItem(Item.EntryType.SFC, it.getId(), null);
            emailResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    final Intent mailIntent = MailIntentBuilder.build(it.getContent(), null, null, null);
                    final Intent maybeChooser = Intent.createChooser(mailIntent, null);
                    startActivity(maybeChooser);
                }
            });
            result = emailResult;
            applyTopicData(result, it, false);
        } else if (it.getType().equals(TopicItem.Type.FUNCTION)) {
            // FUNCTION content names a built-in screen. When its feature flag is off, or the name
            // is not recognised, the item falls back to a link built from the info field, not the
            // content. Example: content GIROGO with bankFlag false yields buildWebOrSfcItem with
            // it.getInfo().
            if (it.getContent().equals("PIGGYBANK")) {
                if (cbsFlagTwo) {
                    // Only a teaser with cbsFlagOne set gets the save-now variant; a menu-style
                    // piggy bank item always opens the plain piggy bank view.
                    if (it.getServiceType() == ChannelRequest.ChannelServiceType.TEASER) {
                        if (cbsFlagOne) {
                            result = createTopicItem(it, new PiggyBankSaveNowAction(activity, mc), false);
                        } else {
                            result = createTopicItem(it, new PiggyBankAction(activity, mc), false);
                        }
                    } else {
                        result = createTopicItem(it, new PiggyBankAction(activity, mc), false);
                    }
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("BANKING")) {
                result = createTopicItem(it, new BankingAction(activity, mc), false);
            } else if (it.getContent().equals("GIROGO")) {
                if (bankFlag) {
                    result = createTopicItem(it, new GirogoAction(activity, mc), false);
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("CONTACT")) {
                if (contentFlagFour) {
                    result = createTopicItem(it, new ContactAction(activity, mc), false);
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("STOCK_MARKET")) {
                if (h2hFlag && contentFlagThree) {
                    result = createTopicItem(it, new StockNewsAction(activity, mc), false);
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("ATM")) {
                // Repeats the check configureMenu uses for the ATM entry; a non-zero result or a
                // missing class both fall back to the info link.
                try {
                    if (ServiceAvailability
                            .check(getApplicationContext()) == 0) {
                        result = createTopicItem(it, new AtmAction(activity, mc), false);
                    } else {
                        result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                    }
                } catch (final NoClassDefFoundError e) {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("BRANCHES")) {
                // Branches need h2hFlag and a zero check result; every other outcome, including a
                // missing class, falls back to the info link.
                if (h2hFlag) {
                    try {
                        if (ServiceAvailability
                                .check(getApplicationContext()) == 0) {
                            result = createTopicItem(it, new BranchesAction(activity, mc), false);
                        } else {
                            result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                        }
                    } catch (final NoClassDefFoundError e) {
                        result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                    }
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else if (it.getContent().equals("MESSAGES")) {
                // MESSAGES is the only function item created with dynamic set to true.
                result = createTopicItem(it, new MessagesAction(activity, mc), true);
            } else if (it.getContent().equals("CARD_SERVICE")) {
                result = createTopicItem(it, new EmergencyCallAction(activity, mc), false);
            } else if (it.getContent().equals("GEOBLOCKING")) {
                if (branchFlag) {
                    result = createTopicItem(it, new GeoBlockingAction(activity, mc), false);
                } else {
                    result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                }
            } else {
                result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
            }
        } else if (it.getType().equals(TopicItem.Type.PHONE)) {
            // A single phone entry, built from content as number and info as description, travels
            // as a serialized list under type DYNAMIC, unlike the EMERGENCY type used by
            // EmergencyCallAction.
            final Intent i = new Intent();
            final List<PhoneNumber> phoneDataList = new LinkedList<PhoneNumber>();
            final PhoneNumber phoneData = new PhoneNumber();
            phoneData.number = it.getContent();
            phoneData.info = it.getInfo();
            phoneDataList.add(phoneData);
            i.putExtra("INTENT_KEY_TYPE", "DYNAMIC");
            i.putExtra("INTENT_KEY_TITLE", it.getTitle());
            i.putExtra("INTENT_TYPE_PHONE_DATA",
                    (Serializable) phoneDataList);
            result = createTopicItem(it, new PhoneNumbersAction(activity, mc, i), false);
        } else if (it.getType().equals(TopicItem.Type.SFP)) {
            // Without contentLookup the item falls back to the info link. A page lookup needs both
            // the category id and the page id to be positive; otherwise the navigation node for
            // the nav id is looked up instead.
            if (contentLookup != null) {
                if ((it.getSfpCategoryId() > 0) && (it.getSfpPageId() > 0)) {
                    if (contentLookup.hasPage(activity, it.getSfpNavId(),
                            it.getSfpCategoryId(), it.getSfpPageId())) {
                        final ContentItem detail = (ContentItem) contentLookup.getPage(
                                activity, it.getSfpNavId(), it.getSfpCategoryId(),
                                it.getSfpPageId());
                        if (detail != null) {
                            // A DEFAULT page opens ContentDetailActivity with the three ids as
                            // extras; a URL page becomes a link using the page's own url, title
                            // and navigation setting; any other type falls back to the info link.
                            if (detail.type.equals("DEFAULT")) {
                                final Intent i = new Intent();
                                i.putExtra("ContentDetailActivity.navigationId", it.getSfpNavId());
                                i.putExtra("ContentDetailActivity.sectionId", it.getSfpCategoryId());
                                i.putExtra("pageId", it.getSfpPageId());
                                result = createTopicItem(it, new ContentDetailAction(activity, mc, i), false);
                            } else if (detail.type.equals("URL")) {
                                // setWebview changes the passed topic item itself, and
                                // buildWebOrSfcItem then reads that flag to choose web view or
                                // browser.
                                it.setWebview(detail.webview);
                                result = buildWebOrSfcItem(activity, mc, detail.url, detail.title, it,
                                        Boolean.valueOf(detail.showNavigation).booleanValue());
                            } else {
                                result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                            }
                        } else {
                            result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                        }
                    } else {
                        result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                    }
                } else {
                    if (contentLookup.hasNavigation(activity, it.getSfpNavId())) {
                        final NavigationNode linkDetail = (NavigationNode) contentLookup.getNavigation(activity, it.getSfpNavId());
                        if (linkDetail != null) {
                            // Only a URL-type navigation node yields its own link, and its
                            // showNavigation value must be non-null to unbox; any other type, a
                            // missing node or an unknown nav id falls back to the info link.
                            if (linkDetail.type.equals("URL")) {
                                it.setWebview(linkDetail.webview);
                                result = buildWebOrSfcItem(activity, mc, linkDetail.url, linkDetail.title, it,
                                        linkDetail.showNavigation.booleanValue());
                            } else {
                                result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                            }
                        } else {
                            result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                        }
                    } else {
                        result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
                    }
                }
            } else {
                result = buildWebOrSfcItem(activity, mc, it.getInfo(), it.getTitle(), it, false);
            }
        } else {
            // Only teaser-type items get a result here: position 1 repeats the first teaser slot
            // logic from configureMenu without the topicFlag branch, and every other position
            // yields the feedback teaser.
            if (it.getServiceType() == ChannelRequest.ChannelServiceType.TEASER) {
                if (it.getPosition().shortValue() == 1) {
                    if (beraterFlag) {
                        try {
                            // If the listener throws BankingException, the error is reported and
                            // the changelog teaser is used instead.
                            result = advisorDataListener.createTeaserItem(activity, mc);
                        } catch (final BankingException e) {
                            errorHandler.handle(e.getError());
                            result = addTeaser(R.drawable.slmenu_info, R.string.versionsinfo,
                                    new ChangelogAction(activity, mc));
                        }
                    } else if (cbsFlagTwo) {
                        // Same choice as in configureMenu: cbsFlagOne selects the save-now teaser,
                        // otherwise the plain piggy bank teaser.
                        if (cbsFlagOne) {
                            result = addTeaser(R.drawable.slmenu_piggy_savenow,
                                    R.string.piggybank_savenow,
                                    new PiggyBankSaveNowAction(activity, mc));
                        } else {
                            result = addTeaser(R.drawable.slmenu_piggy,
                                    R.string.slidemenu_item_sparschwein,
                                    new PiggyBankAction(activity, mc));
                        }
                    } else {
                        result = addTeaser(R.drawable.slmenu_info, R.string.versionsinfo,
                                new ChangelogAction(activity, mc));
                    }
                } else {
                    result = addTeaser(R.drawable.slmenu_feedback, R.string.feedback,
                            new FeedbackAction(activity, mc));
                }
            }
        }
        return result;
    }

    // Nested Classes

    final class BankingAction extends Action {
        /**
         * Each nested action binds a menu entry to a target activity class, and some also to an
         * Intent with launch extras, through the Action constructor.
         */
        public BankingAction(final Activity activity, final MenuController mc) {
            super(activity, mc, BankingActivity.class);
        }
    }

    final class FeedbackAction extends Action {
        public FeedbackAction(final Activity activity, final MenuController mc) {
            super(activity, mc, FeedbackSupport.class);
        }
    }

    final class ChangelogAction extends Action {
        public ChangelogAction(final Activity activity, final MenuController mc) {
            // Opens the changelog with the hidehomebutton extra set to false.
            super(activity, mc, Changelog.class, new Intent().putExtra("hidehomebutton", false));
        }
    }

    final class PiggyBankSaveNowAction extends Action {
        public PiggyBankSaveNowAction(final Activity activity, final MenuController mc) {
            // Asks PiggyBankActivity for view 15, where PiggyBankAction asks for view 6.
            super(activity, mc, PiggyBankActivity.class, new Intent().putExtra("INTENT_CALL_VIEW_ID", 15));
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            // Matches only while PiggyBankActivity reports the fifteen view active, the exact
            // opposite of PiggyBankAction's test, so at most one of the two piggy bank actions
            // matches the same open screen.
            return activityHelper.getClass() == theClass && PiggyBankActivity.isFifteenViewActive();
        }
    }

    final class PiggyBankAction extends Action {
        public PiggyBankAction(final Activity activity, final MenuController mc) {
            super(activity, mc, PiggyBankActivity.class, new Intent().putExtra("INTENT_CALL_VIEW_ID", 6));
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            return activityHelper.getClass() == theClass && !PiggyBankActivity.isFifteenViewActive();
        }
    }

    final class GirogoAction extends Action {
        public GirogoAction(final Activity activity, final MenuController mc) {
            // Starts GirogoActivity with INTENT_NEXT_VIEW set to 1.
            super(activity, mc, GirogoActivity.class, new Intent().putExtra("INTENT_NEXT_VIEW", 1));
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            return activityHelper.getClass() == theClass;
        }
    }

    final class StockNewsAction extends Action {
        public StockNewsAction(final Activity activity, final MenuController mc) {
            // The url configuration is read from a new SectionLoader when the action is
            // constructed, that is while the menu is built, not at click time.
            super(activity, mc, StockNewsActivity.class, new Intent().putExtra("urlConfig", new SectionLoader(SFApplication.getContext()).getUrlConfig()));
        }
    }

    final class AtmAction extends Action {
        public AtmAction(final Activity activity, final MenuController mc) {
            // AtmAction and BranchesAction open the same MapActivityV2 and differ only in the
            // filialen extra; matchesActivity tells the two modes apart through
            // MapActivityV2.isFilialenEnabled.
            super(activity, mc, MapActivityV2.class, new Intent().putExtra("filialen", false));
        }

        @Override
        public final void onClick(final View v) {
            // Calls startTargetActivity directly in place of the inherited click handling.
            startTargetActivity();
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            return activityHelper.getClass() == theClass && !MapActivityV2.isFilialenEnabled();
        }
    }

    final class BranchesAction extends Action {
        public BranchesAction(final Activity activity, final MenuController mc) {
            super(activity, mc, MapActivityV2.class, new Intent().putExtra("filialen", true));
        }

        @Override
        public final void onClick(final View v) {
            // Same direct start as AtmAction.onClick.
            startTargetActivity();
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            return activityHelper.getClass() == theClass && MapActivityV2.isFilialenEnabled();
        }
    }

    final class MessagesAction extends Action {
        public MessagesAction(final Activity activity, final MenuController mc) {
            super(activity, mc, MessageList.class);
        }
    }

    final class EmergencyCallAction extends Action {
        public EmergencyCallAction(final Activity activity, final MenuController mc) {
            super(activity, mc, PhoneNumbersActivity.class, new Intent()
                    .putExtra("INTENT_KEY_TYPE",
                            "EMERGENCY"));
        }

        @Override
        public final boolean matchesActivity(final Class<?> theClass) {
            // An open phone number screen matches only when its phoneType is EMERGENCY, so one
            // opened with another type is not treated as this entry.
            return activityHelper.getClass() == theClass && ((PhoneNumbersActivity) activityHelper).phoneType.
                    equals("EMERGENCY");
        }
    }

    final class GeoBlockingAction extends Action {
        public GeoBlockingAction(final Activity activity, final MenuController mc) {
            super(activity, mc, GeoBlockingActivity.class);
        }
    }

    final class ProductContentAction extends Action {
        public ProductContentAction(final Activity activity, final MenuController mc) {
            super(activity, mc, ProductContentList.class);
        }
    }

    final class RegionalContentAction extends Action {
        public RegionalContentAction(final Activity activity, final MenuController mc) {
            super(activity, mc, RegionalContentList.class);
        }
    }

    final class ContactAction extends Action {
        public ContactAction(final Activity activity, final MenuController mc) {
            super(activity, mc, ContactMenuActivity.class);
        }
    }

    final class SettingsAction extends Action {
        public SettingsAction(final Activity activity, final MenuController mc) {
            super(activity, mc, EinstellungenActivity.class);
        }
    }

    final class ExitAction extends Action {
        public ExitAction(final Activity activity, final MenuController mc) {
            // Passes no target activity class, unlike every other nested action here.
            super(activity, mc, null);
        }
    }

    final class PhoneNumbersAction extends Action {
        public PhoneNumbersAction(final Activity activity, final MenuController mc, final Intent intent) {
            // The intent comes from buildTopicItem's PHONE branch and carries the single phone
            // entry, its title and type DYNAMIC.
            super(activity, mc, PhoneNumbersActivity.class, intent);
        }
    }

    final class TransferChooserAction extends Action {
        public TransferChooserAction(final Activity activity, final MenuController mc) {
            super(activity, mc, TransferChooserActivity.class);
        }
    }

    final class ContentDetailAction extends Action {
        public ContentDetailAction(final Activity activity, final MenuController mc, final Intent intent) {
            // The intent comes from buildTopicItem's SFP branch and carries the navigation,
            // section and page ids.
            super(activity, mc, ContentDetailActivity.class, intent);
        }
    }

    final class WebViewAction extends Action {
        public WebViewAction(final Activity activity, final MenuController mc, final Intent intent) {
            // The intent comes from buildWebOrSfcItem and carries the title, url and
            // show-navigation extras.
            super(activity, mc, WebViewActivity.class, intent);
        }
    }
}
