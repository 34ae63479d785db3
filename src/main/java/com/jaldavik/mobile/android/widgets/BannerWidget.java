package com.jaldavik.mobile.android.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerData;
import com.jaldavik.mobile.android.widgets.repositories.banner.BannerData;
import com.jaldavik.mobile.android.widgets.repositories.banner.BannerDataItem;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The widget to show banner facilities.
 * <p>
 * Banner are used to display advertisement.
 */
public class BannerWidget extends Widget<BannerData> {

    private TabLayout tabLayout;
    private ImageView bannerClose;
    private CompositeDisposable disposable = new CompositeDisposable();
    private final BannerWidgetAdapter adapter;

    /**
     * Constructs the widget and the adapter to be used by the banner pager.
     */
    public BannerWidget(final FragmentActivity activity, final Repository<BannerData> repository) {
        super(repository);

        adapter = new BannerWidgetAdapter(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_widget;
    }

    @Override
    public View getView(final LayoutInflater inflater, final ViewGroup container) {
        inflateView(inflater, container);

        final View view = getView();
        final ViewPager2 pager = view.findViewById(R.id.banner_pager);
        pager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.banner_tabs);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(final int state) {
                super.onPageScrollStateChanged(state);

                // Only a user drag restarts the timer, so a page change made by the timer itself
                // does not reset it.
                if (state != ViewPager2.SCROLL_STATE_DRAGGING) {
                    return;
                }

                startTimer(pager);
            }
        });

        // The timer runs as soon as the view exists, before any data has been submitted.
        startTimer(pager);

        new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
            // Initialize titles, but we do not need any for tab indicator
        }).attach();

        bannerClose = view.findViewById(R.id.banner_close_icon);

        return view;
    }

    /**
     * Restarts the timer that moves the pager to the next item every 10 seconds,
     * wrapping around to the first item after the last one.
     *
     * @param pager
     * The ViewPager to change current item.
     */
    private void startTimer(final ViewPager2 pager) {
        // Clearing first cancels the running interval, so only one timer moves the pager and a
        // restart waits a full 10 seconds again.
        disposable.clear();

        // Observable.interval emits on a background scheduler, so ticks are moved to the main
        // thread before the pager is touched.
        disposable = new CompositeDisposable(Observable.interval(10, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(ignored -> {
                    int next = pager.getCurrentItem() + 1;
                    // With 3 items at position 2, next is 3, which is not below 3, so the pager
                    // wraps to 0; with 0 items it also sets 0.
                    pager.setCurrentItem(next >= adapter.getItemCount() ? 0 : next, true);
                }));
    }

    @Override
    protected void onData(final BannerData data) {
        // A closed banner or campaign hides the widget before submitList, so the adapter keeps
        // whatever list it held before.
        if (isBannerClosed(data) || isCampaignClosed(data)) {
            getView().setVisibility(View.GONE);
            return;
        }

        getView().setVisibility(View.VISIBLE);

        final List<BannerDataItem> bannerDataList = data.getBannerDataList();
        adapter.submitList(bannerDataList);

        // The tabs and close icon are only changed here; with two or more items they keep their
        // current visibility.
        if (bannerDataList.size() < 2) {
            tabLayout.setVisibility(View.GONE);
            bannerClose.setVisibility(View.VISIBLE);
        }

        // Rebound on every data call so that closing stores the id of the latest data.
        bannerClose.setOnClickListener(v -> closeBanner(data));
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    /**
     * Checks if an If Frame campaign has been closed before.
     *
     * @param data
     * The BannerData containing the tracking information including the campaign id.
     *
     * @return {@code true} if the campaign has been closed before, otherwise {@code false}.
     */
    private boolean isCampaignClosed(final BannerData data) {
        final PreferenceManager preferenceManager = PreferenceManager.getInstance();
        final String ifCampaignId = preferenceManager.getDeletedIFCampaigns();

        // Without a stored campaign id or any item there is nothing to compare, so the campaign
        // counts as open.
        if (ifCampaignId == null || data.getBannerDataList().isEmpty())
            return false;

        // Only the first item's tracking information decides whether the campaign was closed.
        final BannerDataItem itemFirst = (BannerDataItem) data.getBannerDataList().get(0);
        final VkaTrackerData trackingInformation = itemFirst.getTrackingInformation();

        return trackingInformation != null &&
                ifCampaignId.equals(trackingInformation.getMkaId());
    }

    /**
     * Checks if the current banner has been closed before.
     *
     * @param data
     * The BannerData used to fetch banner id.
     *
     * @return {@code true} if the closed banner id is equal to the banner id, otherwise {@code false}.
     */
    private boolean isBannerClosed(final BannerData data) {
        return PreferenceManager.getInstance().getClosedBannerId() == data.getId();
    }

    /**
     * Persist banners to be closed by user.
     *
     * @param data
     * Current banner data to be closed.
     */
    private void closeBanner(final BannerData data) {
        // If a step throws SFSQLiteException, the later steps in this block are skipped, but the
        // view is still hidden below.
        try {
            PreferenceManager.getInstance().setClosedBannerId(data.getId());
            TrackingUtils.track(TrackingEvent.ST_BANNER_SCHLIESSEN);
            getRepository().refresh();
        } catch (final SFSQLiteException e) {
        }

        getView().setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Stops the interval so no tick reaches the pager after destruction.
        disposable.clear();

        super.onDestroy();
    }
}
