/*
 * Decides whether a campaign banner image is shown in an ImageView, wires its click to an external
 * app or an in-app web view, and reports shown and clicked events through VkaTrackerUseCase. The
 * two public entry points read the stored IFAsset and pick a banner: the confirmation banner comes
 * from cached or downloaded JSON, the overview banner from the first entry of getOverview. Both
 * return -1 without touching the views when the asset's getMkaId value equals the deleted-campaign
 * value in PreferenceManager. Otherwise they delegate to the private showBanner, which returns the
 * asset id. Passing that id to hideBanner stores it as closed, which keeps that overview banner
 * hidden on later calls.
 */
package com.jaldavik.smob.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.SchemeResolver;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.EtyElement;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFBannerAsset;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerData;
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.webviews.WebViewUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.strings.StringTable;

public class BannerUtils {
    private static final String TAG = LogUtils.getLogTag(BannerUtils.class);

    /**
     * Hides both views when they are present and records banderId as the closed banner. Only the
     * overview path in the private showBanner checks this value, so confirmation banners are
     * unaffected. The declared SFSQLiteException can only come from the preference write.
     */
    public static void hideBanner(long banderId,
            ImageView banner,
            ImageView dummyBanner) throws SFSQLiteException {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
        if (dummyBanner != null) {
            dummyBanner.setVisibility(View.GONE);
        }

        PreferenceManager.getInstance().setClosedBannerId(banderId);
    }

    public static long showConfirmationBanner(final FragmentActivity a,
            final ImageView confirmationBanner,
            boolean trackLinkShown) {
        // The confirmation banner is loaded only when an asset exists; its JSON comes from local
        // storage first and from the network otherwise.
        IFAsset iFAsset = DataManager.getInstance().getJsonKeyValueDbAdapter().getIFAsset(true);
        IFBannerAsset iFbannerAsset = null;
        if (iFAsset != null) {
            iFbannerAsset = loadBanner(a, iFAsset);
        }

        // This runs before the deleted-campaign check, so a deleted campaign still gets its shown
        // event when -1 is returned below. Otherwise the private showBanner sends it.
        if (iFAsset != null && iFbannerAsset != null && iFbannerAsset.isAemAsset() && trackLinkShown
                && PreferenceManager.getInstance().getDeletedIFCampaigns() != null
                && PreferenceManager.getInstance().getDeletedIFCampaigns().equals(iFAsset.getMkaId())) {
            BankingApplication.getInstance().getVkaTrackerUseCase().trackCampaignShown(getTrackingInformation(iFAsset), unused -> null);
        }

        // A deleted campaign returns -1 before any view is changed, so the banner keeps whatever
        // visibility it already had.
        if (iFAsset != null && PreferenceManager.getInstance().getDeletedIFCampaigns() != null
                && PreferenceManager.getInstance().getDeletedIFCampaigns().equals(iFAsset.getMkaId())) {
            return -1;
        }

        // true marks this as a confirmation banner, which ignores the closed-banner id; there is
        // no second view to toggle.
        return showBanner(a, confirmationBanner, null, iFbannerAsset, iFAsset, true,
                EtyElement.APPCONFIRMBANNER);
    }

