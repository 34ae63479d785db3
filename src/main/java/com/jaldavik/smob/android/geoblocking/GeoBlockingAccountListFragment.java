/*
 * Shows the accounts that GeoBlockingClass returns for the card stock and forwards the chosen
 * account to the next step through mCallbacks. With exactly one account it navigates at once,
 * provided the fragment has arguments. With several it builds one clickable row per account. A
 * click first checks the user's TAN method, which can block navigation with an info dialog.
 */
package com.jaldavik.smob.android.geoblocking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

public class GeoBlockingAccountListFragment extends NavigationCallbackBaseFragment {

    /**
     * Built in onViewCreated; navigateTo reads the account count from it, so it must exist before
     * any navigation.
     */
    private GeoBlockingClass gbClass = null;
    private static final String TAG = LogUtils.getLogTag(GeoBlockingAccountListFragment.class);

    /**
     * Instances the multiple accounts fragment.
     * 
     * @param context the context
     * @param bundle the bundle
     * @return the geo blocking account list fragment
     */
    public static GeoBlockingAccountListFragment createInstance(Context context, Bundle bundle) {
        // The bundle becomes the fragment's arguments, which onViewCreated checks before
        // auto-navigating.
        return (GeoBlockingAccountListFragment) Fragment.instantiate(context,
                GeoBlockingAccountListFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.geoblocking_account_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.geoblocking_title);

        gbClass = new GeoBlockingClass(SFApplication.getContext());

        if (gbClass.getKontenForKartenbestand().size() == 1) {

            // Without arguments a single account is neither navigated to nor listed, since rows
            // are only built for more than one account.
            if (getArguments() != null) {
                navigateTo(((Konto) gbClass.getKontenForKartenbestand().get(0)).getId());
            }

        } else if (gbClass.getKontenForKartenbestand().size() > 1) {
            final LinearLayout contentView = (LinearLayout) getView().findViewById(R.id.gb_konten_content);
            // Clears any rows left from an earlier view creation before adding new ones.
            contentView.removeAllViews();
            final LayoutInflater inflater = getActivity().getLayoutInflater();
            // Spalten zu Konten einfügen
            for (int i = 0; i < gbClass.getKontenForKartenbestand().size(); i++) {
                final LinearLayout kontoLayout = (LinearLayout) inflater.inflate(R.layout.geoblocking_account_cell,
                        contentView, false);

                // Only the first row shows its gb_first_line view.
                if (i == 0) {
                    kontoLayout.findViewById(R.id.gb_first_line).setVisibility(View.VISIBLE);
                }

                final Konto konto = (Konto) gbClass.getKontenForKartenbestand().elementAt(i);
                ((TextView) kontoLayout.findViewById(R.id.gb_kontoname)).setText(konto.getAccountName());
                ((TextView) kontoLayout.findViewById(R.id.gb_kontonummer)).setText(UIBaseUtils
                        .maskAccountNumber(konto.getAccountNumber()));
                ((TextView) kontoLayout.findViewById(R.id.gb_ki_name)).setText(konto.getBenutzer().getHbciBenutzer().bank.bankName);
                // The account ID is stored as a Long tag so that OnKontoCellClicked can read it
                // back.
                kontoLayout.setTag(Long.valueOf(konto.getId()));
                kontoLayout.setOnClickListener(new OnKontoCellClicked());
                contentView.addView(kontoLayout);
            }
        }
    }

    /**
     * Returns false and shows an info dialog when SMS TAN is not allowed and the account user's
     * current TAN method is mobile TAN; otherwise returns true.
     */
    private boolean isGeoblockingAllowedWithTanVerfahren(long kontoId) {
        Konto kontoDataFromGeobblockingKonto = DataManager.getInstance().getKonto(kontoId);
        if (!BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed()
                && Benutzer.isMobileTanVerfahren(kontoDataFromGeobblockingKonto.getBenutzer().getHbciBenutzer()
                        .getAktuellesVerfahrenName())) {
            BaseDialogFragment infoDialog = BaseDialogFragment.createInfoDialog(getString(R.string.mobile_tan_popup));
            infoDialog.show(getActivity().getSupportFragmentManager());
            return false;
        } else {
            return true;
        }
    }

    private void navigateTo(final long konto) {
        final Intent data = new Intent();
        // Passes the account ID, next view 2, the number of listed accounts and the activity's
        // RESULT_OK value to the next step.
        data.putExtra(app.strings.O.a(2924), konto);
        data.putExtra("INTENT_NEXT_VIEW", 2);
        data.putExtra("INTENT_ANZAHL_KONTEN", gbClass.getKontenForKartenbestand().size());
        data.putExtra("RESULT_OK", getActivity().RESULT_OK);

        mCallbacks.navigateToStep(data);
    }

    /**
     * Wird ausgeführt, wenn ein Konto geklickt wird
     */
    class OnKontoCellClicked implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Ignores views without a Long tag, so only account rows trigger the check and
            // navigation.
            if (v.getTag() != null && v.getTag() instanceof Long) {
                long itemId = ((Long) v.getTag()).longValue();

                if (isGeoblockingAllowedWithTanVerfahren(itemId))
                    navigateTo(itemId);
            }
        }
    }

}
