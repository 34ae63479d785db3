/*
 * Shows the detail (chat) screen for one contact. The activity takes an H2HContact from the
 * launching intent or from saved state, and finishes at once if there is none. Otherwise it places
 * a ContactDetailFragment into the container. ContactDetailViewModel sends it navigation, dialog,
 * error and finish events, which it turns into calls to other activities, a confirmation dialog, a
 * toast or finish(). Deleting a chat goes through three steps: the view model asks for
 * confirmation, this activity shows the two-button dialog, and the positive click is passed back
 * to the view model.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.Handy2HandyDialogFragment;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.transaction.TransactionActivity;
import com.jaldavik.mobile.android.handy2handy.transaction.TransactionDetailActivity;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import app.strings.StringTable;

/**
 * Chat window of a contact
 */
public class ContactDetailActivity extends AbstractH2HActivity implements
        Handy2HandyDialogFragment.DialogCallbacks, LocalContactDataProvider.ContentResolverAndLoaderProvider {

    /**
     * Return-info id given to the delete dialog; the dialog callbacks below never read it, because
     * this is the only dialog the activity opens.
     */
    private static final int DIALOG_ID_DELETE_CHAT = 1;

    /**
     * Key used by onCreate to read the contact from both the intent extras and the saved state.
     */
    public static final String KEY_CONTACT = "contact";

    private H2HContact contact;

    private ContactDetailViewModel viewModel;

    /**
     * Opens the detail view for a contact.
     *
     * @param activity Current activity.
     * @param contact  Contact to show the details for.
     */
    public static void openActivity(Activity activity, H2HContact contact) {
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra(StringTable.get(1771), contact);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_contact_detail);
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ContactDetailViewModel.class);
        listenForViewModel();

        // The source depends on how the activity starts: intent extras on a fresh start, and the
        // saved bundle on recreation. If the intent has no extras, bundle becomes null and the
        // contact stays null.
        Bundle bundle = new Bundle();

        if (getIntent() != null && savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }

        if (bundle != null) {
            this.contact = (H2HContact) bundle.getSerializable(KEY_CONTACT);
        }

        // With no contact there is nothing to show. Returning early also skips adding the
        // fragment.
        if (this.contact == null) {
            finish();
            return;
        }

        // On recreation the fragment manager restores the existing fragment under this tag, so a
        // new instance is only added on a fresh start.
        if (savedInstanceState == null) {
            this.replaceFragment(bundle);
        }
    }

    private void listenForViewModel() {
        viewModel.getNavigateToTransaction().observe(this, command -> {
            // Only the INVITATION and REGULAR routes navigate; any other route is ignored.
            switch (command.route) {
                case INVITATION:
                    TransactionActivity.openActivityForPendingInvitation(this, command.contact, command.transaction);
                    break;

                case REGULAR:
                    TransactionDetailActivity.openActivityShowTransaction(this, command.contact, command.transaction);
                    break;
            }
        });

        viewModel.getNavigateToNewTransaction().observe(this, command -> {
            TransactionActivity.openActivityForNewTransaction(this, command.contact, command.action);
        });

        viewModel.getNavigateToReplyTransaction().observe(this, command -> {
            TransactionActivity.openActivityForReply(
                    this,
                    command.transaction,
                    command.contact,
                    command.paymentInfo,
                    command.action
            );
        });

        viewModel.getShowDeleteConfirmDialog().observe(this, unit -> {
            showChatDeleteDialog();
        });

        viewModel.getFinishActivity().observe(this, unit -> {
            finish();
        });

        viewModel.getShowErrorMessage().observe(this, errorMsg -> {
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifies transaction sync observers every time the screen comes back to the foreground.
        GiroPayManagerImpl.getInstance().getTransactionSyncManager().notifyObserversOnSyncData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), which may already have started finishing the activity.
        // The view model still gets the mark-as-read action.
        viewModel.onMarkAsReadAction();
    }

    /**
     * Shows a dialog if the user really wants to delete the transactions of the chat
     */
    private void showChatDeleteDialog() {
        String title = getString(R.string.dialog_title_info);
        String message = getString(R.string.dialog_delete_chat);
        String positiveButton = getString(R.string.h2h_dialog_button_okay);
        String negativeButton = getString(R.string.h2h_dialog_button_cancel);

        // The user's choice comes back through the DialogCallbacks methods this activity
        // implements. The dialog is shown without a tag.
        Handy2HandyDialogFragment.createTwoButtonDialog(title, message, positiveButton, negativeButton, false,
                        DIALOG_ID_DELETE_CHAT)
                .show(this.getSupportFragmentManager(), null);
    }

    private void replaceFragment(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // This adds the contact to the same bundle used as the fragment arguments. On a fresh
        // start that bundle is the intent's extras.
        bundle.putSerializable("partner", contact);

        Fragment detailFragment = new ContactDetailFragment();

        // A newly constructed fragment normally has no arguments, so the bundle is set directly.
        // The merge branch only matters if arguments already exist.
        if (detailFragment.getArguments() == null) {
            detailFragment.setArguments(bundle);
        } else {
            detailFragment.getArguments().putAll(bundle);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its class name, which is how the fragment manager finds it
        // again after recreation.
        fragmentTransaction.replace(R.id.main_fragment_container_id, detailFragment,
                ContactDetailFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the contact here lets the recreated activity read it under KEY_CONTACT in
        // onCreate.
        outState.putSerializable(KEY_CONTACT, this.contact);
    }

    @Override
    public void onNegativeButtonClicked(Dialog dialog, int returnInfo) {
        // intentionally left blank
    }

    @Override
    public void onPositiveButtonClicked(Dialog dialog, int returnInfo) {
        // returnInfo is not checked, so any positive click confirms the chat deletion.
        viewModel.onChatDeleteConfirmAction();
    }

    @Override
    public void onDialogCancelled(Dialog dialog, int returnInfo) {
        // intentionally left blank
    }
}
