/*
 * Bank-selection step with a bank-code field that is either locked to a preset code from the app
 * configuration or backed by a database-driven autocomplete. The preset is used only when the
 * configuration has one and no user in DataManager already has that code as keaBlz. Otherwise the
 * field gets a cursor adapter with a filter query provider, a Done listener and a watcher that
 * asks the callback to re-evaluate Next. The adapter's cursor is closed in onStop.
 */
package com.jaldavik.smob.android.kea;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ChooseBankAdapter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.BlzBicDbHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.UIUtils;

import app.strings.StringTable;

public class ChooseBankFragment extends ChooseBankBaseFragment {
    public static final String TAG = LogUtils.getLogTag(ChooseBankFragment.class);

    private BlzBicDbHelper dbHelper;

    private CursorAdapter adapter;
    private String startingBlz;

    public static final String ARG_BLZ = "ARG_BLZ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_BLZ))
                startingBlz = args.getString(ARG_BLZ);
        }
        // Also calls setHasOptionsMenu(true), so the fragment takes part in the options menu.
        setHasOptionsMenu(true);

        AppUtils.setHomeAsUpEnabled(true, getActivity());
    }

    @Override
    protected void showContent() {
        TextInputLayout inputLayout = getView().findViewById(R.id.til_kea_blz_hint);
        AutoCompleteTextView actvBlz = getView().findViewById(R.id.actv_kea_blz_hint);

        AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
        boolean hasKeaBlz = appDerivativeConfig.hasCustomHardcodedKeaBlzForFirstAccount();

        boolean hasAlreadyKeaKontoWithSameBlz = false;
        // Stops at the first user whose keaBlz equals the preset; the check is skipped when there
        // is no preset or no user list.
        if (hasKeaBlz && DataManager.getInstance().mBenutzer != null) {
            for (int i = 0; i < DataManager.getInstance().mBenutzer.size(); i++) {
                if (DataManager.getInstance().mBenutzer.get(i).getHbciBenutzer().keaBlz.equals(appDerivativeConfig.getCustomHardcodedKeaBlzForFirstAccount())) {
                    hasAlreadyKeaKontoWithSameBlz = true;
                    break;
                }
            }
        }

        // Locks the field to the preset: disabled, not focusable and not clickable, with the
        // drop-down dismissed so no suggestions appear.
        if (hasKeaBlz && !hasAlreadyKeaKontoWithSameBlz) {
            startingBlz = appDerivativeConfig.getCustomHardcodedKeaBlzForFirstAccount();
            actvBlz.setText(startingBlz);
            actvBlz.setHint(null);
            inputLayout.setEnabled(false);
            actvBlz.setEnabled(false);
            actvBlz.setClickable(false);
            actvBlz.setFocusable(false);
            actvBlz.dismissDropDown();
        } else {
            dbHelper = BlzBicDbHelper.getInstance(getActivity());
            // initBlzAdapter looks up the same view id again, so actvBlz still refers to the same
            // field.
            actvBlz = initBlzAdapter(dbHelper);

            actvBlz.setOnEditorActionListener(new BlzBicEditorActionListener());

            UIUtils.showKeyboard(actvBlz, getActivity());
        }

        // Uses a different hint text once any accounts already exist in DataManager.
        if (DataManager.getInstance().getKonten() != null && !DataManager.getInstance().getKonten().isEmpty()) {
            TextView tvHint = getView().findViewById(R.id.keaHinweis);
            tvHint.setText(R.string.choose_bank_hint_more);
        }

        // Selecting all text lets a new entry replace the prefilled code instead of appending to
        // it.
        actvBlz.requestFocus();
        actvBlz.selectAll();
    }

    /**
     * Attaches a ChooseBankAdapter on the helper's initial cursor, with a filter query provider
     * from the helper that supplies matches as the user types, plus the Next-state watcher.
     */
    private AutoCompleteTextView initBlzAdapter(BlzBicDbHelper dbHelper) {
        Cursor c = dbHelper.getCursor(StringTable.get(7520));
        adapter = new ChooseBankAdapter(getActivity(), c);
        adapter.setFilterQueryProvider(dbHelper.new BlzFilterQueryProvider(getActivity(), null));
        AutoCompleteTextView actvBlz = getView().findViewById(R.id.actv_kea_blz_hint);
        actvBlz.setAdapter(adapter);

        actvBlz.addTextChangedListener(textWatcher);

        return actvBlz;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.adapter != null && this.adapter.getCursor() != null)
            this.adapter.getCursor().close();
    }

    @Override
    protected TrackingScreen getTrackingScreen() {
        return TrackingScreen.KEA_1;
    }

    /**
     * Only re-evaluates the Next button; the entered code itself is read later through getBlz.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            callback.onNextButtonStateConditionChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };
}
