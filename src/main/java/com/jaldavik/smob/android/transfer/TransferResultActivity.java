/*
 * Shows the outcome of a transfer and, under several conditions, a confirmation banner. onCreate
 * copies the intent extras into an activity-scoped TransferResultViewModel, calls initModel, uses
 * the model's transfer type as the title and adds a TransferResultFragment, which reads the same
 * model. The banner is drawn by showChannelData, which runs on resume, on configuration change and
 * on each ChannelManager banner update. It requires a logged-in user, portrait orientation, the
 * customer-approach feature and the model's consent. The callback is registered in onStart and
 * removed in onStop, so updates arrive only while the activity is started.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService;
import com.jaldavik.mobile.android.base.interfaces.LifecyclePrefConsumer;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import app.strings.StringTable;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.utils.BannerUtils;

public class TransferResultActivity extends StarMoneyFragmentActivity implements ChannelManager.BannerCallback, LifecyclePrefConsumer {
    public static final int TRANSACTION_OK = 1;
    public static final int TRANSACTION_CANCEL = 2;
    public static final int TRANSACTION_REPEAT = 3;
    /**
     * Id returned by the last showConfirmationBanner call; a value above -1 counts as a shown
     * banner, and the close icon hides the banner with this id.
     */
    private long bannerId;
    /**
     * Set once at the end of onCreate from the model and checked by every showChannelData call.
     */
    private boolean showBanner = false;
    private ImageView mIvBanner;
    private ImageView mIvBannerCloseIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_result);

        mIvBanner = findViewById(R.id.banner_landing_page);
        mIvBannerCloseIcon = findViewById(R.id.banner_close_icon_landing_page);

        // Hides the close icon when the feature manager reports banners as not closable or
        // bannerId is negative.
        if (!BankingApplication.getInstance().getFeatureManager().isBannerClosable() || bannerId < 0) {
            mIvBannerCloseIcon.setVisibility(View.GONE);
        }

        // Hides the banner and then tracks the close event; if hiding throws SFSQLiteException,
        // the exception is swallowed and tracking is skipped.
        mIvBannerCloseIcon.setOnClickListener(view -> {
            try {
                BannerUtils.hideBanner(bannerId, mIvBanner, mIvBannerCloseIcon);
                TrackingUtils.track(TrackingEvent.ST_BANNER_SCHLIESSEN);
            } catch (SFSQLiteException ignored) {
            }
        });

        // Scoped to this activity; TransferResultFragment asks for the model with getActivity(),
        // so both share one instance.
        TransferResultViewModel model = new ViewModelProvider(this).get(TransferResultViewModel.class);
        model.setCurrentActivity(this);

        Intent intent = getIntent();
        // Missing extras fall back to false success, null transfer data, 0 feedback count, error
        // id -1 and null HBCI codes. All of them are set before initModel.
        model.setTransferSuccess(intent.getBooleanExtra(StringTable.get(14764), false));
        model.setTransferData((TransferData) intent.getSerializableExtra("transfer_data"));
        model.setAnzahlRueckmeldungen(intent.getIntExtra("anzahl_rueckmeldungen", 0));
        model.setErrorId(intent.getIntExtra("MSG_ERROR_ID", -1));
        model.setHbciErrors(intent.getIntArrayExtra("MSG_HBCI_ERROR_CODES"));
        model.initModel();

        model.getTransferType().observe(this, this::setTitle);

        // Adds the fragment only when the container is empty, so a fragment restored after
        // recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_transfer_result_container) == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_transfer_result_container, new TransferResultFragment()).commit();
        }
        showBanner = model.confirmationBannerShouldBeShown();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelManager.addBannerCallback(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelManager.removeBannerCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume already runs on the main thread, so runOnUiThread runs showChannelData right
        // away instead of posting it.
        runOnUiThread(() -> showChannelData());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-checks the banner because AppUtils.isPortrait depends on the new orientation.
        showChannelData();
    }

    private void showChannelData() {
        if (LoginManager.getInstance().isLoggedIn() && showBanner && AppUtils.isPortrait(this)
            && BankingApplication.getInstance().getFeatureManager().isActiveCustomerApproach()) {
            ILifecyclePrefService service = (ILifecyclePrefService) ServiceManager
                .getInstance()
                .getService(ServiceManager.ServiceType.LIFECYCLE_PREF);
            // Whether the lifecycle pref is available is passed to the banner code. The pref is
            // claimed only when it was available and a banner id above -1 came back.
            boolean confirmationBannerPref = service.prefAvailable(getConsumerPref());
            bannerId = BannerUtils.showConfirmationBanner(this, mIvBanner, confirmationBannerPref);
            if (confirmationBannerPref && bannerId > -1) {
                claim();
            }
        }
    }

    /**
     * ChannelManager callback for new banner data
     */
    @Override
    public void bannerUpdate() {
        showChannelData();
    }

    @Override
    public ILifecyclePrefService.Pref getConsumerPref() {
        // Pref key under which this activity claims that the confirmation banner asset was shown.
        return ILifecyclePrefService.Pref.LOG_CONFIRMATION_BANNER_ASSET_SHOWN;
    }


}
