/*
 * Binds the rows of the contact picker. On top of the base row binding, it shows the secondary
 * phone number only for contacts with several numbers, shows the registered indicator, and shows a
 * marker image when the contact is in the chosen members list. The chosen list is held by
 * reference, replaced through setChosenMembers, and matched by database id. When a row that is
 * rebound at the same adapter position switches between chosen and not chosen, the marker scales
 * in or out over BUBBLE_ANIM_TIME milliseconds; in every other case its visibility is set
 * directly.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.ContactListAdapter;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;

import java.util.List;

public class KwittEventCreateContactListAdapter extends
        ContactListAdapter<ContactListAdapter.ChooseMembersContactViewHolder> {
    /**
     * Duration in milliseconds of the marker scale-in and scale-out animations.
     */
    public static final int BUBBLE_ANIM_TIME = 100;
    /**
     * Kept by reference, so later changes to this list object show up on the next bind without
     * calling setChosenMembers.
     */
    private List<H2HContact> chosenMembers;

    public KwittEventCreateContactListAdapter(Context context, ImageLoader imageLoader,
            int layout, List<H2HContact> chosenMembers) {
        super(context, imageLoader, layout);
        this.chosenMembers = chosenMembers;
    }

    @Override
    public void onBindViewHolder(ChooseMembersContactViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        H2HContact contact = getItem(position);

        holder.phoneNumber.setText(contact.getPhoneNumber());
        // Contacts for which hasContactMultipleNumbers is false get no secondary line at all,
        // rather than an empty one.
        holder.phoneNumber.setVisibility(hasContactMultipleNumbers(contact.getGoogleLookUpKey())
                ? View.VISIBLE : View.GONE);
        holder.indicator.setVisibility(contact.isRegistered() ? View.VISIBLE : View.GONE);

        boolean chosenMember = chosenMembersContains(contact);
        // do animation
        // A marker animation still running from an earlier bind is ended first, so its end
        // callback cannot change the visibility set by this bind.
        Animation running = holder.markerImage.getAnimation();
        if (running != null) {
            running.setAnimationListener(null);
            holder.markerImage.clearAnimation();
        }
        // Visibility left by this holder's previous bind, read after any running animation was
        // cleared.
        boolean currentState = holder.markerImage.getVisibility() == View.VISIBLE;

        // Animates only when the holder is rebound at the position it had last time. Example:
        // holder last bound at 5, bound at 5 again and the contact is no longer chosen, so the
        // marker shrinks. If the same holder is recycled to position 12, the else branch sets the
        // visibility directly.
        if (currentState && !chosenMember && (holder.getBindingAdapterPosition() == holder.position)) {

            // Scales from full size to zero around the view's centre, since both pivots are 0.5
            // relative to the view itself.
            ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(BUBBLE_ANIM_TIME);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A scale animation does not change visibility, so without this the marker
                    // would reappear at full size once the shrink ends.
                    holder.markerImage.setVisibility(View.GONE);
                }
            });

            holder.markerImage.startAnimation(anim);
        } else if (!currentState && chosenMember && (holder.getBindingAdapterPosition() == holder.position)) {
            // Must be visible before the scale-in starts; a GONE view is not drawn, so the
            // animation would not be seen.
            holder.markerImage.setVisibility(View.VISIBLE);

            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(BUBBLE_ANIM_TIME);
            holder.markerImage.startAnimation(anim);
        } else {
            // Covers first binds, holders recycled to another position and rows whose chosen state
            // did not change.
            if (chosenMember) {
                holder.markerImage.setVisibility(View.VISIBLE);
            } else {
                holder.markerImage.setVisibility(View.GONE);
            }
        }
        // Saved for the comparison on the next bind of this holder.
        holder.position = holder.getBindingAdapterPosition();
    }

    @Override
    protected ChooseMembersContactViewHolder getContactViewHolder(View view, ViewGroup parent) {
        ChooseMembersContactViewHolder holder = new ChooseMembersContactViewHolder(view);
        holder.phoneNumber = (TextView) view.findViewById(R.id.h2h_secondary_text);
        holder.indicator = (ImageView) view.findViewById(R.id.h2h_contact_list_indicator);
        holder.markerImage = (ImageView) view.findViewById(R.id.h2h_contact_list_marker_image);
        // Starts hidden, so a newly created holder reads as not chosen until a bind shows the
        // marker.
        holder.markerImage.setVisibility(View.GONE);

        return holder;
    }

    /**
     * Only swaps the reference; rows change only after the caller notifies the adapter.
     */
    public void setChosenMembers(List<H2HContact> chosenMembers) {
        this.chosenMembers = chosenMembers;
    }

    private boolean chosenMembersContains(H2HContact contact) {
        // Linear scan on every bind. Any member with the same database id counts, even when it is
        // a different object.
        for (H2HContact member : this.chosenMembers) {
            if (member.getDbId() == contact.getDbId()) {
                return true;
            }
        }
        return false;
    }
}
