/*
 * Shows one contract's turnovers as three expandable sections, one each for the BLC_EFFICIENT,
 * BLC_CREDIT and BLC_LOAN categories, on top of AccountContentListFragment. loadData binds the
 * inherited account and installs a SectionAdapter as the list adapter. loadSections then fetches
 * each category's turnovers and counts through the base class's callbacks and hands the sections
 * to updateList. Expansion flags are collected from the adapter into a map that is saved with the
 * instance state. A section change is passed to the base as a filter change and also triggers a
 * refresh unless the account's last update falls on the current day.
 */
package com.jaldavik.mobile.android.banking.blcturnover;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import sf.Account;
import sf.DataManager;
import sf.FragmentArgs;
import sf.LogUtil;
import sf.PushTanMigration;
import com.jaldavik.smob.android.R;
import sf.ResourceUtil;
import sf.Section;
import sf.SectionAdapter;
import sf.SectionInfo;
import sf.TextUtil;
import sf.Turnover;
import sf.TurnoverSection;

public class BLCTurnoverListFragment extends AccountContentListFragment implements SectionAdapter.Listener {

	private static final String TAG = LogUtil.tag(BLCTurnoverListFragment.class);
	/**
	 * Maps each category to its expanded flag. It is filled from the adapter in
	 * onSaveInstanceState and restored in onCreate.
	 */
	private HashMap<Turnover.Category, Boolean> expandedSections = new HashMap<>();

	// Joined to AccountContentListFragment: the sections' adapter, the contract shown, the
	// sections' categories; the base's hooks.
	private SectionAdapter sectionProvider;
	/**
	 * Set from the inherited account in loadData. Sections, counts and quick actions all read the
	 * contract key or bank access from it, so loadData must run before them.
	 */
	private Account accountContent;
	/**
	 * Holds the category of each section in list order. loadSections rebuilds it, and
	 * getSectionType uses it for sections whose own type is UNKNOWN.
	 */
	private List<Turnover.Category> sectionTypes = new ArrayList<>();

	@Override
	protected void loadData() {
		// The provider must exist before it is assigned to the inherited listAdapter.
		accountContent = account;
		createSectionProvider();
		listAdapter = sectionProvider;
	}

	@Override
	protected void reloadData() {
		loadSections();
	}

	@Override
	public int getFilterCount() {
		// Returns the sum over all three categories, not the count of a single category.
		return getTotalCount();
	}

	@Override
	public boolean canShowEmptyState() {
		return false;
	}

	@Override
	protected void updateList(List<? extends TurnoverSection> sections) {
		// Replaces items with a copy of the categories in section order before the base class
		// applies the sections.
		items = new ArrayList<>(sectionTypes);
		super.updateList(sections);
	}

	private int getFilterCount(Turnover.Category type) {
		// Counts come from the base's callbacks, keyed by contract key and category.
		return callbacks.getCount(accountContent.getContractKey(), type);
	}

