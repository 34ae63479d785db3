/*
 * A master-detail view model that builds the content list from two content responses held by
 * SFPContentBase and tracks which item the detail pane shows. loadListItems walks the navigation
 * response's items. An item whose type matches a string-table entry becomes one top-section row
 * with a page teaser. Any other item becomes a header row followed by the pages of the matching
 * entry in the sections response, which flattenItems turns into sub-section and page rows.
 * handleInitialListSelection then picks the first selectable row, and selectItem publishes
 * selections through masterSelectionChanged.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseViewModel;
import com.jaldavik.mobile.android.base.rx.RxThreadStrategy;
import com.jaldavik.mobile.android.sfpcontent.SFPContentBase;
import com.jaldavik.mobile.android.sfpcontent.SfpListSectionHeader;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;
import com.jaldavik.mobile.android.sfpcontent.response.ContentResponse;
import com.jaldavik.mobile.android.sfpcontent.response.Navigation;
import com.jaldavik.mobile.android.sfpcontent.response.NavigationItem;
import com.jaldavik.mobile.android.sfpcontent.response.SectionData;
import com.jaldavik.mobile.android.sfpcontent.response.TeaserPage;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * It is {@link RxThreadStrategy} bound
 */
public class SfpContentViewModel extends MasterDetailBaseViewModel<SfpContentItem> {
    /**
     * Supplies both content responses that loadListItems reads: one with navigation and one with
     * sections.
     */
    private SFPContentBase sfpContentBase;
    /**
     * When true, selectItem publishes a selection again even if the same position is already
     * selected in two-pane mode; each publish resets it to false.
     */
    public boolean reselectable;
    private HbciTransactionTaskUiHelperImpl hbciUiHelper;
    private Callback callback;

    public SfpContentViewModel(RxThreadStrategy threadStrategy, SFPContentBase sfpContentBase) {
        super(threadStrategy);
        this.sfpContentBase = sfpContentBase;
    }

    public void setHbciUiHelper(HbciTransactionTaskUiHelperImpl hbciUiHelper) {
        this.hbciUiHelper = hbciUiHelper;
    }

    public HbciTransactionTaskUiHelperImpl getHbciUiHelper() {
        return hbciUiHelper;
    }

