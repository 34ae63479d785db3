/*
 * Shows the accounts returned by GiroPayManagerImpl in a swipeable pager during onboarding and
 * records which one the user picks. Each resume that passes the login timeout check reloads the
 * account list into a new adapter, rewires the buttons, and updates the info text and step
 * indicator. Continue stores the id of the account on the current page with the manager. It also
 * tracks whether page 0 was kept or another page was chosen, then hands control to the host
 * through callPhone. Cancel finishes the host activity, and a host that does not implement
 * Callbacks is finished on attach.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.account.AccountPagerAdapter;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * Fragment that presents the bank accounts in a ViewPager for the user to choose one during onboarding.
 * A cancel button finishes the activity.
 * A continue button stores the chosen account and goes on to the phone number step.
 */
public class OnboardingChooseAccountFragment extends BaseFragment {

    public static final String TAG = LogUtils.getLogTag(OnboardingChooseAccountFragment.class);

    /**
     * Loaded fresh by initAccountViewPager on each resume; setChooseAccountInfoText and the
     * continue listener read it afterwards, so it stays null until a resume gets past the timeout
     * check.
     */
    private List<KwittBankAccount> bankAccountDtoList;
    private AccountPagerAdapter accountPagerAdapter;
    private ViewPager accountViewPager;
    private CirclePageIndicator accountViewPagerIndicator;
    private Button btnCancel;
    private Button btnContinue;
    /**
     * No-op default used until onAttach swaps in the host activity.
     */
    private Callbacks callbacks = () -> {};
    private TextView tvConfirmAndChooseAccountInfo;
    private ImageView onboardingIndicator;

    /**
     * Interface that needs to be implemented by the activity, receives callback from inside this fragment.
     */
    public interface Callbacks {
        void callPhone();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        } else {
            // if the callbacks are not implemented in hosting activity, for safety, finish activity
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_onboarding_choose_account, container, false);

        accountViewPager = (ViewPager)v.findViewById(R.id.account_viewpager);
        accountViewPagerIndicator = (CirclePageIndicator)v.findViewById(R.id.account_viewpager_indicator);
        btnContinue = (Button)v.findViewById(R.id.wizard_button_next);
        btnCancel = (Button)v.findViewById(R.id.wizard_button_previous);
        tvConfirmAndChooseAccountInfo = (TextView)v.findViewById(R.id.h2h_choose_and_confirm_account_info_text);
        accountViewPagerIndicator.setPageColor(ContextCompat.getColor(getActivity(), R.color.silbergrau));
        onboardingIndicator = (ImageView)v.findViewById(R.id.iv_onboarding_indicator);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On a login timeout the method stops here, so this resume neither reloads the list nor
        // rewires the buttons.
        if (LoginManager.getInstance().isTimeout()) {
            return;
        }

        // Must run before setChooseAccountInfoText, which reads the size of the list this call
        // loads.
        initAccountViewPager();

        btnContinue.setText(R.string.h2h_btn_text_continue);
        btnContinue.setOnClickListener(view -> {
            // The manager maps the pager's current page back to an entry of bankAccountDtoList,
            // and that entry's id becomes the selected account.
            GiroPayManagerImpl.getInstance().setBankAccountId(GiroPayManagerImpl.getInstance()
                    .getBankAccountFromViewPager(bankAccountDtoList, accountViewPager).getId());
            // Page 0 is the page shown after setCurrentItem(0) in initAccountViewPager, so keeping
            // it and moving away are tracked as separate events.
            if (accountViewPager.getCurrentItem() == 0) {
                TrackingUtils.track(TrackingEvent.H2_RG_KONTOAUSWAHL_SELBES_WIE_VORAUSGEWAEHLT);
            } else {
                TrackingUtils.track(TrackingEvent.H2_RG_KONTOAUSWAHL_ANDERES_ALS_VORAUSGEWAEHLT);
            }
            callbacks.callPhone();
        });

        btnCancel.setOnClickListener((view) -> {
            // finish() only schedules the activity's closing, so the tracking call after it still
            // runs.
            getActivity().finish();
            TrackingUtils.track(TrackingEvent.H2_RG_KONTOAUSWAHL_ABBRECHEN);
        });
        setChooseAccountInfoText();
        trackFragmentScreen();
        onboardingIndicator.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_indicator_step_1, null));
    }

    // Set the text for the choose account info
    private void setChooseAccountInfoText() {
        // A list of one account, or none, gets the plain confirm text; two or more get the
        // choose-and-confirm text. For example, a size of 3 selects
        // h2h_choose_and_confirm_account_info.
        if (bankAccountDtoList.size() > 1) {
            tvConfirmAndChooseAccountInfo.setText(R.string.h2h_choose_and_confirm_account_info);
        }
        else {
            tvConfirmAndChooseAccountInfo.setText(R.string.h2h_confirm_account_info);
        }
    }

    private void initAccountViewPager() {
        bankAccountDtoList = GiroPayManagerImpl.getInstance().getDkhhvBankAccounts();
        // Rebuilt on every resume, so the pager always reflects the list just read from the
        // manager.
        accountPagerAdapter = new AccountPagerAdapter(getChildFragmentManager(), bankAccountDtoList);
        accountViewPager.setAdapter(accountPagerAdapter);
        accountViewPager.setCurrentItem(0);
        accountViewPagerIndicator.setViewPager(accountViewPager);
        // The dot indicator is shown only when there is more than one page to swipe to.
        accountViewPagerIndicator.setVisibility(bankAccountDtoList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackFragmentScreen();
    }

    /**
     * Called from onResume and from visibility changes; it tracks only when the fragment is both
     * visible and resumed, so whichever of the two happens last fires the event.
     */
    private void trackFragmentScreen() {
        if (getUserVisibleHint() && isResumed()) {
            TrackingUtils.track(TrackingScreen.H2_REG_KONTOAUSWAHL);
        }
    }
}
