/*
 * Builds the credit-turnover list for one account from data supplied by the inherited callbacks.
 * loadData fetches the new and previous turnovers and wraps them in up to two sections. It records
 * each section's category in sectionTypes in the same order, and updateList copies those
 * categories into items before the base class renders the sections. reloadData creates the
 * controller lazily and then refreshes it. The quick-action bar gets an optional push-TAN
 * migration button and an account-info button, and taps on entries record the selection before
 * handing off to the callbacks.
 */
package com.jaldavik.mobile.android.banking.creditturnover;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.AccountArguments;
import sf.AmountFormatter;
import sf.CreditTurnoverController;
import sf.Drawables;
import sf.InstituteRepository;
import sf.ListSection;
import sf.PushTanMigration;
import com.jaldavik.smob.android.R;
import sf.SummaryListSection;
import sf.Turnover;
import sf.TurnoverSection;

public class CreditTurnoverListFragment extends AccountContentListFragment implements CreditTurnoverController.Callback {

    // Joined to AccountContentListFragment: the list's controller, its sections' categories and
    // the selected entry; the base's hooks.
    private CreditTurnoverController controller;
    /**
     * Position i holds the category of section i in the last list built by loadData; it is
     * replaced with a new list on every load.
     */
    private List<Turnover.Category> sectionTypes = new ArrayList<>();
    /**
     * -1 here and in selectedPosition means no entry has been selected yet; both are set together
     * by openDetails and selectEntry.
     */
    private long selectedChildId = -1L;
    private int selectedPosition = -1;

    @Override
    protected void reloadData() {
        // reloadData may run before createController has been called, so the controller is built
        // on demand; without this check, controller.refresh() would fail on null.
        if (controller == null) {
            createController();
        }
        controller.refresh();
    }

    @Override
    public int getFilterCount() {
        // No filter narrows this list, so the filter count is simply the account's total count.
        return getTotalCount();
    }

    @Override
    public boolean canShowEmptyState() {
        return true;
    }

    @Override
    protected void updateList(List<? extends TurnoverSection> sections) {
        // Items are rebuilt as a copy of sectionTypes before the base class draws the sections, so
        // the category at each index matches the section at that index.
        items = new ArrayList<>(sectionTypes);
        super.updateList(sections);
    }

    /**
     * @param accountId Die AccountId
     * @return Das fertige Fragment
     */
    public static CreditTurnoverListFragment newInstance(final long accountId) {
        final CreditTurnoverListFragment fragment = new CreditTurnoverListFragment();
        final Bundle args = new Bundle();
        // The account id travels in the fragment's arguments bundle, which Android restores when
        // it recreates the fragment.
        args.putLong(StringTable.get(3233), accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createController() {
        controller = new CreditTurnoverController(this);
    }

    @Override
    public boolean hasNewEntries() {
        // Only a positive count of CREDIT_NEW entries reports new entries; a count of zero gives
        // false.
        return callbacks.getCount(account.getAccountId(), Turnover.Category.CREDIT_NEW) > 0;
    }

    /**
     * Erstellt alle ActionButtons für diese Liste
     * 
     * @return Die Buttons für die {@link QuickActionBar}
     */
    @Override
    public List<QuickActionBarItem> createQuickActionItems() {

        // The id is read once here and captured by the info button's listener below.
        final long accountId = AccountArguments.getAccountId(this);

        final List<QuickActionBarItem> quickActionItems = new ArrayList<QuickActionBarItem>();

        // When migration is available, its button is added first, so the list holds the migration
        // button and then the info button; otherwise it holds only the info button.
        if (PushTanMigration.isAvailable(account.getAccount())) {
            final String txt =
                    getString(R.string.quick_action_bar_sms2push);
            final QuickActionBarItem button = new QuickActionBarItem(getActivity(), -2, txt,
                    Drawables.get(getActivity(),
                            R.drawable.ic_quick_actionbar_pushtan_migration));

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The migration id is derived from the account number when the button is
                    // tapped, not when it is built.
                    final String iban =
                            PushTanMigration.getMigrationId(account.getAccount().getAccountNumber());
                    host.startPushTanMigration(
                            iban, account.getAccount());
                    TrackingUtils.track(TrackingEvent.FS_UEBERWEISUNG_OEFFNEN);

                }
            });
            quickActionItems.add(button);
        }

