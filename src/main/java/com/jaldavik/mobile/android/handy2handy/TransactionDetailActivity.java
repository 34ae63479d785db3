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

import unnamed.ApiRequestHandler;
import unnamed.ApiResponse;
import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.Contact;
import unnamed.ContactToolbar;
import unnamed.DetailFragment;
import unnamed.H2HApplication;
import unnamed.StatusBarHelper;
import unnamed.Transaction;
import unnamed.TransactionContainer;
import unnamed.TransactionMode;
import unnamed.TransactionStatus;
import unnamed.TransactionsResponse;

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
    public static void launch(Activity activity, Contact contact, Transaction transaction) {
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
        if (TextUtils.equals(transactionContainer.transaction.ownerId, H2HApplication.getInstance().currentUser().id)) {
            switch (transactionContainer.transaction.status) {
                case SENT:
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText(R.string.h2h_button_answer);
                    nextButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            transactionContainer.action = TransactionMode.Action.ACKNOWLEDGE;
                            TransactionActivity.launch(TransactionDetailActivity.this, transactionContainer);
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
                            transactionContainer.action = TransactionMode.Action.ACCEPT;
                            // fetch the contact's payment info first
                            final ApiRequestHandler.Callback callback = new
                                    ApiRequestHandler.Callback(TransactionDetailActivity.this, R.array.h2h_error_contact_payment_info) {
                                        @Override
                                        public final void onSuccess(ApiResponse response) {
                                            progressDialog.hide();

                                            // start only if the contact has iban and bic
                                            if (transactionContainer.contact.bankDetails != null && transactionContainer.contact.bankDetails.iban.length() > 0 && transactionContainer.contact.bankDetails.bic.length() > 0) {
                                                TransactionActivity.launch(TransactionDetailActivity.this, transactionContainer);
                                            }
                                        }

                                        @Override
                                        public final void onError(int statusCode) {
                                            progressDialog.hide();
                                        }
                                    };
                            // The request is sent before the dialog shows. onSuccess and onError
                            // both hide it again.
                            H2HApplication.getInstance().execute(callback, H2HApplication.getInstance().currentUser(),
                                    transactionContainer.contact);
                            progressDialog.show();
                        }
                    });

                    previousButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // Declining takes the same payment-info check as accepting; only the
                            // action differs.
                            transactionContainer.action = TransactionMode.Action.DECLINE;
                            // fetch the contact's payment info first
                            final ApiRequestHandler.Callback callback = new
                                    ApiRequestHandler.Callback(TransactionDetailActivity.this, R.array.h2h_error_contact_payment_info) {
                                        @Override
                                        public final void onSuccess(ApiResponse response) {
                                            progressDialog.hide();

                                            // start only if the contact has iban and bic
                                            if (transactionContainer.contact.bankDetails != null && transactionContainer.contact.bankDetails.iban.length() > 0 && transactionContainer.contact.bankDetails.bic.length() > 0) {
                                                TransactionActivity.launch(TransactionDetailActivity.this, transactionContainer);
                                            }
                                        }

                                        @Override
                                        public final void onError(int statusCode) {
                                            progressDialog.hide();
                                        }
                                    };
                            H2HApplication.getInstance().execute(callback, H2HApplication.getInstance().currentUser(),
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
            // canRetry allows it; other statuses show no buttons.
            if (transactionContainer.transaction.status == TransactionStatus.PROVIDED) {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.h2h_transaction_submit_button_send);
                previousButton.setText(R.string.h2h_reverse);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        transactionContainer.action = TransactionMode.Action.ACCEPT_IBAN;
                        TransactionActivity.launch(TransactionDetailActivity.this, transactionContainer);
                    }
                });

                previousButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        transactionContainer.action = TransactionMode.Action.ABORT;

                        // create mode for transaction
                        final Transaction oldTransaction = transactionContainer.transaction;
                        // The cast on null selects the Bitmap overload of createMode.
                        final TransactionMode mode = transactionContainer.createMode((Bitmap) null);
                        final ApiRequestHandler.Callback callback =
                                new ApiRequestHandler.Callback(TransactionDetailActivity.this, R.array.h2h_error_transaction_create_response) {
                                    @Override
                                    public final void onSuccess(ApiResponse response) {
                                        progressDialog.hide();

                                        TransactionsResponse transactionsResponse = (TransactionsResponse) response;
                                        // An empty transaction list only closes the dialog; the
                                        // activity stays open.
                                        if (!transactionsResponse.transactions.isEmpty()) {
                                            Transaction transaction = transactionsResponse.transactions.get(0);
                                            H2HApplication.getInstance().transactionRepository.save(transaction);
                                            TransactionMode transactionMode = null;

                                            // There is no break, so the last mode with a matching
                                            // role wins. If none matches, null is passed on.
                                            for (TransactionMode m : transaction.modes) {
                                                if (m.role == mode.role) {
                                                    transactionMode = m;
                                                }
                                            }

                                            // The application context is used because this
                                            // activity finishes right after the launch.
                                            TransactionActivity.launch(transactionMode, oldTransaction, TransactionDetailActivity.this.getApplicationContext());
                                            TransactionDetailActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public final void onError(int statusCode) {
                                        progressDialog.hide();
                                    }
                                };
                        H2HApplication.getInstance().execute(callback, H2HApplication.getInstance().currentUser(), oldTransaction, mode);
                        progressDialog.show();
                    }
                });
            } else if (transactionContainer.transaction.status == TransactionStatus.EXPIRED && transactionContainer.canRetry()) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.h2h_transaction_try_again);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // A retry starts a new SEND to the same recipient id rather than reusing
                        // this transaction.
                        TransactionActivity.launch(TransactionDetailActivity.this,
                                transactionContainer.contact,
                                TransactionMode.Action.SEND,
                                transactionContainer.transaction.recipient.id);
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

        Transaction transaction = transactionContainer.transaction;
        if (transaction.canCancel()) {

            transaction.cancel();
            H2HApplication.getInstance().transactionRepository.save(transaction);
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