    public static long showBanner(final FragmentActivity a,
            final ImageView orientationBanner,
            final ImageView overviewBanner,
            boolean trackLinkShown) {
        IFAsset iFAsset = DataManager.getInstance().getJsonKeyValueDbAdapter().getIFAsset(true);
        IFBannerAsset iFbannerAsset = null;
        List<IFBannerAsset> ifBannerAssetList = null;
        if (iFAsset != null) {
            ifBannerAssetList = iFAsset.getOverview();
        }

        if (ifBannerAssetList != null && !ifBannerAssetList.isEmpty()) {
            // Only the first overview entry is used. An empty or missing list leaves the banner
            // asset null, so the private showBanner hides the view.
            iFbannerAsset = ifBannerAssetList.get(0);
        }

        // Sending the shown event here covers the deleted-campaign case: the early return below
        // skips the private showBanner that would otherwise send it. Only assets whose isAemAsset
        // is true, with trackLinkShown set, are reported.
        if (iFAsset != null && iFbannerAsset != null && iFbannerAsset.isAemAsset() && trackLinkShown
                && PreferenceManager.getInstance().getDeletedIFCampaigns() != null
                && PreferenceManager.getInstance().getDeletedIFCampaigns().equals(iFAsset.getMkaId())) {
            BankingApplication.getInstance().getVkaTrackerUseCase()
                    .trackCampaignShown(getTrackingInformation(iFAsset), unused -> null);
        }

        if (iFAsset != null && PreferenceManager.getInstance().getDeletedIFCampaigns() != null
                && PreferenceManager.getInstance().getDeletedIFCampaigns().equals(iFAsset.getMkaId())) {
            return -1;
        }

        return showBanner(a, orientationBanner, overviewBanner, iFbannerAsset, iFAsset, false,
                EtyElement.APPOVERVIEWBANNER);
    }