        final String txt = getString(R.string.quick_action_bar_info);
        final QuickActionBarItem button = new QuickActionBarItem(getActivity(), -1, txt,
                Drawables.get(getActivity(), R.drawable.icon_kontoinfo));

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                host.openAccountDetails(accountId);
                TrackingUtils.track(TrackingEvent.FS_KONTODETAILS_OEFFNEN);
            }
        });
        quickActionItems.add(button);

        return quickActionItems;
    }

    /**
     * Lädt die Daten
     */
    @Override
    public void loadData() {
        sectionTypes = new ArrayList<Turnover.Category>();
        final List<ListSection> overviewList = new ArrayList<ListSection>();

        final List<Turnover> newTurnovers =
                callbacks.getTurnovers(account.getAccountId(),
                        Turnover.Category.CREDIT_NEW);
        // The new-turnovers section is always added, even when empty, so the list always has at
        // least one section; its title then reports that there are no new turnovers.
        overviewList.add(buildNewTurnoversSection(newTurnovers));
        sectionTypes.add(Turnover.Category.CREDIT_NEW);

        final List<Turnover> previousTurnovers =
                callbacks.getTurnovers(account.getAccountId(),
                        Turnover.Category.CREDIT_PREVIOUS);
        // The previous-turnovers section and its category are added only when there are turnovers
        // to show, which keeps sectionTypes aligned with overviewList.
        if (!previousTurnovers.isEmpty()) {
            overviewList.add(buildPreviousTurnoversSection(previousTurnovers));
            sectionTypes.add(Turnover.Category.CREDIT_PREVIOUS);

        }

        updateList(overviewList);
    }

    /**
     * @param newTurnovers Neue Umsätze
     * @return Die aktualisierte Sektion
     */
    private SummaryListSection buildNewTurnoversSection(
            final List<Turnover> newTurnovers) {
        String title = "";
        final int newTurnoverCount =
                callbacks.getCount(account.getAccountId(),
                        Turnover.Category.CREDIT_NEW);
        // The title depends on the count: 0 uses the no-new text, 1 uses the singular text, and
        // any other value uses the plural text formatted with the count, so 5 gives
        // section_new_turnovers filled with 5.
        switch (newTurnoverCount) {
        case 0:
            title = getString(R.string.section_no_new_turnovers);
            break;

        case 1:
            title = getString(R.string.section_new_turnover);
            break;

        default:
            title = getString(R.string.section_new_turnovers, newTurnoverCount);
            break;
        }
        // The header shows the formatted account balance. The count comes from callbacks.getCount
        // rather than newTurnovers.size(), so the two can differ.
        return new SummaryListSection(
                title, AmountFormatter.format(account.getBalance()), false,
                callbacks.isExpanded(account.getAccountId(),
                        Turnover.Category.CREDIT_NEW, true),
                newTurnovers, newTurnoverCount
                );
    }

    /**
     * @param turnovers Bisherige Umsätze
     * @return Die aktualisierte Sektion
     */
    private ListSection buildPreviousTurnoversSection(final List<Turnover> turnovers) {
        final int oldTurnoverCount =
                callbacks.getCount(account.getAccountId(),
                        Turnover.Category.CREDIT_PREVIOUS);
        final String title = getString(R.string.section_old_turnovers);
        return new ListSection(
                title, false,
                callbacks.isExpanded(account.getAccountId(),
                        Turnover.Category.CREDIT_PREVIOUS, true),
                turnovers, oldTurnoverCount
                );
    }

    @Override
    public int getTotalCount() {
        return callbacks.getTotalCount(account.getAccountId());
    }

    @Override
    public void openDetails(final long childId, final int groupPosition) {
        final String urlSchluessel =
                InstituteRepository.getInstance().getUrlKey(account.getAccountId(), childId);
        // Details open only when the repository has a URL key for this turnover; otherwise the tap
        // does nothing and the previous selection stays.
        if (urlSchluessel != null) {
            selectedChildId = childId;
            selectedPosition = groupPosition;
            callbacks.showTurnoverDetails(childId, account.getAccountId());
        }
    }

    @Override
    public void selectEntry(final long childId, final int position) {
        // Unlike openDetails, this records the selection unconditionally before forwarding it to
        // callbacks.selectTurnover.
        selectedChildId = childId;
        selectedPosition = position;
        callbacks.selectTurnover(childId, account.getAccountId());
    }

    @Override
    public boolean isGrouped() {
        return true;
    }
}
