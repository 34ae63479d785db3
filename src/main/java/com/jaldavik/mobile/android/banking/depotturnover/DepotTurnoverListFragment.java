/*
 * Builds a depot account's turnover list, made of either one DEPOT section or no section at all.
 * loadData shows a hint instead of turnovers when there is no context, or when invest is active
 * and its app is installed; otherwise it fetches the depot turnovers from the callbacks. Each
 * section's category is kept in sectionTypes and copied into items in updateList, before the base
 * class renders. The quick-action bar offers up to four buttons in a fixed order: brokerage,
 * invest, depot details and push-TAN migration, where only depot details is always present.
 * Selecting an entry opens its details, shows an info dialog, or does nothing, depending on the
 * broker URL key and the invest state.
 */
package com.jaldavik.mobile.android.banking.depotturnover;

import android.os.Bundle;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.AccountArguments;
import sf.AmountFormatter;
import sf.DepotTurnoverController;
import sf.Drawables;
import sf.InstituteRepository;
import sf.InvestSupport;
import sf.ListSection;
import sf.LogTags;
import sf.PushTanMigration;
import com.jaldavik.smob.android.R;
import sf.SummaryListSection;
import sf.Turnover;
import sf.TurnoverSection;

public class DepotTurnoverListFragment extends AccountContentListFragment
        implements DepotTurnoverController.Callback {

    // Joined to AccountContentListFragment: the list's controller, its sections' categories and
    // the selected entry; the base's hooks.
    private DepotTurnoverController controller;
    /**
     * Holds DEPOT or nothing, matching the sections that loadData passes to updateList.
     */
    private List<Turnover.Category> sectionTypes = new ArrayList<>();
    private long selectedChildId = -1L;
    private int selectedPosition = -1;

    @Override
    protected void reloadData() {
        // The controller is created on first reload, so refresh() never runs on a null controller.
        if (controller == null) {
            createController();
        }
        controller.refresh();
    }

    @Override
    public int getFilterCount() {
        return getTotalCount();
    }

    @Override
    public boolean canShowEmptyState() {
        return true;
    }

    @Override
    protected void updateList(List<? extends TurnoverSection> sections) {
        // Copying the categories just before the base class renders keeps items in step with the
        // sections, including the empty case, where both are empty.
        items = new ArrayList<>(sectionTypes);
        super.updateList(sections);
    }
    /**
     * The log tag is derived from the class itself through LogTags.
     */
    public static final String TAG = LogTags.of(DepotTurnoverListFragment.class);

    /**
     * Erzeugt eine neue Instanz dieses Fragments mit angegebenen Argumenten
     * 
     * @param accountId Die Id des Kontos
     * @return Eine Instanz dieser Klasse
     */
    public static DepotTurnoverListFragment newInstance(final long accountId) {
        final DepotTurnoverListFragment fragment = new DepotTurnoverListFragment();
        final Bundle args = new Bundle();
        // The account id is stored in the arguments bundle so it survives fragment recreation.
        args.putLong(StringTable.get(2272), accountId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void createController() {
        controller = new DepotTurnoverController(this);
    }

    @Override
    public List<QuickActionBarItem> createQuickActionItems() {

        final long accountId = AccountArguments.getAccountId(this);

        final List<QuickActionBarItem> quickActionItems = new ArrayList<QuickActionBarItem>();

        // Brokerage is offered only when the institute supports it for this account and at least
        // one of trading or ordering is enabled.
        if (InstituteRepository.getInstance().hasBrokerage(account.getAccount()) &&
                (account.isTradingEnabled() ||
                        account.isOrderEnabled())) {
            final String txt = getString(R.string.depot_actions);
            final QuickActionBarItem button = new QuickActionBarItem(getActivity(), -2, txt,
                    Drawables.get(getActivity(), R.drawable.ic_wertpapierkauf));

            button.setOnClickListener((v) -> {
                // The bank code and brokerage key are looked up when the button is tapped, so they
                // reflect the account's state at that moment.
                host.openBrokerage(account.getAccount().getBankCode(), InstituteRepository.getInstance().getBrokerageKey(account.getAccount()));
                TrackingUtils.track(TrackingEvent.FS_BROKERAGE_OEFFNEN);
            });
            quickActionItems.add(button);
        }

        // The invest button depends on the app configuration, not on the account.
        if (BankingApplication.getInstance().getConfiguration().isInvestEnabled()) {
            final String txt = getString(R.string.zvmenu_invest);
            final QuickActionBarItem button = new QuickActionBarItem(getActivity(), -2, txt,
                    Drawables.get(getActivity(), R.drawable.ic_invest_quick_action_bar));

            button.setOnClickListener(view -> InvestSupport
                    .openInvest(getActivity(), account.getInvestTarget()));
            quickActionItems.add(button);
        }

        // The depot-details button is always added, after any brokerage and invest buttons, so the
        // list holds between one and four items.
        final String txt = getString(R.string.deka_konto_details);
        final QuickActionBarItem button = new QuickActionBarItem(getActivity(), -1, txt,
                Drawables.get(getActivity(), R.drawable.icon_kontoinfo));

        button.setOnClickListener((view) -> {
            host.openAccountDetails(accountId);
            TrackingUtils.track(TrackingEvent.FS_DEPOTDETAILS_OEFFNEN);
        });
        quickActionItems.add(button);

        // The migration button, when available, is always last.
        if (PushTanMigration.isAvailable(account.getAccount())) {
            final String txt3 =
                    getString(R.string.quick_action_bar_sms2push);
            final QuickActionBarItem button3 = new QuickActionBarItem(getActivity(), -2, txt3,
                    Drawables.get(getActivity(),
                            R.drawable.ic_quick_actionbar_pushtan_migration));

            button3.setOnClickListener((view) -> {
                final String iban =
                        PushTanMigration.getMigrationId(account.getAccount().getAccountNumber());
                host.startPushTanMigration(
                        iban, account.getAccount());
            });
            quickActionItems.add(button3);
        }
        return quickActionItems;
    }

    /**
     * Holt die Daten für die Liste
     */
    @Override
    public void loadData() {
        sectionTypes = new ArrayList<Turnover.Category>();
        final List<ListSection> overviewList = new ArrayList<ListSection>();

        // Without a context, or when invest is active and its app is installed, no section is
        // added. The list is then updated with an empty list, sectionTypes stays empty, and only
        // the hint text is shown when a context exists. Because && binds tighter than ||, a null context alone takes
        // this branch.
        if (getContext() == null || InvestSupport.isInvestActive() && InvestSupport.isInvestAppInstalled(getContext())) {
            // Hinweis statt Depotumsätzen anzeigen
            if (getContext() != null) {
                emptyTextView.setText(getString(R.string.keine_depotumsaetze_invest));
            }
        } else {
            final List<Turnover> depots =
                    callbacks.getTurnovers(account.getAccountId(), Turnover.Category.DEPOT);
            // The single depot section and its DEPOT category are added together so items stays
            // aligned with the sections.
            overviewList.add(buildDepotSection(depots));
            sectionTypes.add(Turnover.Category.DEPOT);
        }
        updateList(overviewList);

    }

    /**
     * @param depots Contentliste
     * @return Updated Section
     */
    private SummaryListSection buildDepotSection(final List<Turnover> depots) {
        final String title = getString(R.string.titel_depotbestandliste);
        // The section count is the account's total count from the callbacks, not depots.size().
        return new SummaryListSection(title, AmountFormatter.format(account.getBalance()),
                false,
                callbacks.isExpanded(account.getAccountId(), Turnover.Category.DEPOT, true), depots, callbacks.getTotalCount(account.getAccountId()));
    }


    @Override
    public int getTotalCount() {
        return callbacks.getTotalCount(account.getAccountId());
    }


    @Override
    public void selectEntry(final long childId, final int groupId) {
        final String brokerUrlSchluessel =
                InstituteRepository.getInstance().getBrokerUrlKey(account.getAccountId(), childId);
        // Details open only when a broker URL key exists and invest is inactive. A missing key
        // with invest inactive does nothing, and invest active with its app installed also does
        // nothing.
        if (brokerUrlSchluessel == null || InvestSupport.isInvestActive()) {

            // The info dialog is shown only when a context exists and invest is active but its app
            // is missing; every other early-return case stays silent.
            if (getContext() != null && InvestSupport.isInvestActive() && !InvestSupport.isInvestAppInstalled(getContext())) {
                // info popup
                final BaseDialogFragment dialog =
                        BaseDialogFragment.createInfoDialog(null,
                                getString(R.string.depotumsaetze_sinvest_dialog_text));
                dialog.show(getFragmentManager());
            }
            return;
        }

        // The selection is recorded only on the path that actually opens details.
        selectedChildId = childId;
        selectedPosition = groupId;
        callbacks.showTurnoverDetails(childId, account.getAccountId());
    }


    @Override
    public boolean isGrouped() {
        return true;
    }
}
