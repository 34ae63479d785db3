/*
 * Shows a giro account's turnovers as up to three list sections (earmarked, new, previous) and
 * builds the account's quick action bar. loadData wires up the controller, the turnover provider
 * and the navigator; the controller then calls back through the Host methods here for counts,
 * sections and selections. buildSections asks the provider for each category, keeps the categories
 * it added in notifyTypes, and setSections copies them into the base list before updateList. Quick
 * action items depend on bank and account checks. The click2credit offer loads asynchronously; its
 * subscription lives in disposables until onDestroy.
 */
package com.jaldavik.mobile.android.banking.giroturnover;

import android.os.Bundle;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditActionBarItem;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditRepositoryImpl;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditUrlProvider;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.AccountArguments;
import sf.AccountRestrictions;
import sf.BackgroundScheduler;
import sf.Click2CreditLoader;
import sf.Click2CreditMapper;
import sf.DisposableBag;
import sf.Drawables;
import sf.EarmarkedTurnoverSection;
import sf.ExternalLinks;
import sf.NewTurnoverSection;
import sf.PushTanMigration;
import com.jaldavik.smob.android.R;
import sf.Turnover;
import sf.TurnoverController;
import sf.TurnoverNavigator;
import sf.TurnoverProvider;
import sf.TurnoverSection;
import sf.TurnoverStore;
import sf.UiScheduler;
import sf.UpdateTimeFormatter;

public class GiroTurnoverListFragment extends AccountContentListFragment implements TurnoverController.Host {
    /**
     * Holds the click2credit load subscriptions; it is created with the fragment and disposed in
     * onDestroy.
     */
    private final DisposableBag disposables;

    public GiroTurnoverListFragment() {
        this.disposables = new DisposableBag();
    }

    // Joined to AccountContentListFragment: the list's controller, its turnovers, where its quick
    // actions lead, the sections' categories and the selected turnover; the base's hooks.
    private TurnoverController converter;
    private TurnoverProvider turnoverProvider;
    private TurnoverNavigator navigator;
    /**
     * Categories of the sections from the last buildSections, in display order; setSections copies
     * them into the base list.
     */
    private List<Turnover.Category> notifyTypes = new ArrayList<>();
    /**
     * Both selection fields stay -1 until a turnover or turnover action is selected.
     */
    private long selectedId = -1L;
    private int selectedCount = -1;

    @Override
    protected void loadData() {
        // The other Host methods read turnoverProvider and navigator, so loadData must have run
        // before they are called.
        createController();
        this.turnoverProvider = new TurnoverProvider(this.callbacks);
        this.navigator = new TurnoverNavigator(this.host);
    }

    @Override
    protected void reloadData() {
        // Rebuilding is left to the controller, which calls back into the Host methods such as
        // buildSections.
        this.converter.refresh();
    }

    @Override
    public int getFilterCount() {
        // The filter count is the total across all categories for this account, not only the
        // visible sections.
        return getTurnoverCount();
    }

    @Override
    protected List<QuickActionBarItem> createQuickActionItems() {
        return createQuickActionBarItems();
    }

    @Override
    public boolean canShowEmptyState() {
        return true;
    }

    private void setSections(List<TurnoverSection> sections) {
        // A copy is used so that items does not share the list object held in notifyTypes.
        this.items = new ArrayList<>(this.notifyTypes);
        updateList(sections);
    }

    public static GiroTurnoverListFragment newInstance(long l) {
        GiroTurnoverListFragment giroTurnoverListFragment = new GiroTurnoverListFragment();
        Bundle bundle = new Bundle();
        // The key comes from the string table, and the caller's account id is stored under it in
        // the arguments bundle.
        bundle.putLong(StringTable.get(9770), l);
        giroTurnoverListFragment.setArguments(bundle);
        return giroTurnoverListFragment;
    }

    @Override
    public boolean hasNewTurnovers() {
        // Only the GIRO_NEW count matters here; earmarked and previous turnovers do not count as
        // new.
        return this.turnoverProvider.count(this.account.getId(), Turnover.Category.GIRO_NEW) > 0;
    }

    @Override
    public void createController() {
        this.converter = new TurnoverController(this);
    }

