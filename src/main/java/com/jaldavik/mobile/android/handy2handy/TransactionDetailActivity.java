package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import unnamed.RequestCallbacks;
import unnamed.ServerResponse;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import unnamed.ContactToolbar;
import unnamed.DetailFragment;
import unnamed.H2HManager;
import unnamed.Pseudonym;
import unnamed.StatusBarHelper;
import unnamed.Transaction;
import unnamed.TransactionContainer;
import unnamed.TransactionStatus;
import unnamed.PseudonymListResponse;

/**
 * Shows one transaction with its contact. The two wizard buttons depend on the transaction status
 * and on whether the current user owns the transaction.
 */
public class TransactionDetailActivity extends AbstractH2HActivity {

    private AppCompatButton nextButton;
    private AppCompatButton previousButton;
    TransactionContainer transactionContainer;


    ProgressDialog progressDialog;
    private DetailFragment detailFragment;

    /**
     * The container goes in under "transactionContainer", the key that onCreate reads and
     * onSaveInstanceState writes.
     */
    public static void launch(Activity activity, H2HContact contact, Pseudonym transaction) {
        Intent intent = new Intent(activity, TransactionDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("transactionContainer", new TransactionContainer(contact, transaction));

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h2h_transaction_details_activity);

        nextButton = (AppCompatButton) findViewById(R.id.wizard_button_next);
        previousButton = (AppCompatButton) findViewById(R.id.wizard_button_previous);


        // On a fresh start the container comes from the intent extras. On recreation it comes from
        // the saved state, under the same key.
        Bundle args = new Bundle();
        if (getIntent() != null && savedInstanceState == null) {
            args = getIntent().getExtras();
        } else if (savedInstanceState != null) {
            args = savedInstanceState;
        }

        // The fragment is only added on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            // find or create detail fragment
            detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentByTag(DetailFragment.class.getName());
            if (detailFragment == null) {
                detailFragment = new DetailFragment();
            }

            // Existing fragment arguments are extended, not replaced, so any keys already set on
            // them survive.
            if (detailFragment.getArguments() == null) {
                detailFragment.setArguments(args);
            } else {
                detailFragment.getArguments().putAll(args);
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment_container_id,
                            detailFragment,
                            DetailFragment.class.getName())
                    .commit();
        }

        // Both argument sources carry the container, so this works on first start and after
        // recreation.
        transactionContainer = (TransactionContainer) args.getSerializable("transactionContainer");

        // initialize toolbar-contact view
        View lay = findViewById(R.id.h2h_toolbar_contact);
        ContactToolbar contactToolbarAdapter = new ContactToolbar(this, lay);
        contactToolbarAdapter.init();
        contactToolbarAdapter.bind(transactionContainer.contact);

