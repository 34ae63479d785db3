/*
 * Turns repository sync callbacks into toasts for one id given at construction. A failure for an
 * event or expense whose id matches, ignoring case, shows an important toast. Successes are
 * ignored. A delay shows a toast only if the constructor enabled it. The single id field is
 * compared with event ids for event failures and with expense ids for expense failures, so one
 * instance can watch either kind.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.content.Context;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.communication.response.ResponseError;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

/**
 * Shows toasts for the sync status of a kwitt event or expense.
 */
public class KwittEventSyncToastStatusHandler implements KwittEventRepository.IKwittEventSyncStatusHandler {

    /**
     * Compared ignoring case, against event ids or expense ids depending on the callback.
     */
    private String expenseOrEventId;
    private Context context;
    private boolean showDelayMessage;

    public KwittEventSyncToastStatusHandler(Context context, String expenseOrEventId, boolean showDelayMessage) {
        this.context = context;
        this.expenseOrEventId = expenseOrEventId;
        this.showDelayMessage = showDelayMessage;
    }

    @Override
    public void onKwittEventSynced(KwittEvent kwittEvent) {
    }

    @Override
    public void onKwittEventSyncFailed(KwittEvent kwittEvent, int errorState, ResponseError error) {
        // Only failures of the event whose id matches are shown; failures of other events are
        // dropped.
        if (kwittEvent.getEventId().equalsIgnoreCase(expenseOrEventId)) {
            showErrorToast(errorState, error);
        }
    }

    @Override
    public void onKwittEventExpenseSynced(KwittEvent kwittEvent, KwittEventExpense authorizeExpense) {
    }

    @Override
    public void onKwittEventExpenseSyncFailed(KwittEvent kwittEvent, KwittEventExpense authorizeExpense, int errorState, ResponseError error) {
        // Matches on the expense id, so a handler built with an event id ignores expense failures
        // unless the ids coincide.
        if (authorizeExpense.getExpenseId().equalsIgnoreCase(expenseOrEventId)) {
            showErrorToast(errorState, error);
        }
    }

    @Override
    public void onKwittEventsSyncDelayed() {
        // Delays are not tied to an id, so every handler with the flag set shows this toast.
        if (showDelayMessage) {
            H2HToast.showImportantToast(context, context.getString(R.string.h2h_connection_problem_sync_delayed));
        }
    }

    /**
     * With an error object, that error's own string resource is formatted with its text. Without
     * one, a generic message shows the numeric state, for example errorState 500 fills
     * h2h_an_error_occured_x with "500".
     */
    private void showErrorToast(int errorState, ResponseError error) {
        if (error != null) {
            H2HToast.showImportantToast(context, context.getString(error.getErrorStringResId(), error.text));
        } else {
            H2HToast.showImportantToast(context, context.getString(R.string.h2h_an_error_occured_x, String.valueOf(errorState)));
        }
    }
}