    /**
     * Shows or hides banner, with dummyBanner following it, and returns the asset id, or -1 when
     * the banner asset or the asset is missing. Visibility is decided first, then the image and
     * click handler are bound. The shown event is sent only when the banner actually ends up
     * visible.
     */
    private static long showBanner(final FragmentActivity a,
            final ImageView banner,
            final ImageView dummyBanner,
            final IFBannerAsset bannerAsset,
            final IFAsset asset,
            boolean isConfirmationBanner,
            EtyElement etyElementPlatz) {
        long banneId = -1;
        if (bannerAsset != null && asset != null) {
            banneId = asset.getId().intValue();
        }
        long closedBannerId = PreferenceManager.getInstance().getClosedBannerId();
        boolean generalChannelEnabled = PreferenceManager.getInstance().generalChannelAdsEnabled();
        boolean anzeigen = false;
        // Confirmation banners depend only on the general channel ads setting; overview banners
        // also need an id different from the closed one. Example: with the setting on, closed id
        // 42 hides asset 42 but shows asset 43.
        if (isConfirmationBanner) {
            anzeigen = generalChannelEnabled;
        } else {
            anzeigen = (closedBannerId != banneId);
            anzeigen = anzeigen & generalChannelEnabled;
        }

        VkaTrackerUseCase vkaTrackerUseCase = BankingApplication.getInstance().getVkaTrackerUseCase();
        VkaTrackerData vkaTrackerData = null;
        // Tracking data exists only for assets whose isAemAsset is true; for other assets no shown
        // or click events are sent.
        if (asset != null && bannerAsset != null && bannerAsset.isAemAsset()) {
            vkaTrackerData = getTrackingInformation(asset);
        }

        if (anzeigen) {
            Display display = a.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if (bannerAsset != null && bannerAsset.getBanner() != null) {
                // On displays where either side is at most 480 pixels, the image is stretched to
                // fill the view.
                if (width <= 480 || height <= 480) {
                    banner.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                final BitmapDrawable bg = new BitmapDrawable(
                        new ByteArrayInputStream(bannerAsset.getBannerAsBytes()));
                banner.setImageBitmap(bg.getBitmap());

                final String url = bannerAsset.getUrl();
                final VkaTrackerData trackerData = vkaTrackerData;
                if (url != null) {
                    banner.setOnClickListener(v -> {
                        String newUrl = bannerAsset.getUrl();
                        // mailto links are left unchanged; other URLs get the ety query parameter
                        // for this banner placement.
                        if (!bannerAsset.getUrl().startsWith("mailto")) {
                            newUrl = etyElementPlatz.addEtyQueryParameterToUrlIfNecessary(newUrl, 1);
                        }
                        // ActivityNotFoundException is caught and ignored, so a link that no app
                        // can open does nothing.
                        try {
                            // The click is tracked before navigation, so it is recorded even when
                            // no activity can handle the link.
                            if (trackerData != null) {
                                vkaTrackerUseCase
                                        .trackLinkClicked(trackerData, unused -> null);
                            }
                            // Plain http: and mailto: links, or assets flagged to open outside the
                            // app, go to an external intent from SchemeResolver. Everything else,
                            // including https: links, opens through WebViewUtils.
                            if (newUrl.startsWith("http:") || newUrl.startsWith("mailto:") ||
                                    bannerAsset.isOpenOutsideApp()) {
                                Intent intent = SchemeResolver.Companion.getIntentForScheme(newUrl);
                                a.startActivity(intent);
                            } else if (!bannerAsset.isOpenOutsideApp()) {
                                WebViewUtils.handleRedirection(newUrl, a);
                            }
                        } catch (ActivityNotFoundException acfe) {
                        }
                    });
                }
            } else {
                // Without banner image data the banner is not shown, even if the settings allow
                // it.
                anzeigen = false;
            }
        }

        if (anzeigen) {
            banner.setVisibility(View.VISIBLE);
            if (dummyBanner != null) {
                dummyBanner.setVisibility(View.VISIBLE);
            }
            if (vkaTrackerData != null) {
                vkaTrackerUseCase.trackCampaignShown(vkaTrackerData, unused -> null);
            }
        } else {
            // Clears the previous image by setting a drawable built from an empty stream before
            // hiding.
            banner.setImageDrawable(
                    Drawable.createFromStream(new ByteArrayInputStream(new byte[] {}), null));
            banner.setVisibility(View.GONE);
            if (dummyBanner != null) {
                dummyBanner.setVisibility(View.GONE);
            }
        }
        // The id is returned whether or not the banner became visible, so callers can pass it to
        // hideBanner.
        return banneId;
    }

    /**
     * Builds tracking data from the asset and passes getMkaId both first and last. If the branding
     * lookup throws or returns null, StringTable entry 7025 is used instead.
     */
    private static VkaTrackerData getTrackingInformation(IFAsset ifAsset) {
        String white = null;
        try {
            white = BrandingPreferences.getInstance().getBrandingBlz();
        } catch (SFSQLiteException sQle) {

        }
        if (white == null) {
            white = StringTable.get(7025);
        }
        return new VkaTrackerData(ifAsset.getMkaId(), ifAsset.getEventId(), ifAsset.getPersNr(),
                white, ifAsset.getMkaId());
    }

    private static IFBannerAsset loadBanner(FragmentActivity a, IFAsset ifAsset) {
        // Uses the JSON stored under CONFIRMATION_BANNER_ASSET if present and otherwise downloads
        // it. A failed download or parse yields null, which leaves the confirmation banner hidden.
        String temp = PreferecenceKeyValueStorage.getInstance()
                .get(PreferecenceKeyValueStorage.Keys.CONFIRMATION_BANNER_ASSET);
        IFBannerAsset banner = null;
        if (temp == null) {
            temp = downloadIFBanner(a, ifAsset);
        }
        try {
            if (temp != null) {
                ObjectMapper mapper = new ObjectMapper();
                banner = mapper.readValue(temp, IFBannerAsset.class);
            }
        } catch (IOException | IllegalArgumentException e) {
        }
        return banner;
    }

    private static String downloadIFBanner(final FragmentActivity a, IFAsset ifAsset) {
        if (ifAsset != null) {
            // The FragmentActivity is needed only for the server type resource; URL and SSL setup
            // errors return null instead of propagating.
            SfcManager sfcManager = new SfcManager(a.getString(R.string.server_type),
                    SSLFingerprintManager.getInstance());
            try {
                return sfcManager.loadIFBannerAssetFromUrl(
                        PreferecenceKeyValueStorage.Keys.CONFIRMATION_BANNER_ASSET,
                        ifAsset.getConfirmationBannerURL());
            } catch (MalformedURLException | NoSuchAlgorithmException | KeyStoreException
                    | KeyManagementException e) {
                return null;
            }
        }
        return null;
    }
}
