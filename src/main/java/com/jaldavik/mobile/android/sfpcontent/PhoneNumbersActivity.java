/*
 * Screen listing phone contacts as name, dial button and info text. On every resume it reads the
 * contact type and an optional prepared list from the launching intent, falling back to the
 * emergency type and to the contacts stored for that type. It then rebuilds the list views from
 * scratch. Tapping a number opens the dialer with that number; a tracking event is recorded only
 * for emergency contacts.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;

import java.util.List;

import app.strings.StringTable;

public class PhoneNumbersActivity extends BaseFragmentActivity {

    public static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    /**
     * The key string differs from the constant's name; senders must use this constant rather than
     * a literal.
     */
    public static final String INTENT_KEY_PHONE_DATA = "INTENT_TYPE_PHONE_DATA";

    /**
     * Contact type read from the intent, or the emergency type when the intent gives none.
     */
    private String mType;
    /**
     * Title supplied together with a prepared list; used only when the type is not TELEPHONE.
     */
    private String title;
    private List<PhoneData> phoneDataList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.phone_numbers);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both steps run on every resume, so the screen reflects the current intent and stored
        // contacts each time it returns to the foreground.
        getContent();
        showContent();
    }

    private void getContent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The type is read from the extra whose key comes from the string table.
            String typeKey = StringTable.get(1282);
            if (getIntent().hasExtra(typeKey)) {
                mType = getIntent().getStringExtra(typeKey);

            }
        }

        // Fallback to default
        if (mType == null || mType.isEmpty()) {
            // An absent or empty type extra falls back to the emergency type, so later code never
            // sees a null type.
            mType = SFPContentBase.PHONENUMBER_TYPE_EMERGENCY;
        }

        // We have a specific list to show
        if (intent != null && intent.hasExtra(INTENT_KEY_PHONE_DATA)) {
            // A list passed in the intent takes priority over stored contacts; the cast is
            // unchecked and relies on the sender putting a list of PhoneData.
            phoneDataList = (List<PhoneData>) intent.getSerializableExtra(INTENT_KEY_PHONE_DATA);
            title = intent.getStringExtra(INTENT_KEY_TITLE);
        } else {
            // Without a passed list, contacts are filtered by type. For the emergency type this
            // always yields at least one default entry.
            phoneDataList = new SFPContentBase(PhoneNumbersActivity.this).getPhoneNumbers(mType);
        }
    }

    private void showContent() {
        // Title choice: TELEPHONE type uses its fixed title, otherwise the intent title if one was
        // given, otherwise the card-locking title.
        if (SFPContentBase.PHONENUMBER_TYPE_TELEPHONE.equals(mType)) {
            setTitle(R.string.rufnummern);
        } else if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.contact_account_card_locking_title);
        }

        LinearLayout container = findViewById(R.id.layout_phone_numbers_container);
        // Clears earlier entries so that repeated resumes do not add duplicates.
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();


        // Reached only when a sender passed a null list; the screen then shows just the title.
        if (phoneDataList == null) {
            return;
        }

        for (final PhoneData data : phoneDataList) {
            LinearLayout entry = (LinearLayout) inflater
                    .inflate(R.layout.phone_numbers_entry, container, false);

            // Name, number and info are each made visible only when non-null and non-empty, so an
            // entry can show any subset of the three.
            if (data.getName() != null && !data.getName().equals("")) {
                TextView entry_name = entry.findViewById(R.id.phone_numbers_entry_name);
                entry_name.setText(data.getName());
                entry_name.setVisibility(View.VISIBLE);
            }

            if (data.getNumber() != null && !data.getNumber().equals("")) {

                final String sNummer = data.getNumber();

                Button btCallNumber = entry
                        .findViewById(R.id.phone_numbers_entry_button_rufnummer);
                btCallNumber.setText(sNummer);

                // Starts the dial screen with the number filled in; no call is placed without the
                // user's action.
                btCallNumber.setOnClickListener(v -> {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"
                            + UIBaseUtils.formatPhoneNumberForDial(sNummer)));
                    try {
                        startActivity(intent);
                        // Tracked only after the dialer started, and only for emergency contacts.
                        if (mType != null && mType.equals(SFPContentBase.PHONENUMBER_TYPE_EMERGENCY)) {
                            TrackingUtils.track(TrackingEvent.KSP_NUMMER_ANRUFEN);
                        }
                    } catch (ActivityNotFoundException e) {
                        StarMoneyToast.showToast(getApplicationContext(),
                                R.string.error_no_phone_app_found);
                    }
                });
                btCallNumber.setVisibility(View.VISIBLE);
            }

            if (data.getInfo() != null && !data.getInfo().equals("")) {
                TextView entry_info = entry.findViewById(R.id.phone_numbers_entry_info);
                entry_info.setText(data.getInfo());
                entry_info.setVisibility(View.VISIBLE);
            }

            container.addView(entry);
        }
    }


    public String getType() {
        return mType;
    }


    @Override
    protected void onStart() {
        super.onStart();


            // Recorded on every start, whatever the contact type.
            TrackingUtils.track(TrackingScreen.SFP_RUFNUMMER);

    }

}
