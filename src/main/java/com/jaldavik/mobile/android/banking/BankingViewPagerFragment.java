/*
 * Builds a swipeable pager whose first page is the account list and whose following pages hold one
 * content list per bank access, in the order BankingDataManager returns the accesses. The host
 * activity supplies every page and the active-account state through BankingViewPagerCallbacks, so
 * onAttach must bind it before onCreateView runs setupPages. Swiping reports the selected account
 * back to the host and sends tracking events. The public refresh and show methods let the host
 * reload single pages or all content pages through the inner adapter.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sf.BankAccess;
import sf.BankingDataManager;
import sf.BankingPage;
import sf.BankingViewPagerCallbacks;
import com.jaldavik.smob.android.R;
import sf.TaggedFragmentPagerAdapter;
import sf.TurnoverPage;

public class BankingViewPagerFragment extends BaseFragment {
    private BankingViewPagerCallbacks callbacks;
    private BankingPagerAdapter pagerAdapter;

    private ViewPager             viewPager;
    private CirclePageIndicator   indicator;

    public static BankingViewPagerFragment newInstance() {
        return new BankingViewPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banking_view_pager, container, false);

        viewPager = view.findViewById(R.id.banking_view_pager);
        indicator = view.findViewById(R.id.banking_view_pager_indicator);

        setupPages();

        return view;
    }

    private void setupPages() {
        // Unless the user reached the pager by tapping an account, the host's active account is
        // cleared to -1, not flagged as a user choice, before the pages are built.
        if (!callbacks.isUserClickedAccount()) {
            callbacks.setActiveAccount(-1L, false);
        }
        List<BankingPage> fragments = new ArrayList<>();

        fragments.add(callbacks.getAccountListFragment());
        int selectedPage = 0;
        // i is the pager index of the current access and starts at 1 because page 0 is the account
        // list; the index of the access matching the actual account becomes the start page. With
        // accesses 7, 9 and 12 and actual id 9, selectedPage becomes 2.
        int i = 1;
        for (BankAccess bankAccessInfo : BankingDataManager.getInstance().getBankAccesses()) {
            AccountContentListFragment fragment = callbacks.getOrCreateContentFragment(bankAccessInfo.getId());
            if (bankAccessInfo.getId() == callbacks.getActualAccountId()) {
                selectedPage = i;
            } else {
                i++;
            }
            fragments.add(fragment);
        }

        // Allowing as many offscreen pages as there are pages keeps the pager from destroying any
        // page's view while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new BankingPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected position; as an int field it starts at 0, the account list page.
            int currentPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page other than 0 is a content page whose arguments carry the account id
                // that becomes active, passed with true as a user choice.
                if (position != 0) {
                    Fragment fragment = pagerAdapter.getFragment(position);
                    Bundle args = fragment.getArguments();
                    long accountId = args.getLong(StringTable.get(588));
                    callbacks.setActiveAccount(accountId, true);
                } else {
                    // account list
                    callbacks.setActiveAccount(-1, false);
                }
                // Tracking needs the previous position, so currentPage is updated only after
                // handlePageChange has used it.
                handlePageChange(currentPage, position);
                currentPage = position;
            }

            private void handlePageChange(int from, int to) {
                // Only three transitions are tracked: 0 to 1, 1 to 0, and any move between two
                // content pages; a jump such as 0 to 3 or 3 to 0 sends nothing.
                if (from == 0 && to == 1) {
                    TrackingUtils.track(TrackingEvent.FS_WECHSEL_VON_KONTEN_ZU_UMSATZLISTE);
                } else if (from == 1 && to == 0) {
                    TrackingUtils.track(TrackingEvent.FS_WECHSEL_VON_UMSATZ_ZU_KONTENLISTE);
                } else if (from != 0 && to != 0) {
                    TrackingUtils.track(TrackingEvent.FS_WECHSEL_INNERHALB_VON_UMSATZLISTE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The dot indicator stays visible only when BankingDataManager reports more than one bank
        // access.
        if (!BankingDataManager.getInstance().hasMultipleBankAccesses()) {
            indicator.setVisibility(View.GONE);
        }

        // The start page is applied only after adapter, indicator and listener are in place.
        setCurrentPage(selectedPage, false);
    }

    public void setCurrentPage(int page, boolean smoothScroll) {
        viewPager.setCurrentItem(page, smoothScroll);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BankingViewPagerCallbacks, because setupPages and the page
        // listener call it without checks.
        if (!(context instanceof BankingViewPagerCallbacks)) {
            throw new IllegalStateException(StringTable.get(4798));
        }
        callbacks = (BankingViewPagerCallbacks) context;
    }

    public void refreshAccounts() {
        pagerAdapter.refreshItem(0);
    }

    public void refreshTurnover(long accountholderId) {
        int pageIndex = findPageIndex(accountholderId);
        pagerAdapter.refreshItem(pageIndex);
    }

    public void refreshAll() {
        pagerAdapter.refreshAll();
    }

    public void showAccountsPage() {
        // Reloads the account list page via reload(); it does not move the pager to that page.
        pagerAdapter.refreshPage(0);
    }

    public void showTurnover(long accountholderId) {
        int pageIndex = findPageIndex(accountholderId);
        // Reloads the content page of the given bank access; the pager position stays unchanged.
        pagerAdapter.refreshPage(pageIndex);
    }

    /**
     * Maps a bank access id to its pager position by finding it in the host's turnover pages and
     * adding 1 for the account list page, or returns -1 when absent. With turnover pages for ids 7
     * and 9, id 9 stops the loop at 1 and yields 2, while id 5 runs to 2 and yields -1. The result
     * matches the pager only while the host lists turnover pages in the same order as the pages
     * here.
     */
    private int findPageIndex(long accountholderId) {
        Vector<TurnoverPage> bankAccessIds = callbacks.getTurnoverPages();
        int pageIndex = 0;
        for (TurnoverPage knownAccessId : bankAccessIds) {
            if (knownAccessId.getBankAccessId() == accountholderId) {
                break;
            }
            pageIndex++;
        }
        if (pageIndex < bankAccessIds.size()) {
            pageIndex++;
        } else {
            pageIndex = -1;
        }

        return pageIndex;
    }

    public CirclePageIndicator getIndicator() {
        return indicator;
    }

    /**
     * Serves the fixed page list built in setupPages and tags each fragment by position: the
     * account list gets one constant tag, and each content page gets a tag ending in the id read
     * from its arguments.
     */
    class BankingPagerAdapter extends TaggedFragmentPagerAdapter {
        private List<BankingPage> pages;

        private BankingPagerAdapter(FragmentManager fm, List<BankingPage> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getFragment(int position) {
            return (Fragment) pages.get(position);
        }

        @Override
        public String getFragmentTag(int position) {
            return position == 0
                    ? "TAG_ACCOUNT_LIST"
                    : "TAG_ACCOUNT_CONTENT_LIST_" + ((Fragment) pages.get(position)).getArguments().getLong(StringTable.get(13357));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        private void refreshItem(int position) {
            pages.get(position).refresh();
        }

        /**
         * Reloads only AccountContentListFragment pages and leaves the account list page
         * untouched.
         */
        private void refreshAll() {
            for (BankingPage page : pages) {
                if (page instanceof AccountContentListFragment) {
                    page.reload();
                }
            }
        }

        private void refreshPage(int position) {
            pages.get(position).reload();
        }
    }
}
