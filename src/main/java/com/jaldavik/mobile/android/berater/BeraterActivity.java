/*
 * Shows the contact details of the adviser held in BeraterStore's berater field on a detail
 * screen. onCreate looks up each view, fills it from that one record and hides each row (phone,
 * fax, message contact, address, phone footnote) whose data is blank, where blank means null or
 * only whitespace. Tapping the phone button opens the dialer with the number. The contact button
 * is shown only when the user may run the DK000 transaction, and it opens ContactActivity.
 */
package com.jaldavik.mobile.android.berater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.sfpcontent.ContactActivity;

import com.jaldavik.mobile.android.base.app.UcaTransactions;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.smob.android.R;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.BankingException;
import unnamed.BeraterData;
import unnamed.BeraterStore;
import unnamed.Log2;

public class BeraterActivity
    extends com.jaldavik.mobile.android.base.app.BaseActivity
{

    private static final String TAG = Log2.makeTag(BeraterActivity.class);

    TextView beraterNameTitle;

    Button phoneButton;

    TextView faxText;

    Button contactButton;

    TextView addressText;

    LinearLayout phoneLayout;

    LinearLayout faxLayout;

    LinearLayout contactLayout;

    LinearLayout addressLayout;

    LinearLayout phoneInfoLayout;

    TextView phoneInfoText;

    ImageView contactImageView;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.content_berater_detail);
        setTitle(R.string.ihr_berater);

        beraterNameTitle = (TextView)findViewById(R.id.sfp_berater_name_title);

        phoneLayout = (LinearLayout)findViewById(R.id.berater_layout_phone);
        phoneButton = (Button)findViewById(R.id.button_berater_phone);
        faxLayout = (LinearLayout)findViewById(R.id.berater_layout_fax);
        faxText = (TextView)findViewById(R.id.tv_berater_fax);
        addressLayout = (LinearLayout)findViewById(R.id.berater_layout_adresse);
        addressText = (TextView)findViewById(R.id.tv_berater_adresse);
        contactImageView = (ImageView)findViewById(R.id.sfp_contact_info_imageview_image);
        // The image view is forced visible whatever its layout default; the bitmap set below may
        // be null, which leaves it empty.
        contactImageView.setVisibility(View.VISIBLE);
        contactLayout = (LinearLayout)findViewById(R.id.layout_button_contact_kontakt);
        contactButton = (Button)findViewById(R.id.button_berater_kontakt);
        phoneInfoLayout = (LinearLayout)findViewById(R.id.layout_berater_phone_info);
        phoneInfoText = (TextView)findViewById(R.id.tv_berater_phone_info);

        // The record is read once and captured as final, so both click listeners use the same data
        // that filled the screen.
        final BeraterData berater = BeraterStore.getInstance().berater;
        contactImageView.setImageBitmap(berater.image);

        beraterNameTitle.setText(berater.name);

        // A number counts only if it has non-whitespace text; for example, "  " hides the whole
        // phone row.
        if (berater.phone != null && berater.phone.trim().length() > 0) {
            if (berater.phoneInfo != null && berater.phoneInfo.trim().length() > 0) {
                // The asterisk points to the footnote set at the end of onCreate, whose label
                // shows "* " plus phoneInfo; both depend on the same two checks.
                phoneButton.setText(berater.phone + " *");
            } else {
                phoneButton.setText(berater.phone);
            }
            phoneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick (View v)
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is passed through UIBaseUtils before it goes into the tel: URI;
                    // ACTION_DIAL only fills in the dialer and does not place the call.
                    intent.setData(Uri.parse("tel:" + UIBaseUtils.formatPhoneNumberForDial(berater.phone)));
                    try {
                        startActivity(intent);
                        // Tracking runs only after startActivity returns, so a device without a
                        // dialer records no event and its exception is swallowed.
                        Analytics.track(TrackingEvent.KO_BERATER_ANRUFEN);
                    } catch (ActivityNotFoundException e) {
                        // nothing to do here. Activity or intent not found
                    }
                }
            });
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        if (berater.fax != null && berater.fax.trim().length() > 0) {
            faxText.setText(berater.fax);
        } else {
            faxLayout.setVisibility(View.GONE);
        }

        // Starts empty, so if reading the setting fails, the permission check below gets an empty
        // account name rather than null.
        String kto = "";
        try {
            kto = AppSettings.getInstance().get("BERATER_DATA_USERNAME");
        } catch (BankingException e) {
            Log2.error(TAG, String.valueOf(e.getError()), e);
        }

        // The button needs a non-blank e-mail, a UCA manager, and the user's permission for DK000
        // on account kto; getUcaManager is reached only after hasUcaManager returned true.
        if (berater.email != null && berater.email.trim().length() > 0 && SFApplication.getInstance().hasUcaManager() && SFApplication.getInstance().getUcaManager().isTransactionSupportedByUser(kto, UcaTransactions.DK000.getGvKennung())) {
            contactButton.setText(getString(R.string.nachricht_senden));
            contactButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick (View v)
                {
                    Intent intent = new Intent(SFApplication.getContext(), ContactActivity.class);
                    // These extras carry a UCA flag and the type "CONTACT" for ContactActivity to
                    // read.
                    intent.putExtra("INTENT_USE_UCA", true);
                    intent.putExtra("INTENT_KEY_TYPE", "CONTACT");
                    startActivity(intent);
                }
            });
        } else {
            contactLayout.setVisibility(View.GONE);
        }

        // address label
        if ((berater.addressLine1 != null && berater.addressLine1.trim().length() > 0) || (berater.addressLine2 != null && berater.addressLine2.trim().length() > 0) || (berater.addressLine3 != null && berater.addressLine3.trim().length() > 0) || (berater.addressLine4 != null && berater.addressLine4.trim().length() > 0)) {
            String address = "";
            if (berater.addressLine1 != null && berater.addressLine1.trim().length() > 0) {
                address += berater.addressLine1;
            }
            if (berater.addressLine2 != null && berater.addressLine2.trim().length() > 0) {
                if (address.length() > 0) {
                    address += "\n";
                }
                address += berater.addressLine2;
            }
            if (berater.addressLine3 != null && berater.addressLine3.trim().length() > 0) {
                if (address.length() > 0) {
                    address += "\n";
                }
                address += berater.addressLine3;
            }
            if (berater.addressLine4 != null && berater.addressLine4.trim().length() > 0) {
                if (address.length() > 0) {
                    address += "\n";
                }
                address += berater.addressLine4;
            }

            addressText.setText(address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // phone info label
        if (berater.phone != null && berater.phone.trim().length() > 0 && berater.phoneInfo != null && berater.phoneInfo.trim().length() > 0) {
            phoneInfoText.setText("* " + berater.phoneInfo);
        } else {
            phoneInfoLayout.setVisibility(View.GONE);
        }
    }

}
