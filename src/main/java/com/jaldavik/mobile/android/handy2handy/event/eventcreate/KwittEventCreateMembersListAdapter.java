/*
 * Adapts a list of members for the horizontal member strip. Each item shows the contact's photo, a
 * placeholder letter and colour, the name, and a delete icon whose visibility follows
 * itemsDeletable. The Callback constructor starts deletable and reports taps through
 * onContactRemove; the other constructor takes a member list and starts non-deletable with no
 * callback. members is held by reference and replaced by addContacts or the update methods, and
 * the update methods also send the matching insert or remove notification. makeItemsDeletable
 * redraws every item, and each bind scales the delete icon in or out when its visibility has to
 * change.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class KwittEventCreateMembersListAdapter extends RecyclerView.Adapter<KwittEventCreateMembersListAdapter.KwittEventCreateMembersViewHolder> {

    public static final String TAG = LogUtils.getLogTag(KwittEventCreateMembersListAdapter.class);
    /**
     * Duration in milliseconds of the delete icon's scale animations.
     */
    public static final int BUBBLE_ANIM_TIME = 100;
    private List<H2HContact> members = new ArrayList<H2HContact>();
    private LayoutInflater inflater;
    /**
     * Incremented each time a delete icon starts to scale in, and reset to 0 by
     * makeItemsDeletable.
     */
    private int animCounter = 0;
    /**
     * Read in onCreateViewHolder for a new holder's initial icon state and in onBindViewHolder for
     * the click and animation choice.
     */
    private boolean itemsDeletable;
    private ImageLoader imageLoader;
    private Callback callback;
    /**
     * Used to read the string resource passed to the placeholder letter generator.
     */
    private Context context;

    public KwittEventCreateMembersListAdapter(Context context, ImageLoader imageLoader,
            Callback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.callback = callback;
        itemsDeletable = true;
    }

    public KwittEventCreateMembersListAdapter(Context context, ImageLoader imageLoader,
            ArrayList<H2HContact> actualKwittEvent) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        itemsDeletable = false;
        // The caller's list is kept as is, not copied, and no callback is set.
        this.members = actualKwittEvent;
    }

    public void makeItemsDeletable(boolean deletable) {
        this.itemsDeletable = deletable;
        animCounter = 0;
        // A full redraw rebinds every visible item, so each delete icon animates toward the new
        // state.
        notifyDataSetChanged();
    }

    public interface Callback {
        void onContactRemove(H2HContact member);

        void onItemAdded(List<H2HContact> chosenMembers, int position);
    }

    class KwittEventCreateMembersViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView image;
        public ImageView delete;
        public TextView placeholderChar;
        public CircleColorView placeholderColor;
        public TextView memberName;
        public View clickContainer;
        /**
         * Database id and adapter position of the last bound contact, or -1 before the first bind.
         */
        public long dbId = -1;
        public int position = -1;

        public KwittEventCreateMembersViewHolder(View containerView) {
            super(containerView);
            clickContainer = containerView;
            image = (CircleImageView) containerView
                    .findViewById(R.id.h2h_rounded_image);
            delete = (ImageView) containerView.findViewById(R.id.h2h_contact_list_marker_image);
            placeholderChar = (TextView) containerView.findViewById(R.id.h2h_contact_list_item_placeholder_char);
            placeholderColor = (CircleColorView) containerView.findViewById(R.id.h2h_contact_list_item_placeholder_color);
            memberName = (TextView) containerView.findViewById(R.id.h2h_member_name);
        }
    }

    @Override
    public KwittEventCreateMembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get RecyclerView layout params but not attached, because the
        // RecyclerView attaches item views itself.
        final View rootView = inflater.inflate(R.layout.contact_icon_member_preview, parent, false);

        //set margin of views
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Margins are raw pixels, so their on-screen size varies with display density.
        params.setMargins(12, 12, 12, 12);
        rootView.setLayoutParams(params);

        KwittEventCreateMembersViewHolder viewHolder = new KwittEventCreateMembersViewHolder(rootView);
        // This starting visibility is the earlier state that the first bind compares against.
        viewHolder.delete.setVisibility(itemsDeletable ? View.VISIBLE : View.GONE);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KwittEventCreateMembersViewHolder holder, int position) {
        H2HContact contact = members.get(position);

        holder.placeholderChar.setText(PlaceholderGenerator.getCharFromName(contact.getDisplayName(), context.getString(R.string.h2h_group_me)));
        holder.placeholderColor.setColor(PlaceholderGenerator.generateConstantColor(contact, false));
        holder.memberName.setText(contact.getDisplayName());

        // State left by the previous bind. Example: a holder created while items were not
        // deletable has its icon GONE; binding it once items are deletable scales the icon in and
        // increments animCounter.
        boolean deleteIsVisible = holder.delete.getVisibility() == View.VISIBLE;

        //add onClickListener
        if (itemsDeletable) {
            //Set ONClickListener for normal items
            holder.clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the contact captured at bind time, which is the one this holder
                    // shows until its next bind.
                    callback.onContactRemove(contact);
                }
            });

            holder.delete.setImageResource(R.drawable.ic_delete_circle);
            //if the display is already visible, we don't need to create a new scaleAnimation
            if (deleteIsVisible) {
                // Any running animation loses its listener before being cleared, so a pending
                // scale-out cannot hide the icon after this bind made it visible.
                Animation running = holder.delete.getAnimation();
                if (running != null) {
                    running.setAnimationListener(null);
                    holder.delete.clearAnimation();
                }
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                //scale in the delete icon
                ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(BUBBLE_ANIM_TIME);
                holder.delete.startAnimation(anim);

                animCounter++;
            }
        } else {
            // Items that are not deletable ignore taps.
            holder.clickContainer.setOnClickListener(null);

            if (!deleteIsVisible) {
                // Already hidden, so no animation is needed.
                holder.delete.setVisibility(View.GONE);
            } else {
                ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(BUBBLE_ANIM_TIME);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A scale animation does not change visibility, so the icon is hidden only
                        // once the shrink ends.
                        holder.delete.setVisibility(View.GONE);
                    }
                });

                holder.delete.startAnimation(anim);
            }
        }

        // The photo is requested on every bind, whatever state the delete icon is in.
        imageLoader.loadImage(contact, holder.image);
        holder.position = holder.getBindingAdapterPosition();
        holder.dbId = contact.getDbId();
    }

    public void addContacts(List<H2HContact> actualKwittEvent) {
        // Swaps the list without notifying, so it must be called before the adapter is attached or
        // be followed by a notification.
        this.members = actualKwittEvent;
    }

    /**
     * Is called, when a new member will be added to the list in the KwittEventCreateMembersFragment
     */
    public void updateMembersAdded(List<H2HContact> actualKwittEvent, int adapterPosition) {
        // The caller's list must already hold the new member at adapterPosition when the insert is
        // notified.
        this.members = actualKwittEvent;
        notifyItemInserted(adapterPosition);
    }

    /**
     * Is called, when a member will be removed from the list in the KwittEventCreateMembersFragment
     */
    public void updateMembersRemoved(List<H2HContact> actualKwittEvent, int adapterPosition) {
        this.members = actualKwittEvent;
        // The caller's list must already lack the removed member when the removal is notified.
        notifyItemRemoved(adapterPosition);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

}
