/*
 * Shows chat messages in a RecyclerView, inflating a left or right bubble layout from each item's
 * type and filling it with a date, an optional action label with ruler, optional text and an
 * optional image thumbnail. Each bound image gets an ImageZoomer kept in a list shared by all
 * holders, so the adapter can report whether an image is zoomed, rotate the zoomed one, or zoom
 * them all out. Zoom events go on to the context when it implements ZoomStateCallback, and a
 * rotation is reported with the database id of the last tapped item.
 */
package com.jaldavik.mobile.android.handy2handy.transaction.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.ChatItem;
import com.jaldavik.mobile.android.handy2handy.utils.ImageZoomer;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageZoomer.ZoomStateCallback<Void> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ChatItem> chatItems;
    /**
     * Set only when the context implements ZoomStateCallback; zoomers get this adapter as their
     * callback under that same condition, which is what reaches the forwarding methods below.
     */
    private ImageZoomer.ZoomStateCallback<Long> rootZoomStateCallback;
    /**
     * Zoomers of bound thumbnails: added in applyChatItem and removed when their holder is rebound
     * while not zoomed, so a zoomed one outlives a rebind.
     */
    private List<ImageZoomer> imageZoomers;
    /**
     * Item whose thumbnail was tapped most recently; its message id goes out with a rotated image.
     */
    private ChatItem lastItemSelection;

    /**
     * Zooms out every zoomed entry and reports whether any was zoomed: with one of three zoomed it
     * zooms that one out and returns true, and with none it changes nothing and returns false.
     */
    public boolean closeAllImageZoomers() {
        boolean mbImageZoomerWasClosed = false;
        for (ImageZoomer tmpZoomer : this.imageZoomers) {
            if (tmpZoomer != null && tmpZoomer.isZoomed()) {
                mbImageZoomerWasClosed = true;
                tmpZoomer.zoomOut();
            }
        }
        return mbImageZoomerWasClosed;
    }


    public ChatAdapter(final Context context, final List<ChatItem> chatItems) {
        this.context = context;
        // The cast cannot check the Long type argument at runtime.
        if (this.context instanceof ImageZoomer.ZoomStateCallback) {
            this.rootZoomStateCallback = (ImageZoomer.ZoomStateCallback<Long>) this.context;
        }
        this.inflater = LayoutInflater.from(context);

        this.chatItems = chatItems;

        this.imageZoomers = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // View types are the pos values returned by getItemViewType; both message types share
        // MessageViewHolder and differ only in layout.
        if (viewType == ChatItem.Type.MESSAGE_LEFT.pos) {
            final View itemView = inflater.inflate(R.layout.item_chat_left, parent, false);
            return new MessageViewHolder(itemView);
        }

        if (viewType == ChatItem.Type.MESSAGE_RIGHT.pos) {
            final View itemView = inflater.inflate(R.layout.item_chat_right, parent, false);
            return new MessageViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChatItem chatItem = chatItems.get(position);

        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).applyChatItem(chatItem);
        }
    }


    @Override
    public int getItemViewType(final int position) {
        final ChatItem chatItem = chatItems.get(position);
        return chatItem.getType().pos;
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    @Override
    public void onZoomedIn() {
        this.rootZoomStateCallback.onZoomedIn();
    }

    @Override
    public void onZoomedOut() {
        this.rootZoomStateCallback.onZoomedOut();
    }

    @Override
    public void onImageRotated(final Bitmap rotatedImage, final Void unused) {
        // The Void argument is replaced by the id of lastItemSelection, which the thumbnail click
        // stores just before zoomIn, so the tapped item is reported.
        this.rootZoomStateCallback.onImageRotated(rotatedImage, this.lastItemSelection.getMessageDbId());
    }

    /**
     * Returns on the first zoomed zoomer found.
     */
    public boolean isImageZoomed() {
        for (ImageZoomer tmpZoomer : this.imageZoomers) {
            if (tmpZoomer.isZoomed()) {
                // Image should be zoomed
                return true;
            }
        }
        return false;
    }

    /**
     * Rotates only the first zoomed zoomer, then rebinds every row so the thumbnails redraw.
     */
    public void rotateImage() {
        for (ImageZoomer tmpZoomer : this.imageZoomers) {
            if (tmpZoomer.isZoomed()) {
                // Found the image to be zoomed
                tmpZoomer.rotateImage();
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards.
     */
    public void setChatItems(final List<ChatItem> chatItems) {
        this.chatItems = chatItems;
    }

    public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void applyChatItem(ChatItem chatItem);

    }

    public class MessageViewHolder extends ChatViewHolder {

        public final TextView text;

        public final TextView date;

        public final FrameLayout thumbnailFrame;

        public final ImageView thumbnail;

        public final ImageView thumbnailMask;

        public final TextView status;

        public final View horizontalRuler;

        /**
         * Zoomer for this holder's image; null when the item had no image and the previous zoomer
         * was dropped.
         */
        public ImageZoomer imageZoomer;

        public MessageViewHolder(final View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.h2h_transaction_details_item_message);
            date = (TextView) itemView.findViewById(R.id.h2h_transaction_details_item_date);

            thumbnailFrame =
                    (FrameLayout) itemView.findViewById(R.id.h2h_rounded_image_layer);
            thumbnail = (ImageView) itemView.findViewById(R.id.h2h_rounded_image);
            thumbnailMask = (ImageView) itemView.findViewById(R.id.h2h_rounded_image_mask);

            status = (TextView) itemView.findViewById(R.id.h2h_transaction_details_item_status);
            horizontalRuler =
                    itemView.findViewById(R.id.h2h_transaction_details_item_horizontal_ruler);
        }

        @Override
        public void applyChatItem(final ChatItem chatItem) {
            // The item date is read as milliseconds since the epoch.
            date.setText(Utils.getFormattedDate(new Date(chatItem.getDate())));

            // Status label and ruler are shown together, only for a non-empty action.
            if (StringUtils.isNullOrEmpty(chatItem.getAction())) {
                this.status.setVisibility(View.GONE);
                this.horizontalRuler.setVisibility(View.GONE);
            } else {
                this.status.setVisibility(View.VISIBLE);
                this.status.setText(chatItem.getAction());
                this.horizontalRuler.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNullOrEmpty(chatItem.getMessage())) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(chatItem.getMessage());
                text.setVisibility(View.VISIBLE);
            }

            // A zoomer left from an earlier bind is dropped unless it is still showing its image.
            if (this.imageZoomer != null && !this.imageZoomer.isZoomed()) {
                // A still-zoomed zoomer stays in the list and in the field; binding an image then
                // overwrites the field but leaves the old entry listed.
                imageZoomers.remove(this.imageZoomer);
                this.imageZoomer = null;
            }

            if (!chatItem.hasImage()) {
                thumbnailFrame.setVisibility(View.GONE);
            } else {
                thumbnailFrame.setVisibility(View.VISIBLE);

                // Right-hand messages get the green mask, all others the light grey one.
                if (ChatItem.Type.MESSAGE_RIGHT == chatItem.getType()) {
                    thumbnailMask.setImageResource(R.drawable.circular_mask_shadowed_green);
                } else {
                    thumbnailMask.setImageResource(R.drawable.circular_mask_shadowed_light_grey);
                }

                // The full image bytes are decoded again on every bind.
                final Bitmap bmp =
                        BitmapFactory.decodeByteArray(chatItem.getImage(), 0,
                                chatItem.getImage().length);
                thumbnail.setImageBitmap(bmp);

                // Add imageZoomer
                final AppCompatActivity activity = (AppCompatActivity) context;
                this.imageZoomer = new ImageZoomer(activity,
                                                   R.id.h2h_transaction_submit_image_expanded_overlay,
                                                   thumbnail.getDrawable(),
                                                   thumbnail,
                                                   R.id.h2h_transaction_submit_image_expanded);
                if (context instanceof ImageZoomer.ZoomStateCallback) {
                    this.imageZoomer.setZoomStateCallback(ChatAdapter.this);
                }

                imageZoomers.add(this.imageZoomer);
                // The listener reads the holder's zoomer field at click time, so it zooms
                // whichever zoomer the latest bind created.
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ChatAdapter.this.lastItemSelection = chatItem;
                        MessageViewHolder.this.imageZoomer.zoomIn();
                    }
                });
            }
        }
    }

}
