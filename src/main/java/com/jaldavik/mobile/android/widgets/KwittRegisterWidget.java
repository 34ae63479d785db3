/*
 * Offers a Giropay registration prompt that opens KwittActivity and lets the user dismiss it for a
 * fixed period. The last dismissal time is read from the key-value store when the widget is
 * constructed and written there when the close icon is tapped; onData compares it with the current
 * time and also hides the prompt when the feature is not allowed, the account data is invalid or a
 * registration already exists.
 */
package com.jaldavik.mobile.android.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

/**
 * The widget for Giropay registration where the user can trigger a register activity or cancel and close the dialog.
 */
public class KwittRegisterWidget extends Widget<AccountsData> {

    /**
     * To be used as a key for the last closed time in ms used by {@link DefaultKeyValueDbAdapter}.
     */
    public static final String KEY_CLOSED_MS = "kwitt_register_widget_closed";

    /**
     * Defines the period in ms before the dialog is shown again (here it is 180 days).
     */
    public static final long MS_RESHOW_TIME = 1000L * 60 * 60 * 24 * 180;

    /**
     * Epoch ms of the last dismissal; stays 0 when nothing was stored or the read failed, which
     * makes the prompt eligible right away.
     */
    private long lastClosedMs;
    private Button actionButton;

    public KwittRegisterWidget(final Repository repository) {
        super(repository);

        try {
            // A failed read leaves lastClosedMs at 0 instead of failing construction.
            lastClosedMs = DefaultKeyValueDbAdapter.getInstance().loadLongValue(StringTable.get(18053), 0);
        } catch (SFSQLiteException ignored) {
        }
    }

    @Override
    protected void onData(final AccountsData data) {
        // Any one condition hides the widget. With the 180-day period of 15,552,000,000 ms, a
        // dismissal 10 days ago gives a difference of about 864,000,000 ms, which is within the
        // period, so the widget stays hidden.
        if (!BankingApplication.getInstance().getFeatureManager().isGiroPayAllowed() ||
                !data.isValid() ||
                System.currentTimeMillis() - lastClosedMs <= MS_RESHOW_TIME ||
                BankingApplication.getInstance().getGiroPayManager().hasRegistration()) {
            getView().setVisibility(View.GONE);
            return;
        }

        // The cast requires the button's context to be an AppCompatActivity.
        actionButton.setOnClickListener(v -> KwittActivity.openActivity((AppCompatActivity) v.getContext()));

        actionButton.setVisibility(View.VISIBLE);
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kwitt_register_widget;
    }

    @Override
    public View getView(final LayoutInflater inflater, final ViewGroup container) {
        inflateView(inflater, container);

        final View view = getView();

        actionButton = view.findViewById(R.id.button);

        final ImageView banner_close_icon = view.findViewById(R.id.banner_close_icon);

        banner_close_icon.setOnClickListener(v -> {
            // Updated in memory first, so onData keeps the widget hidden for this session even if
            // the save below fails.
            lastClosedMs = System.currentTimeMillis();

            try {
                DefaultKeyValueDbAdapter.getInstance().saveLongValue(KEY_CLOSED_MS, lastClosedMs);
            } catch (SFSQLiteException ignored) {
            }

            // Hidden at once, without waiting for new data.
            getView().setVisibility(View.GONE);
        });

        return view;
    }
}