    /**
     * The callback reaches the HBCI helper only if the helper is already set, because
     * setHbciUiHelper does not forward an earlier callback, so set the helper before the callback.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (hbciUiHelper != null) {
            hbciUiHelper.setHbciCallbackForAndroidViewModel(callback);
        }
    }

    @Override
    public void handleInitialListSelection(List<SfpContentItem> content) {
        // Runs only while nothing has been published yet, the content is non-null and a callback
        // exists. Example: rows [header, page, page], where the header is not selectable, store
        // position 1. In two-pane mode the first page opens; in one pane only the position is
        // recorded.
        if (masterSelectionChanged.getValue() == null && content != null && callback != null) {
            int position = 0;
            for (SfpContentItem item : content) {
                if (item.isSelectable()) {
                    currentMasterPosition = position;

                    if (isTwoPane) {
                        callback.openWebViewInitial(item, position);
                    }
                    return;
                }
                position++;
            }

            // Reached only when no row is selectable, and this happens in both pane modes.
            callback.showEmptyDetailFragmentInitial();
        }
    }

    @Override
    protected Single<List<SfpContentItem>> loadListItems() {
        // fromCallable defers the work until subscription. A null response or null navigation
        // yields an empty list instead of an error.
        return Single.fromCallable(() -> {
            List<SfpContentItem> itemsToShow = new ArrayList<>();
            ContentResponse contentResponse = sfpContentBase.getContentResponseWithNavigation();
            if (contentResponse == null || contentResponse.getNavigation() == null) {
                return itemsToShow;
            }

            Iterable<NavigationItem> navigationItems = contentResponse.getNavigation().getItems();
            // Holds the collection's lock for the whole iteration, so code that synchronizes on
            // the same collection cannot interleave with this loop.
            synchronized (navigationItems) {
                for (final NavigationItem navItem : navigationItems) {
                    if (StringTable.get(8994).equals(navItem.getType())) {
                        // top level item
                        final SfpContentItem.Type type = SfpContentItem.Type.TOP_SECTION;
                        final String title = navItem.getLabel();
                        final long navId = navItem.getNavId();
                        final String navUrl = navItem.getUrl();
                        final boolean isWebView = navItem.isWebView();
                        final String uuid = navItem.getUuid();
                        final long lastUpdateSeconds = navItem.getLastUpdateSeconds();
                        final boolean isMarkAsNew = navItem.isMarkAsNew();
                        // A top-level row has no headline, subheadline or teaser, and its page and
                        // category ids are 0; only the navigation fields from the item are
                        // carried.
                        SfpPageTeaser sfpPageTeaser = new SfpPageTeaser(null, null, false, 0, 0, navId, navUrl, isWebView, uuid, lastUpdateSeconds, isMarkAsNew);
                        itemsToShow.add(new SfpContentItem(type, title, sfpPageTeaser));
                    } else {
                        // second level item
                        final List<SectionData> secondLevelItemSections = new ArrayList<>();
                        // Looks up this item's pages in the second response. If that response has
                        // no navigation, an empty list is used and only the header row is added.
                        Navigation navigationWithSections = sfpContentBase.getContentResponseWithSections().getNavigation();
                        Iterable<NavigationItem> navigationItemsWithPages = navigationWithSections != null
                                ? navigationWithSections.getItems()
                                : new ArrayList<>();

                        final SfpContentItem.Type type = SfpContentItem.Type.TOP_SECTION;
                        final String title = navItem.getLabel();
                        // The header row has no teaser but is still typed TOP_SECTION.
                        itemsToShow.add(new SfpContentItem(type, title));

                        // find items by nav id
                        for (final NavigationItem navItemWithPages : navigationItemsWithPages) {

                            // A null navId becomes -1 so that the comparison with the outer item's
                            // id can run. Because of the break, only the first matching entry
                            // contributes sections.
                            int navId = navItemWithPages.getNavId() != null
                                    ? navItemWithPages.getNavId()
                                    : -1;

                            if (navItem.getNavId() == navId) {
                                secondLevelItemSections.addAll(navItemWithPages.getSections());
                                break;
                            }
                        }

                        // Passing the outer item's navId makes each page teaser record which
                        // top-level entry it belongs to.
                        itemsToShow.addAll(flattenItems(secondLevelItemSections, navItem.getNavId()));
                    }
                }
            }

            return itemsToShow;
        });
    }

    /**
     * A null list gives an empty result. A section whose hasPages is false is skipped with no
     * header. Example: section A with two pages and section B without pages give [SUB_SECTION A,
     * PAGE, PAGE].
     */
    private List<SfpContentItem> flattenItems(List<SectionData> sections, long topNavId) {
        final List<SfpContentItem> itemsToShow = new ArrayList<>();
        if (sections != null) {
            for (final SectionData sectionData : sections) {
                if (sectionData.hasPages()) {
                    final SfpListSectionHeader sfpListSectionHeader = new SfpListSectionHeader(sectionData.getTitle());
                    itemsToShow.add(new SfpContentItem(SfpContentItem.Type.SUB_SECTION, sfpListSectionHeader.getTitle()));

                    if (sectionData.getPages() != null) {
                        for (final TeaserPage teaserPage : sectionData.getPages()) {
                            // Each page teaser combines page fields with its section's category id
                            // and the top-level navId.
                            SfpPageTeaser sfpPageTeaser = new SfpPageTeaser(
                                    teaserPage.getTeaserHeadline(),
                                    teaserPage.getTeaserSubheadline(),
                                    teaserPage.hasTeaser(),
                                    teaserPage.getPageId(),
                                    sectionData.getCategoryId(),
                                    topNavId,
                                    teaserPage.getUrl(),
                                    teaserPage.isWebView(),
                                    teaserPage.getUuid(),
                                    teaserPage.getLastUpdateSeconds(),
                                    teaserPage.isMarkAsNew());

                            itemsToShow.add(new SfpContentItem(SfpContentItem.Type.PAGE, sfpPageTeaser.getTitle(), sfpPageTeaser));
                        }
                    }
                }
            }
        }

        return itemsToShow;
    }

    @Override
    public void selectItem(SfpContentItem selectedSfpContentItem, int position, boolean userAction) {
        // The user flag and position are stored on every call. The selection is published only
        // when the view is not two-pane, nothing was published before, the position differs, or
        // reselectable is set. Example: in two-pane mode with position 3 published, selecting 3
        // again publishes nothing, but handleTitle still runs.
        isUserSelected = userAction;
        currentMasterPosition = position;

        if (!isTwoPane
                || masterSelectionChanged.getValue() == null
                || masterSelectionChanged.getValue().second != position
                || reselectable) {
            // Drops the detail entries of the previous selection before the new one is published.
            detailStack.clear();
            reselectable = false;
            masterSelectionChanged.setValue(new Pair<>(selectedSfpContentItem, position));
        }
        handleTitle();
    }

    // These callbacks are used to let the view show hbci dialogs
    public interface Callback extends HbciCallback {

        /**
         * Called by handleInitialListSelection when no row is selectable.
         */
        void showEmptyDetailFragmentInitial();

        /**
         * Called only in two-pane mode, with the first selectable row and its index in the list.
         */
        void openWebViewInitial(SfpContentItem item, int position);

        /**
         * Narrows the inherited getActivity to a non-null BaseFragmentActivity.
         */
        @NonNull
        @Override
        BaseFragmentActivity getActivity();
    }
}