    @Override
    public List<QuickActionBarItem> createQuickActionBarItems() {
        // The account id is read once, and the click listeners below use that captured value.
        long l = AccountArguments.getAccountId(this);
        ArrayList<QuickActionBarItem> arrayList = new ArrayList<QuickActionBarItem>();
        // Push TAN migration takes precedence: when it is available, the transfer item is not
        // added, so at most one of these two items appears.
        if (PushTanMigration.isAvailable(this.account.getBank())) {
            QuickActionBarItem quickActionBarItem = new QuickActionBarItem(this.getActivity(), -2, this.getString(R.string.quick_action_bar_sms2push), Drawables.get(this.getActivity(), R.drawable.ic_quick_actionbar_pushtan_migration));
            quickActionBarItem.setOnClickListener(view -> {
                String url = PushTanMigration.getUrl(this.account.getBank().getBankCode());
                this.navigator.openPushTanMigration(url, this.account.getBank());
            });
            arrayList.add(quickActionBarItem);
        } else if (this.account.supportsTransaction("CCS") && !AccountRestrictions.isRestricted(this.account)) {
            QuickActionBarItem quickActionBarItem = new QuickActionBarItem(this.getActivity(), -2, this.getString(R.string.quick_action_bar_transfer), Drawables.get(this.getActivity(), R.drawable.icon_ueberweisen));
            quickActionBarItem.setOnClickListener(view -> {
                this.navigator.openTransfer(l);
                TrackingUtils.track(TrackingEvent.FS_UEBERWEISUNG_OEFFNEN);
            });
            arrayList.add(quickActionBarItem);
        }
        // Rebooking needs the configuration flag, both CUB and CUM, and an unrestricted account.
        if (BankingApplication.getInstance().getConfiguration().isRebookingEnabled() && this.account.supportsTransaction("CUB") && this.account.supportsTransaction("CUM") && !AccountRestrictions.isRestricted(this.account)) {
            QuickActionBarItem quickActionBarItem = new QuickActionBarItem(this.getActivity(), -2, this.getString(R.string.quick_action_bar_rebook), Drawables.get(this.getActivity(), R.drawable.icon_umbuchen));
            quickActionBarItem.setOnClickListener(view -> {
                this.navigator.openRebooking(l);
                TrackingUtils.track(TrackingEvent.FS_UEBERTRAG_OEFFNEN);
            });
            arrayList.add(quickActionBarItem);
        }
        // Because && binds tighter than ||, the rebooking part is one grouped term, and any single
        // one of the transaction codes adds the banking item. Unlike the two items above, this
        // check ignores AccountRestrictions.
        if (this.account.supportsTransaction("CCS") || BankingApplication.getInstance().getConfiguration().isRebookingEnabled() && this.account.supportsTransaction("CUB") && this.account.supportsTransaction("CUM") || this.account.supportsTransaction("CSE") || this.account.supportsTransaction("CDE") || this.account.supportsTransaction("CSB") || this.account.supportsTransaction("CDB")) {
            QuickActionBarItem quickActionBarItem = new QuickActionBarItem(this.getActivity(), -2, this.getString(R.string.quick_action_bar_banking), Drawables.get(this.getActivity(), R.drawable.icon_banking));
            quickActionBarItem.setOnClickListener(view -> {
                this.navigator.openBanking(l);
                TrackingUtils.track(TrackingEvent.FS_BANKING_OEFFNEN);
            });
            arrayList.add(quickActionBarItem);
        }
        // The item is added before its offer is loaded, and the listener reads getResult only at
        // click time, so it uses whatever result loadClick2Credit has stored by then.
        final Click2CreditActionBarItem click2CreditItem = new Click2CreditActionBarItem(this.getContext(), -1);
        arrayList.add(click2CreditItem);
        click2CreditItem.setOnClickListener(view -> {
            TrackingUtils.track(TrackingEvent.FS_CLICK2CREDIT_OEFFNEN);
            String url = Click2CreditUrlProvider.getClick2CreditUrl(click2CreditItem.getResult(), false);
            ExternalLinks.open(this.requireContext(), url);
        });
        // A new load starts every time the quick action items are created.
        this.loadClick2Credit(click2CreditItem);
        // The account info item is added unconditionally and always comes last. Final order: push
        // TAN or transfer, rebook, banking, click2credit, info.
        QuickActionBarItem quickActionBarItem = new QuickActionBarItem(this.getActivity(), -1, this.getString(R.string.quick_action_bar_info), Drawables.get(this.getActivity(), R.drawable.icon_kontoinfo));
        quickActionBarItem.setOnClickListener(view -> {
            this.navigator.openAccountInfo(l);
            TrackingUtils.track(TrackingEvent.FS_KONTODETAILS_OEFFNEN);
        });
        arrayList.add(quickActionBarItem);
        return arrayList;
    }

    // Loads the click2credit offer in the background and updates the quick action bar item with the result.
    private void loadClick2Credit(final Click2CreditActionBarItem click2CreditItem) {
        // Loading runs on the background scheduler and delivers on the UI scheduler, so setResult
        // and the navigator refresh run on the UI thread. The disposable is kept so onDestroy can
        // cancel it.
        this.disposables.add(new Click2CreditLoader(this.account, new Click2CreditRepositoryImpl(), new Click2CreditMapper()).load().runOn(BackgroundScheduler.get()).deliverOn(UiScheduler.get()).subscribe(result -> {
            click2CreditItem.setResult(result);
            this.navigator.forFragment(this).refresh();
        }));
    }