        StatusBarHelper.apply(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The container is reloaded on every resume so the buttons below reflect the current
        // status.
        transactionContainer.load();

        // hide all buttons by default
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);
        // Owner side: SENT offers "answer", and REQUESTED or REMINDED offer accept and decline.
        // Every other status leaves both buttons hidden.
        if (TextUtils.equals(transactionContainer.pseudonym.ownerId, H2HManager.getInstance().getUser().id)) {
            switch (transactionContainer.pseudonym.status) {
                case SENT:
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText(R.string.h2h_button_answer);
                    nextButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            transactionContainer.action = Transaction.Action.ACKNOWLEDGE;
                            TransactionActivity.start(TransactionDetailActivity.this, transactionContainer);
                        }

                    });

                    break;

                case REQUESTED:
                case REMINDED:
                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setText(R.string.h2h_button_accept);
                    previousButton.setText(R.string.h2h_button_decline);
                    nextButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // progressDialog is created at the end of onResume, before any click
                            // can arrive, so show and hide here never see null.
                            transactionContainer.action = Transaction.Action.ACCEPT;
                            // fetch the contact's payment info first
                            final RequestCallbacks.ErrorHandlingCallback callback = new
                                    RequestCallbacks.ErrorHandlingCallback(TransactionDetailActivity.this, R.array.h2h_error_contact_payment_info) {
                                        @Override
                                        public final void onSuccess(ServerResponse response) {
                                            progressDialog.hide();

                                            // start only if the contact has an iban
                                            if (transactionContainer.contact.getPaymentInfo() != null && !TextUtils.isEmpty(transactionContainer.contact.getPaymentInfo().getIban())) {
                                                TransactionActivity.start(TransactionDetailActivity.this, transactionContainer);
                                            }
                                        }

                                        @Override
                                        public final void onError(int statusCode) {
                                            progressDialog.hide();
                                        }
                                    };
                            // The request is sent before the dialog shows. onSuccess and onError
                            // both hide it again.
                            H2HManager.getInstance().loadPaymentInfo(callback, H2HManager.getInstance().getUser(),
                                    transactionContainer.contact);
                            progressDialog.show();
                        }
                    });

                    previousButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // Declining takes the same payment-info check as accepting; only the
                            // action differs.
                            transactionContainer.action = Transaction.Action.DECLINE;
                            // fetch the contact's payment info first
                            final RequestCallbacks.ErrorHandlingCallback callback = new
                                    RequestCallbacks.ErrorHandlingCallback(TransactionDetailActivity.this, R.array.h2h_error_contact_payment_info) {
                                        @Override
                                        public final void onSuccess(ServerResponse response) {
                                            progressDialog.hide();

                                            // start only if the contact has an iban
                                            if (transactionContainer.contact.getPaymentInfo() != null && !TextUtils.isEmpty(transactionContainer.contact.getPaymentInfo().getIban())) {
                                                TransactionActivity.start(TransactionDetailActivity.this, transactionContainer);
                                            }
                                        }

                                        @Override
                                        public final void onError(int statusCode) {
                                            progressDialog.hide();
                                        }
                                    };
                            H2HManager.getInstance().loadPaymentInfo(callback, H2HManager.getInstance().getUser(),
                                    transactionContainer.contact);
                            progressDialog.show();
                        }
                    });

                    break;

                default:
                    break;
            }
        } else {
            // Non-owner side: PROVIDED offers send and reverse. EXPIRED offers a retry only when
            // the counterpart is unregistered; other statuses show no buttons.
            if (transactionContainer.pseudonym.status == TransactionStatus.PROVIDED) {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.h2h_transaction_submit_button_send);
                previousButton.setText(R.string.h2h_reverse);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        transactionContainer.action = Transaction.Action.ACCEPT_IBAN;
                        TransactionActivity.start(TransactionDetailActivity.this, transactionContainer);
                    }
                });

                previousButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        transactionContainer.action = Transaction.Action.ABORT;

                        // create mode for transaction
                        final Pseudonym oldTransaction = transactionContainer.pseudonym;
                        // The cast on null selects the Bitmap overload of createTransaction.
                        final Transaction mode = transactionContainer.createTransaction((Bitmap) null);
                        final RequestCallbacks.ErrorHandlingCallback callback =
                                new RequestCallbacks.ErrorHandlingCallback(TransactionDetailActivity.this, R.array.h2h_error_transaction_create_response) {
                                    @Override
                                    public final void onSuccess(ServerResponse response) {
                                        progressDialog.hide();

                                        PseudonymListResponse transactionsResponse = (PseudonymListResponse) response;
                                        // An empty transaction list only closes the dialog; the
                                        // activity stays open.
                                        if (!transactionsResponse.pseudonyms.isEmpty()) {
                                            Pseudonym transaction = transactionsResponse.pseudonyms.get(0);
                                            H2HManager.getInstance().pseudonymStore.save(transaction);
                                            Transaction transactionMode = null;

                                            // There is no break, so the last transfer with a matching
                                            // action wins. If none matches, null is passed on.
                                            for (Transaction m : transaction.transactions) {
                                                if (m.action == mode.action) {
                                                    transactionMode = m;
                                                }
                                            }

                                            // The application context is used because this
                                            // activity finishes right after the launch.
                                            TransactionActivity.showError(transactionMode, oldTransaction, TransactionDetailActivity.this.getApplicationContext());
                                            TransactionDetailActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public final void onError(int statusCode) {
                                        progressDialog.hide();
                                    }
                                };
                        H2HManager.getInstance().sendResponse(callback, H2HManager.getInstance().getUser(), oldTransaction, mode);
                        progressDialog.show();
                    }
                });
            } else if (transactionContainer.pseudonym.status == TransactionStatus.EXPIRED && transactionContainer.isUnregistered()) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.h2h_transaction_try_again);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // A retry starts a new SEND to the same contact for the same amount rather
                        // than reusing this transaction.
                        TransactionActivity.start(TransactionDetailActivity.this, new TransactionContainer(
                                transactionContainer.contact,
                                Transaction.Action.SEND,
                                transactionContainer.amount));
                    }
                });
            }
        }

        // One dialog is kept across resumes and set up here, before any button listener can use
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.h2h_update_bank_information));

        // The flag is read from the intent extras and defaults to false.
        if (getIntent().getBooleanExtra("KEY_SHOW_DIALOG", false)) {
            progressDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation proceeds first. A cancellable transaction is then cancelled and stored
        // so the repository keeps the new state.
        super.onBackPressed();

        Pseudonym transaction = transactionContainer.pseudonym;
        if (transaction.canCancel()) {

            transaction.cancel();
            H2HManager.getInstance().pseudonymStore.save(transaction);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key as launch, so onCreate can restore the container from either source.
        outState.putSerializable("transactionContainer", transactionContainer);
        // The dialog being open or closed is stored alongside the container.
        outState.putBoolean("KEY_SHOW_DIALOG", progressDialog.isShowing());
    }
}
