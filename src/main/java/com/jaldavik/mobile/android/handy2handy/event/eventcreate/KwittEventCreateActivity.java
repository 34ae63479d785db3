/*
 * Runs a two-step flow that creates or edits a group event. First the user picks members from a
 * contact list, then enters a name and an optional photo, and the view model persists and syncs
 * the event. The activity keeps a member strip in the top container and swaps the contact list for
 * the name fragment in the main container. The fragments call back into it through the callback
 * interfaces it implements. The KwittEvent held by KwittEventCreateViewModel is the shared state,
 * and the view model's stage LiveData drives the floating action button, the progress spinner and
 * the final hand-off to KwittEventActivity.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventActivity;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.utils.AttachmentUtils;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import app.strings.StringTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides the fragment callbacks, it receives attachment and permission callbacks for the photo
 * picker, and it keeps the Uri of the chosen photo in currentPhotoUri so that rotation and state
 * restoring can read it again.
 */
public class KwittEventCreateActivity extends AbstractH2HActivity
        implements AttachmentUtils.AttachmentCallback, KwittEventCreateNameFragment.Callback,
        KwittEventCreateContactListFragment.Callbacks, KwittEventCreateMembersFragment.Callbacks,
        PermissionHelper.PermissionCallback, ContactManager.ContactCallback {
    /**
     * Key, in saved state or intent extras, for the id of an event to edit; when present the title
     * switches to the edit title and the loaded event is handed to the view model.
     */
    public static final String EXTRA_EVENT_ID = "event_id";
    /**
     * Key for an event id whose members, owner included, are filtered and preselected in the
     * contact list on a new creation.
     */
    public static final String EXTRA_PRESELECTED_MEMBERS = "EXTRA_PRESELECTED_MEMBERS";
    /**
     * Delay in milliseconds before onEnterNameEntry and onEnterMemberSelect attach the new stage's
     * click listener to the fab.
     */
    public static final int FAB_DELAY_MS = 400;
    /**
     * In this class it is only formatted into the subtitle next to the current member count.
     */
    public static final int MAX_MEMBER_COUNT = 256;
    private static final String TAG = LogUtils.getLogTag(KwittEventCreateActivity.class);
    static final String ARG_NAME = "name";
    /**
     * Duration in milliseconds of the slide that shows or hides the top member strip together with
     * the list below it.
     */
    public static final int TOP_FRAGMENT_ANIMATION_TIME = 1;
    /**
     * Key whose value is a Uri string of the selected photo; onCreate parses it, decodes the image
     * and hands it to the view model.
     */
    static final String ARG_BITMAP = "bitmap";
    public FloatingActionButton fab;
    /**
     * Pending fly-in animations keyed by contact: onMemberAdd registers one, and onMemberRendered
     * runs it once the member row for that contact is bound; each animator also receives this map.
     */
    Map<H2HContact, ContactFlyAnimator> animatorMap = new ArrayMap<>();
    private KwittEventCreateViewModel viewModel;
    private TextView subtitle;
    private String name;
    private View.OnClickListener membersStageClickListener;
    private View.OnClickListener nameStageClickListener;
    private AttachmentUtils attachmentUtils;
    /**
     * Set in onCreate when the view model already holds an event; it switches the MEMBERS stage to
     * saving the member list directly and blocks removing members with open debits.
     */
    private boolean editMode = false;
    /**
     * Read by the request-41 result path and by EXIF rotation, so it must be set before the picker
     * result arrives.
     */
    private Uri currentPhotoUri;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_create);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.findViewById(R.id.multiline_title).setVisibility(View.VISIBLE);
        TextView titleView = this.findViewById(R.id.primary_title);
        this.subtitle = this.findViewById(R.id.secondary_title);
        FrameLayout progressBar = findViewById(R.id.h2h_loading_spinner);
        fab = findViewById(R.id.h2h_fab_next);
        titleView.setText(this.getString(R.string.h2h_create_group_title));

        attachmentUtils = new AttachmentUtils(this);

        // The view model is scoped to this activity, so the event and stage it holds outlive a
        // configuration change, while name and photo are restored from the bundle below.
        this.viewModel = new ViewModelProvider(this).get(KwittEventCreateViewModel.class);

        // Requires at least one member; the fab listener is cleared before moving on, so a second
        // tap cannot push the name fragment twice.
        this.membersStageClickListener = v -> {
            if (this.viewModel.getKwittEvent().getEventMembers().size() > 0) {
                fab.setOnClickListener(null);
                onMembersChosen();
            } else {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.h2h_no_group_members), Toast.LENGTH_SHORT).show();
            }
        };

        // The name fragment decides validity; clearing the listener before persisting keeps a
        // quick double tap from starting a second persist and sync.
        this.nameStageClickListener = v -> {
            if (!this.getKwittEventCreateNameFragment().validate()) {
                Toast.makeText(this, this.getString(R.string.h2h_missing_name), Toast.LENGTH_LONG).show();
            } else {
                fab.setOnClickListener(null);
                onNameEntryComplete(this.name);
            }
        };

        hideHomeButton();

        // Saved instance state wins over intent extras, so on first launch the extras carry the
        // edit id and preselected members, and after recreation the bundle does.
        final Bundle savedState = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (savedState != null) {
            this.name = savedState.getString(StringTable.get(13487));

            String eventId = savedState.getString(EXTRA_EVENT_ID);
            // The repository event is replaced by its copy() result before reaching the view
            // model; an unknown id leaves the view model with null, and a fresh event is created
            // further down.
            if (eventId != null) {
                KwittEvent event = GiroPayManagerImpl.getInstance().getKwittEventRepository().getKwittEvent(eventId);
                if (event != null) {
                    event = event.copy();
                }
                this.viewModel.setKwittEvent(event);
            }

            if (eventId != null) {
                titleView.setText(this.getString(R.string.h2h_edit_group_title));
            }

            // Decodes the saved photo from its Uri and applies EXIF rotation; on OutOfMemoryError
            // the unrotated bitmap is kept, and an IOException leaves the image unset.
            if (savedState.getString(ARG_BITMAP) != null) {
                this.currentPhotoUri = Uri.parse(savedState.getString(ARG_BITMAP));

                try (InputStream inputStream = this.getContentResolver().openInputStream(this.currentPhotoUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    if (this.currentPhotoUri != null && bitmap != null) {
                        Bitmap rotatedBitmap = bitmap;
                        try {
                            rotatedBitmap = attachmentUtils.rotateBitmapExif(this, this.currentPhotoUri, bitmap);
                        } catch (OutOfMemoryError e) {
                        }
                        if (rotatedBitmap != null) {
                            this.viewModel.setSelectedImage(rotatedBitmap);
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }

        // A null event means a new creation owned by the user's own contact; any event already
        // present, whether loaded by id or kept by the view model, turns on edit mode.
        KwittEvent kwittEvent = this.viewModel.getKwittEvent();
        if (kwittEvent == null) {
            this.viewModel.setKwittEvent(new KwittEvent(GiroPayManagerImpl.getInstance().getOwnContact()));
        } else {
            this.editMode = true;
        }

        KwittEventCreateContactListFragment contactsFragment = new KwittEventCreateContactListFragment();
        // Only contacts with a phone hash and a non-empty name, other than the user, are
        // preselected from the given event's members.
        if (savedState != null && savedState.getString(EXTRA_PRESELECTED_MEMBERS) != null) {

            String eventId = savedState.getString(EXTRA_PRESELECTED_MEMBERS);
            KwittEvent event = GiroPayManagerImpl.getInstance().getKwittEventRepository().getKwittEvent(eventId);

            List<H2HContact> preSelectedContacts = new ArrayList<>();
            for (H2HContact contact : event.getEventMembersWithOwner()) {
                if (contact.getPhoneHash() != null && !GiroPayManagerImpl.getInstance().isContactMe(contact) && !StringUtils.isNullOrEmpty(contact.getName())) { // exclude contacts without phone hash
                    preSelectedContacts.add(contact);
                }
            }
            contactsFragment.setPreselectedContacts(preSelectedContacts);
        }

        // Both fragments are created anew on every onCreate and replace whatever the containers
        // held.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment_container_id, contactsFragment, KwittEventCreateContactListFragment.TAG).commit();

        KwittEventCreateMembersFragment membersFragment = new KwittEventCreateMembersFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.top_fragment, membersFragment, KwittEventCreateMembersFragment.TAG).commit();

        // Captured once for the observer lambda; later member changes are made on this same event
        // object through the view model.
        KwittEvent finalKwittEvent = this.viewModel.getKwittEvent();
        viewModel.getCurrentStage().observe(this, stage -> {
            if (stage == null) return;
            int visiButton = View.GONE;
            int visiProgress = View.GONE;
            switch (stage) {
                case MEMBERS:
                    // In edit mode the check button disables itself, shows the spinner and sends
                    // the member list through the view model; success returns RESULT_OK and
                    // closes, error hides the spinner and re-enables the button.
                    if (editMode) {
                        fab.setImageResource(R.drawable.nbf_ic_check_m);
                        fab.setOnClickListener(v -> {
                            fab.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            viewModel.setNewMemberList(this, finalKwittEvent.getEventMembers(), new KwittEventRepository.IAsyncOperationCallback() {
                                @Override
                                public void onSuccess() {
                                    progressBar.setVisibility(View.GONE);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError() {
                                    progressBar.setVisibility(View.GONE);
                                    fab.setEnabled(true);
                                }
                            });
                        });
                    } else {
                        this.fab.setImageResource(R.drawable.nbf_ic_next_arrow_m);
                        this.fab.setOnClickListener(membersStageClickListener);
                    }
                    if (finalKwittEvent.getEventMembers().size() > 0) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                    break;
                case NAME:
                    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_done_next_animated, null);
                    fab.setImageDrawable(vectorDrawable);
                    this.fab.setOnClickListener(nameStageClickListener);
                    if (isNameValid()) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                    break;
                // Opens the event screen for the new event id; FLAG_ACTIVITY_FORWARD_RESULT passes
                // this activity's result target on to it, and this screen then closes.
                case DONE:
                    Intent intent = KwittEventActivity.newIntent(finalKwittEvent.getEventId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
            // Runs after every stage, DONE included: the spinner shows only in SERVERREQUEST, and
            // in every other stage the fab is made visible and the spinner hidden.
            if (stage == KwittEventCreateViewModel.Stage.SERVERREQUEST) {
                visiProgress = View.VISIBLE;
            } else {
                visiButton = View.VISIBLE;
            }
            fab.setVisibility(visiButton);
            progressBar.setVisibility(visiProgress);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        if (requestCode == 41 && resultCode == RESULT_OK) {
            if (this.currentPhotoUri != null) {
                try {
                    bitmap = ImageHelper.decodeSampledBitmapFromFile(this, this.currentPhotoUri, attachmentUtils.getDefaultBitmapOptions(), 768);
                    bitmap = attachmentUtils.rotateBitmapExif(this, this.currentPhotoUri, bitmap);
                } catch (IOException | OutOfMemoryError e) {
                    H2HToast.showInsignificantToast(this, R.string.h2h_error_image_not_found);
                }
            }
        } else if (requestCode == 42 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                this.currentPhotoUri = uri; // for rotate
                // Two independent streams over the same Uri are passed to the sampling helper;
                // try-with-resources closes both even when decoding fails.
                try (InputStream tmpInput = this.getContentResolver().openInputStream(uri);
                     InputStream togetherInput = this.getContentResolver().openInputStream(uri)) {
                    Bitmap imageBitmap = ImageHelper.decodeSampledBitmapFromInputStream(tmpInput, togetherInput, attachmentUtils.getDefaultBitmapOptions(), 768);
                    bitmap = attachmentUtils.rotateBitmapExif(this, this.currentPhotoUri, imageBitmap);
                } catch (IOException | OutOfMemoryError e) {
                    H2HToast.showInsignificantToast(this, R.string.h2h_error_image_not_found);
                }
            }
        }

        // The image changes only when the name fragment is present and a bitmap was produced;
        // cancelled results and failed decodes leave the current image as it is.
        KwittEventCreateNameFragment nameFragment = getKwittEventCreateNameFragment();
        if (nameFragment != null && bitmap != null) {
            this.viewModel.setSelectedImage(bitmap);
            nameFragment.updateShownImage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setCurrentPhotoUri(Uri uri) {
        this.currentPhotoUri = uri;
    }

    @Override
    public void onRemovePhoto() {
        KwittEventCreateNameFragment nameFragment = getKwittEventCreateNameFragment();
        this.viewModel.setSelectedImage(null);
        if (nameFragment != null) {
            nameFragment.updateShownImage();
        }
        setCurrentPhotoUri(null);
    }

    @Override
    public void onPhotoAddClick(boolean includeRemovePhoto) {
        // includeRemovePhoto is passed on to the chooser, which may then offer onRemovePhoto.
        attachmentUtils.startPhotoAttachmentChooser(this, this, includeRemovePhoto);
    }

    /**
     * Replaces the contact list with the name fragment, sliding it in; the back-stack entry lets
     * Back pop to the contact list with the reverse slide.
     */
    public void onMembersChosen() {
        KwittEventCreateNameFragment nameFragment = new KwittEventCreateNameFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_right_enter, R.animator.slide_left_exit, R.animator.slide_left_enter, R.animator.slide_right_exit)
                .replace(R.id.main_fragment_container_id, nameFragment, KwittEventCreateNameFragment.TAG).addToBackStack(KwittEventCreateContactListFragment.TAG).commit();
    }

    @Override
    public void onMemberAdd(final H2HContact contact, final View èventView) {
        if (èventView != null) {
            final View contactView = èventView.findViewById(R.id.contact_icon);
            ContactFlyAnimator contactFlyAnimator = new ContactFlyAnimator(animatorMap, contact, contactView);
            animatorMap.put(contact, contactFlyAnimator);
        }
        List<H2HContact> members = this.viewModel.getKwittEvent().getEventMembers();

        members.add(contact);
        // When the first member arrives, the strip has to be laid out before its height is known,
        // so the slide from minus that height to 0 waits for the next global layout.
        if (members.size() == 1) {
            final View top = findViewById(R.id.top_fragment);
            final View bottom = findViewById(R.id.main_fragment_container_id);
            top.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener right away makes the slide run once, not on
                            // every later layout pass.
                            top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(top, StringTable.get(6133), -top.getMeasuredHeight(), 0);
                            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottom,
                                    StringTable.get(6133), -top.getMeasuredHeight(),
                                    0);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.setInterpolator(new OvershootInterpolator());
                            animatorSet.setDuration(TOP_FRAGMENT_ANIMATION_TIME);
                            animatorSet.playTogether(topAnimator, bottomAnimator);
                            animatorSet.start();
                        }
                    });
        }

        KwittEventCreateContactListFragment contactFragment = getKwittEventCreateContactListFragment();
        KwittEventCreateMembersFragment memberFragment = getKwittEventCreateMembersFragment();

        // indexOf gives the first position of the contact; for a new contact that is the last
        // index, for example members [A, B] plus C gives index 2.
        memberFragment.updateMembersAdded(members, members.indexOf(contact));
        contactFragment.updateMembersAdded(members, members.indexOf(contact));
        this.updateSubtitle(members);
    }

    /**
     * For example, three members produce a subtitle with 3 and 256 formatted in; the fab is shown
     * only while the list is not empty.
     */
    private void updateSubtitle(List<H2HContact> members) {
        this.subtitle.setText(this.getString(R.string.h2h_subtitle_member_count, members.size(), MAX_MEMBER_COUNT));
        if (!members.isEmpty()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMemberRemove(H2HContact contact) {

        if (editMode && memberHasDebits(contact)) {
            new AlertDialog.Builder(this).setTitle(R.string.hinweis)
                    .setMessage(getString(R.string.h2h_member_still_has_debits, contact.getDisplayName()))
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        List<H2HContact> members = this.viewModel.getKwittEvent().getEventMembers();
        int removedIndex = members.indexOf(contact);
        members.remove(contact);

        KwittEventCreateContactListFragment contactFragment = getKwittEventCreateContactListFragment();
        KwittEventCreateMembersFragment memberFragment = getKwittEventCreateMembersFragment();

        // When the last member goes, both containers slide up by the strip's height; only when the
        // slide ends is the list's offset reset and are the fragments told, so their rows change
        // after the strip has left the screen.
        if (members.size() == 0) {
            final View topView = findViewById(R.id.top_fragment);
            final View bottomView = findViewById(R.id.main_fragment_container_id);
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topView, "translationY", 0, -topView.getMeasuredHeight());
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", 0, -topView.getMeasuredHeight());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(TOP_FRAGMENT_ANIMATION_TIME);
            animatorSet.playTogether(topAnimator, bottomAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    bottomView.setTranslationY(0);
                    memberFragment.updateMembersRemoved(members, removedIndex);
                    contactFragment.updateMembersRemoved(members, removedIndex);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animatorSet.start();
        } else {
            memberFragment.updateMembersRemoved(members, removedIndex);
            contactFragment.updateMembersRemoved(members, removedIndex);
        }

        this.updateSubtitle(members);
    }

    /**
     * Scans every debit of every expense and returns on the first whose debitor equals the contact
     * with a share other than 0; an event without expenses gives false.
     */
    private boolean memberHasDebits(H2HContact contact) {
        for (KwittEventExpense expense : viewModel.getKwittEvent().getExpenses()) {
            for (KwittEventExpense.KwittEventExpenseDebit debit : expense.getDebits()) {
                if (debit.getDebitor().equals(contact) && debit.getShareValue() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private KwittEventCreateContactListFragment getKwittEventCreateContactListFragment() {
        return (KwittEventCreateContactListFragment) getSupportFragmentManager().findFragmentByTag(KwittEventCreateContactListFragment.TAG);
    }

    /**
     * Null, empty and whitespace-only names are invalid; "  a " is valid.
     */
    private boolean isNameValid() {
        return !TextUtils.isEmpty(name) && !name.trim().isEmpty();
    }

    /**
     * Sets the entered name on the event, then lets the view model persist and sync it; the stage
     * observer reacts to the stages the view model sets.
     */
    public void onNameEntryComplete(String name) {
        this.viewModel.getKwittEvent().setEventName(name);
        this.viewModel.persistAndSyncNewEvent(getApplicationContext());
    }

    @Override
    public void onNameChanged(String name) {
        this.name = name;
        KwittEventCreateNameFragment nameFragment = getKwittEventCreateNameFragment();
        if (nameFragment != null) {
            if (nameFragment.validate()) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEnterNameEntry() {
        KwittEventCreateNameFragment nameFragment = getKwittEventCreateNameFragment();
        if (this.name != null) {
            nameFragment.setName(name);
        }
        getKwittEventCreateMembersFragment().makeItemsDeletable(false);
        // The stage is switched only when it is not NAME yet. LiveData.setValue runs the active
        // observer at once, so the arrow icon set next replaces the drawable the observer chose,
        // and the delayed listener is attached again after FAB_DELAY_MS.
        if (!KwittEventCreateViewModel.Stage.NAME.equals(viewModel.getCurrentStage().getValue())) {
            viewModel.getCurrentStage().setValue(KwittEventCreateViewModel.Stage.NAME);

            fab.setImageResource(R.drawable.nbf_ic_next_arrow_m);
            this.fab.postDelayed(() -> fab.setOnClickListener(nameStageClickListener), FAB_DELAY_MS);

            if (isNameValid()) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    }

    private KwittEventCreateNameFragment getKwittEventCreateNameFragment() {
        return (KwittEventCreateNameFragment) getSupportFragmentManager().findFragmentByTag(KwittEventCreateNameFragment.TAG);
    }

    @Override
    public void onMemberClicked(H2HContact h2HContact) {
        onMemberRemove(h2HContact);
    }

    @Override
    public void onMemberRendered(int position, final View èventView) {
        H2HContact contact = this.viewModel.getKwittEvent().getEventMembers().get(position);
        if (!animatorMap.containsKey(contact)) {
            return;
        }
        final View contactView = èventView.findViewById(R.id.contact_icon);
        ContactFlyAnimator contactFlyAnimator = animatorMap.get(contact);
        contactFlyAnimator.execute(this.findViewById(R.id.animationRoot), contactView);
    }

    @Override
    public void onEnterMemberSelect() {
        List<H2HContact> members = this.viewModel.getKwittEvent().getEventMembers();
        getKwittEventCreateMembersFragment().makeItemsDeletable(true);
        if (!KwittEventCreateViewModel.Stage.MEMBERS.equals(viewModel.getCurrentStage().getValue())) {
            viewModel.getCurrentStage().setValue(KwittEventCreateViewModel.Stage.MEMBERS);

            AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(
                    this, R.drawable.ic_done_next_animated);
            fab.setImageDrawable(animatedDrawable);
            // AnimatedVectorDrawableCompat implements Animatable, so the drawable just set can be
            // started through this cast.
            Animatable animatedVectorDrawable = (Animatable) fab.getDrawable();
            animatedVectorDrawable.start();

            fab.postDelayed(() -> fab.setOnClickListener(membersStageClickListener), FAB_DELAY_MS);

            if (members.size() > 0) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    }

    private KwittEventCreateMembersFragment getKwittEventCreateMembersFragment() {
        return (KwittEventCreateMembersFragment) getSupportFragmentManager().findFragmentByTag(KwittEventCreateMembersFragment.TAG);
    }

    @Override
    public void runPermissionAction(int permissionIndex, PermissionHelper.PermissionCallback.Action action) {
        attachmentUtils.runPermissionAction(this, permissionIndex, action);
    }

    @Override
    public void showCopyContactsDialog(ContactManager.DialogCallback copyReadOnlyContactsDialog) {
    }
}