    @Override
    public void buildSections() {
        // notifyTypes is replaced on each build so it lists exactly the sections created this
        // time.
        this.notifyTypes = new ArrayList<>();
        final ArrayList<TurnoverSection> list = new ArrayList<TurnoverSection>();
        List<Turnover> earmarked = this.turnoverProvider.getTurnovers(this.account.getId(), Turnover.Category.GIRO_EARMARKED);
        if (!earmarked.isEmpty()) {
            list.add(this.createEarmarkedSection(earmarked));
            this.notifyTypes.add(Turnover.Category.GIRO_EARMARKED);
        }
        // The new section is always added, even when empty, and its title then says there are no
        // new turnovers. For example, with no earmarked, 3 new and 5 previous turnovers, the
        // sections are [new, previous] and notifyTypes is [GIRO_NEW, GIRO_PREVIOUS].
        list.add(this.createNewSection(this.turnoverProvider.getTurnovers(this.account.getId(), Turnover.Category.GIRO_NEW)));
        this.notifyTypes.add(Turnover.Category.GIRO_NEW);
        final List<Turnover> previous = this.turnoverProvider.getTurnovers(this.account.getId(), Turnover.Category.GIRO_PREVIOUS);
        if (!previous.isEmpty()) {
            list.add(this.createPreviousSection(previous));
            this.notifyTypes.add(Turnover.Category.GIRO_PREVIOUS);
        }
        this.setSections(list);
    }

    @Override
    public int getTurnoverCount() {
        return this.turnoverProvider.countAll(this.account.getId());
    }

    private EarmarkedTurnoverSection createEarmarkedSection(final List<Turnover> list) {
        // The title uses the provider's count, not the list size: a count of 1 picks the singular
        // string, and any other count is formatted into the plural string.
        final int count = this.turnoverProvider.count(this.account.getId(), Turnover.Category.GIRO_EARMARKED);
        String s;
        if (count == 1) {
            s = this.getString(R.string.section_earmarked_turnover);
        } else {
            s = this.getString(R.string.section_earmarked_turnovers, Integer.valueOf(count));
        }
        String subtitle;
        // The subtitle falls back to an empty string when the account, its status or the earmarked
        // amount is null.
        if (this.account != null && this.account.getAccountStatus() != null && this.account.getAccountStatus().earmarkedAmount != null) {
            subtitle = this.account.getAccountStatus().earmarkedAmount.toDisplayString();
        } else {
            subtitle = "";
        }
        // The stored expand state defaults to false for earmarked, while the new and previous
        // sections default to true.
        return new EarmarkedTurnoverSection(s, subtitle, true, this.turnoverProvider.getExpandState(this.account.getId(), Turnover.Category.GIRO_EARMARKED, false), list, count);
    }

    private NewTurnoverSection createNewSection(final List<Turnover> list) {
        final int count = this.turnoverProvider.count(this.account.getId(), Turnover.Category.GIRO_NEW);
        String string;
        // 0 gives the "no new" title, 1 the singular title, and any other count, e.g. 4, the
        // plural title with 4 filled in.
        if (count == 0) {
            string = this.getString(R.string.section_no_new_turnovers);
        } else if (count != 1) {
            string = this.getString(R.string.section_new_turnovers, Integer.valueOf(count));
        } else {
            string = this.getString(R.string.section_new_turnover);
        }
        // The subtitle is the formatted last update time of the account.
        return new NewTurnoverSection(string, UpdateTimeFormatter.format(this.account.getLastUpdate()), false, this.turnoverProvider.getExpandState(this.account.getId(), Turnover.Category.GIRO_NEW, true), list, count);
    }

    private TurnoverSection createPreviousSection(final List<Turnover> list) {
        final int count = this.turnoverProvider.count(this.account.getId(), Turnover.Category.GIRO_PREVIOUS);
        // Unlike the other sections, this title does not include the count; the count is passed to
        // the section separately.
        return new TurnoverSection(this.getString(R.string.section_old_turnovers), false, this.turnoverProvider.getExpandState(this.account.getId(), Turnover.Category.GIRO_PREVIOUS, true), list, count);
    }

    @Override
    public void onTurnoverSelected(final long selectedId, final int selectedCount) {
        // The selection is recorded and shown only if the store has this turnover for this
        // account; otherwise the earlier selection stays.
        if (TurnoverStore.getInstance().find(this.account.getId(), selectedId) != null) {
            this.selectedId = selectedId;
            this.selectedCount = selectedCount;
            this.turnoverProvider.showTurnover(selectedId, this.account.getId());
        }
    }

    @Override
    public void onTurnoverActionSelected(final long selectedId, final int selectedCount) {
        // The selection is recorded without a store lookup, and the action is handled for the
        // account id returned by getAccountId.
        this.selectedId = selectedId;
        this.selectedCount = selectedCount;
        this.turnoverProvider.handleTurnoverAction(selectedId, this.getAccountId());
    }

    @Override
    public long getAccountId() {
        return this.account.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy stops pending click2credit results from reaching the
        // item and navigator of a destroyed fragment.
        this.disposables.dispose();
    }

    @Override
    public boolean isGiroTurnoverList() {
        return true;
    }
}