	public static BLCTurnoverListFragment newInstance(long accountId) {
		BLCTurnoverListFragment instance = new BLCTurnoverListFragment();
		Bundle args = new Bundle();
		// createQuickActionItems reads this id back through FragmentArgs.getAccountId.
		args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID",accountId);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Unchecked cast of the saved map. A missing entry yields null and falls back to an
			// empty map, so the field never stays null.
			expandedSections = (HashMap<Turnover.Category, Boolean>) 
					savedInstanceState.getSerializable("STATE_EXPANDED_SECTIONS");
			if (expandedSections == null) {
				expandedSections = new HashMap<>();
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Captures the adapter's current expansion flags just before they are written out.
		collectExpandedSections();
		outState.putSerializable("STATE_EXPANDED_SECTIONS", expandedSections);
	}
	
	@Override
	public void createSectionProvider() {
		sectionProvider = new SectionAdapter(this);
	}

	@Override
	public List<QuickActionBarItem> createQuickActionItems() {
		final long accountId = FragmentArgs.getAccountId(this);
		final List<QuickActionBarItem> items = new ArrayList<>();
		
		// The migration item is added first, and only when PushTanMigration reports it available
		// for the contract's bank access. The info item is always added.
		if (PushTanMigration.isAvailable(accountContent.getBankAccess())) {
			QuickActionBarItem migrationItem = new QuickActionBarItem(getActivity(), -2,
					getString(R.string.quick_action_bar_sms2push),
					ResourceUtil.getDrawable(getActivity(), R.drawable.ic_quick_actionbar_pushtan_migration));
			migrationItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up the migration key from the bank access id at click time.
					final String migrationKey = PushTanMigration.getMigrationKey(
							accountContent.getBankAccess().getId());
					host.startPushTanMigration(migrationKey, accountContent.getBankAccess());
				}
			});
			items.add(migrationItem);
		}
		
		QuickActionBarItem infoItem = new QuickActionBarItem(getActivity(), -1,
				getString(R.string.quick_action_bar_info),
				ResourceUtil.getDrawable(getActivity(), R.drawable.icon_kontoinfo));
		infoItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						host.openAccountDetails(accountId);
						TrackingUtils.track(TrackingEvent.FS_KONTODETAILS_OEFFNEN);
					}
				});
		items.add(infoItem);

		return items;
	}

	@Override
	public void loadSections() {
		// Sections and categories are appended in step (efficient, credit, loan), so
		// sectionTypes.get(i) is the category of section i.
		sectionTypes = new ArrayList<>();
		final List<TurnoverSection> sections = new ArrayList<>();
		sections.add(createEfficientSection(callbacks.getTurnovers(accountContent.getContractKey(),
				Turnover.Category.BLC_EFFICIENT)));
		sectionTypes.add(Turnover.Category.BLC_EFFICIENT);
		sections.add(createCreditSection(callbacks.getTurnovers(accountContent.getContractKey(),
				Turnover.Category.BLC_CREDIT)));
		sectionTypes.add(Turnover.Category.BLC_CREDIT);
		sections.add(createLoanSection(callbacks.getTurnovers(accountContent.getContractKey(),
				Turnover.Category.BLC_LOAN)));
		sectionTypes.add(Turnover.Category.BLC_LOAN);
		
		updateList(sections);
	}

	private TurnoverSection createEfficientSection(List<Turnover> data) {
		// Passes the label, the optional title, whether any turnovers exist, the stored expansion
		// state with false as the default, the turnovers and the category's count.
		return new TurnoverSection(getString(R.string.sparumsaetze),
				sectionTitle(1),
				!data.isEmpty(),
				callbacks.isSectionExpanded(accountContent.getContractKey(),
						Turnover.Category.BLC_EFFICIENT, false),
				data, getFilterCount(Turnover.Category.BLC_EFFICIENT));
	}

	private TurnoverSection createCreditSection(List<Turnover> data) {
		return new TurnoverSection(getString(R.string.kreditumsaetze),
				sectionTitle(2),
				!data.isEmpty(),
				callbacks.isSectionExpanded(accountContent.getContractKey(),
						Turnover.Category.BLC_CREDIT, false),
				data, getFilterCount(Turnover.Category.BLC_CREDIT));
	}

	private TurnoverSection createLoanSection(List<Turnover> data) {
		return new TurnoverSection(getString(R.string.darlehensumsaetze),
				sectionTitle(3),
				!data.isEmpty(),
				callbacks.isSectionExpanded(accountContent.getContractKey(),
						Turnover.Category.BLC_LOAN, false),
				data, getFilterCount(Turnover.Category.BLC_LOAN));
	}

	private String sectionTitle(int code) {
		// Looks up section info under code 1, 2 or 3 for efficient, credit and loan. A null entry
		// or a null title gives a null title.
		SectionInfo sectionData = (SectionInfo) accountContent.getSectionInfos().get(code);
		return sectionData != null && sectionData.title != null
				? TextUtil.format(sectionData.title) : null;
	}

	@Override
	public void onAccountChanged(long newAccountId) {
		// Switches only when DataManager finds the new account under the same contract key;
		// otherwise the change is ignored.
		if (DataManager.getInstance().findAccount(accountContent.getContractKey(),
				newAccountId) != null) {
			callbacks.switchAccount(newAccountId, accountContent.getContractKey());
		}
	}
	
	private boolean isToday() {
		// The current time is taken in the time zone whose id comes from the string table.
		Calendar today = Calendar.getInstance(TimeZone.getTimeZone(StringTable.get(12775)));
		Calendar date = accountContent.getLastUpdate();
		// A null last update counts as not today. Otherwise all three compared Calendar fields
		// must match.
		return date != null
				&& date.get(5) == today.get(5)
				&& date.get(2) == today.get(2)
				&& date.get(1) == today.get(1);
	}	
	
	@Override
	public void onSectionChanged(Turnover.Category type,
			boolean isExpanded, boolean isResumed) {
		super.onFilterChanged(type, isExpanded, isResumed);
		// Refreshes after every section change while the account was not updated on the current
		// day.
		if (!isToday()) {
			refresh();
		}
	}

	@Override
	public boolean hasHeader() {
		return false;
	}

	@Override
	public int getTotalCount() {
		// Example: counts of 4, 10 and 0 give 14. Each term is a separate callbacks.getCount call.
		return getFilterCount(Turnover.Category.BLC_CREDIT)
				+ getFilterCount(Turnover.Category.BLC_EFFICIENT)
				+ getFilterCount(Turnover.Category.BLC_LOAN);
	}

	private void collectExpandedSections() {
		List<Section> sections = sectionProvider.getSections();
		for(int i = 0; i < sections.size(); i++) {
			Section section = sections.get(i);
			// Skips non-expandable sections, so any earlier map entry for their category stays as
			// it was.
			if (section.isExpandable()) {
				expandedSections.put(getSectionType(section, i), section.isExpanded());
			}
		}
	}
	
	public Turnover.Category getSectionType(
			Section section, int sectionPosition) {
		Turnover.Category type = section.getType();
		// When the section reports UNKNOWN, falls back to the category recorded at this position.
		// The position must lie within sectionTypes.
		if (type == Turnover.Category.UNKNOWN) {
			type = sectionTypes.get(sectionPosition);
		}
		return type;
	}
}
