/*
 * Shows a contact card whose picture, name, address and group rows appear only when the matching
 * data is present, and hides the whole card when the data is invalid. getView inflates the layout
 * and caches the child views, so it must run before onData, which reads those fields on each
 * repository delivery and wires the card click to the supplied callback.
 */
package com.jaldavik.mobile.android.widgets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.widgets.repositories.contact.ContactData;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer;

/**
 * The widget showing a contact with picture, name, group and address.
 */
public class ContactWidget extends Widget<ContactData> {

    /**
     * Run on every tap of the card, before the in-app review flag is set.
     */
    private final Runnable onClick;
    private CardView contactPictureWrapper;
    private ImageView contactPicture;
    private TextView contactAddress;
    private TextView title;
    private TextView contactName;
    private TextView contactGroup;

    /**
     * Creates a new widget with a special callback when tied to user interaction.
     *
     * @param repository The repository to fetch and change data.
     * @param onClick    The reaction upon a user interaction by the user.
     */
    public ContactWidget(final Repository repository, final Runnable onClick) {
        super(repository);
        this.onClick = onClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_widget;
    }

    @Override
    public View getView(final LayoutInflater inflater, final ViewGroup container) {
        inflateView(inflater, container);

        final View view = getView();

        contactPictureWrapper = view.findViewById(R.id.cv_contact_picture_wrapper);
        contactPicture = view.findViewById(R.id.contact_picture);
        title = view.findViewById(R.id.title);
        contactName = view.findViewById(R.id.contact_name);
        contactGroup = view.findViewById(R.id.contact_group);
        contactAddress = view.findViewById(R.id.contact_address);

        return view;
    }

    @Override
    protected void onData(final ContactData data) {
        // Both checks must pass; otherwise the whole card is hidden and the rows below are not
        // touched, so they keep whatever state the previous data left.
        if (!data.isValid() || !data.isValidContact()) {
            getView().setVisibility(View.GONE);
            return;
        }

        // A missing bitmap hides the wrapper rather than only the image, so no empty frame
        // remains.
        if (data.getBitmap() == null) {
            contactPictureWrapper.setVisibility(View.GONE);
        } else {
            contactPictureWrapper.setVisibility(View.VISIBLE);
            contactPicture.setImageBitmap(data.getBitmap());
        }

        // The title label belongs to the name row and shows and hides with it, while address and
        // group have no heading of their own; TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(data.getName())) {
            contactName.setText(data.getName());
            title.setVisibility(View.VISIBLE);
            contactName.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            contactName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getAddress())) {
            contactAddress.setText(data.getAddress());
            contactAddress.setVisibility(View.VISIBLE);
        } else {
            contactAddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getGroup())) {
            contactGroup.setText(data.getGroup());
            contactGroup.setVisibility(View.VISIBLE);
        } else {
            contactGroup.setVisibility(View.GONE);
        }

        // Replaced on each delivery; the tap runs the callback and then records for the in-app
        // review logic that a user action happened.
        getView().setOnClickListener(v -> {
            onClick.run();
            InAppReviewInitializer.INSTANCE.setWAS_ACTION_EXECUTED(true);
        });

        // Set visible last, which undoes a GONE left by an earlier invalid delivery.
        getView().setVisibility(View.VISIBLE);
    }
}
