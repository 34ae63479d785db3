/*
 * Reads cached content for the contact screens: phone contacts come from SFPCache, while
 * navigation, custom navigation and agency JSON are loaded through SfmContentDataHelper and parsed
 * with ResponseParser. The parsed ContentResponse and Agency are kept in fields, so later calls on
 * the same object fill in or reuse them rather than starting over. Load and parse errors are
 * swallowed and surface only as null or unchanged results. It also checks contact form input,
 * returning a string resource id for the first problem found, or 0.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.content.Context;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.utils.ValidationUtils;
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.response.Agency;
import com.jaldavik.mobile.android.sfpcontent.response.ContactData;
import com.jaldavik.mobile.android.sfpcontent.response.ContentResponse;
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem;
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class SFPContentBase {


    private static final int MINIMUM_EMAIL_ADDRESS_LENGTH = 6;

    public static final String PHONENUMBER_TYPE_TELEPHONE = "TELEPHONE";
    public static final String PHONENUMBER_TYPE_EMERGENCY = "EMERGENCY";
    public static final String PHONENUMBER_TYPE_DYNAMIC = "DYNAMIC";

    /**
     * Shared by the three content getters: each fills or replaces it, so results depend on which
     * getters ran before.
     */
    private ContentResponse contentResponse;

    private final List<SfpListItem> contactMenuItems = new ArrayList<SfpListItem>();
    protected IBrandingService brandingService;
    private Agency agency;

    private final Lazy<FeatureAwarenessRepository> featureAwarenessRepository =
            KoinJavaComponent.inject(FeatureAwarenessRepository.class);

    private Context context;

    public SFPContentBase(Context context) {
        // A null context falls back to the application context, so resource lookups in
        // getPhoneNumbers always have a context.
        this.context = context == null ? SFApplication.getContext() : context;
        brandingService = ((IBrandingService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.BRANDING));
    }

    /**
     * Rebinds context and branding service on an existing object and returns it for chaining;
     * parsed content in the fields is kept.
     */
    public SFPContentBase with(Context context) {
        this.context = context == null ? SFApplication.getContext() : context;
        brandingService = ((IBrandingService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.BRANDING));
        return this;
    }

    /**
     * Requires a non-null type, and every cached entry needs a non-null type, since both are
     * compared with equals.
     */
    public List<PhoneData> getPhoneNumbers(String type) {


        List<PhoneData> phoneData = SFPCache.getInstance().getPhoneNumbers();
        List<PhoneData> filteredPhoneData = new ArrayList<PhoneData>();
        if (phoneData != null && !phoneData.isEmpty()) {
            for (PhoneData entry : phoneData) {
                // Only EMERGENCY and TELEPHONE entries can pass. An entry of any other type, such
                // as DYNAMIC, is dropped even when its type matches the request.
                if (entry.getType().equals(type)) {
                    if (entry.getType().equals(PHONENUMBER_TYPE_EMERGENCY)) {
                        // Emergency entries are kept only while their time window includes the
                        // current time.
                        if (entry.isMatchingWithCurrentTime()) {
                            filteredPhoneData.add(entry);
                        }
                    } else if (entry.getType().equals(PHONENUMBER_TYPE_TELEPHONE)) {
                        filteredPhoneData.add(entry);
                    }
                }
            }
        }

        // fallback for emergencynumbers
        if (type.equals(PHONENUMBER_TYPE_EMERGENCY) && filteredPhoneData.size() == 0) {
            PhoneData defaultNumber = new PhoneData();
            defaultNumber
                    .setInfo(context
                            .getResources().getString(
                                    R.string.contact_account_card_locking_def_info));

            defaultNumber.setNumber(context
                    .getResources().getString(
                            R.string.contact_account_card_locking_def_number));
            filteredPhoneData.add(defaultNumber);

        }

        return filteredPhoneData;
    }

    private boolean hasValidPhoneNumbers() {
        // The type key comes from the string table; true as soon as one returned entry has a
        // number that is not blank.
        for (PhoneData phoneData : getPhoneNumbers(StringTable.get(1192))) {
            if (phoneDataIsValid(phoneData)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEmergencyNumbers() {
        // For the emergency type getPhoneNumbers adds a default entry whenever none match, so this
        // list is not empty when the call returns.
        List<PhoneData> phoneData = getPhoneNumbers(PHONENUMBER_TYPE_EMERGENCY);

        return !phoneData.isEmpty();
    }

    public ContentResponse getContentResponseWithSections() {
        // An existing response without navigation, for example one created by the custom
        // navigation getter, gets its navigation parsed into it.
        if (contentResponse != null) {
            if (contentResponse.getNavigation() == null) {
                getContentResponseWithNavigation();
            }
        } else {
            String rawContentString = null;
            try {
                // A database error leaves the raw string null; the field then stays null and null
                // is returned.
                rawContentString = SfmContentDataHelper.getInstance().loadRawNavigationContent();
            } catch (SFSQLiteException ignored) {
            }
            try {
                ResponseParser parser = new ResponseParser();
                if (rawContentString != null) {
                    contentResponse = parser.parseNavigation(rawContentString);
                }
            } catch (JSONException | SFSQLiteException ignored) {
            }
        }
        return contentResponse;
    }

    /**
     * Parses the cached navigation string. The result is also kept in the field.
     */
    public ContentResponse getContentResponseWithNavigation() {

        String navigationContent = null;
        try {
            navigationContent = SfmContentDataHelper.getInstance().loadRawNavigationContent();
        } catch (SFSQLiteException ignored) {
        }
        // Returns null when no raw navigation is stored, even if the field already holds a
        // response.
        if (navigationContent == null) {
            return null;
        }

        try {
            if (contentResponse != null) {
                // Parses into the existing object rather than replacing it, so whatever it already
                // holds stays in the same instance.
                new ResponseParser().parseNavigation(navigationContent, contentResponse);
            } else {
                contentResponse = new ResponseParser().parseNavigation(navigationContent);
            }
        } catch (JSONException | SFSQLiteException ignored) {
        }

        return contentResponse;
    }

    /**
     * Parses the cached custom navigation string.
     */
    public ContentResponse getContentResponseWithCustomNavigation() {

        String customNavigationContent;
        try {
            customNavigationContent = SfmContentDataHelper.getInstance()
                    .loadRawCustomNavigationContent();
        } catch (SFSQLiteException sfe) {
            customNavigationContent = null;
        }
        if (customNavigationContent == null) {
            return null;
        }

        try {
            // Creates an empty response first, so custom navigation can be stored even before
            // navigation has been parsed.
            if (contentResponse == null) {
                contentResponse = new ContentResponse();
            }
            new ResponseParser().parseCustomNavigation(contentResponse,
                    new JSONObject(customNavigationContent));
        } catch (JSONException ignored) {
        }

        return contentResponse;
    }

    public void reloadContactMenuListItems() {
    }

    public boolean hasPhotoTransfer() throws SFSQLiteException {

        // The agency is parsed only once per object; a failed parse leaves it null, so the next
        // call tries again. A database error while loading propagates to the caller.
        if (agency == null) {
            // Parse The Agency String only if necessary
            String agencyJSONString = SfmContentDataHelper.getInstance().loadRawAgencyContent();

            if (agencyJSONString != null) {
                try {
                    ResponseParser parser = new ResponseParser();
                    agency = parser.parseAgency(agencyJSONString);
                } catch (JSONException ignored) {
                }
            }
        }
        if (agency != null) {
            return agency.hasPhotoTransfer();
        } else {
            return false;
        }
    }

    private boolean phoneDataIsValid(PhoneData phoneData) {

        // The number must be non-null; a number of only spaces counts as invalid.
        return !(phoneData.getNumber().trim().isEmpty());
    }

    public int validateContactMessage(ContactData contactData, boolean isChecked) {

        // Checks run in a fixed order and the first failure's message resource id is returned; 0
        // means all checks passed.
        if (!contactData.hasTitle()) {
            return R.string.contact_send_message_error_title;
        }

        if (contactData.getName() == null || contactData.getName().length() == 0) {
            return R.string.contact_send_message_error_name;
        }

        // Addresses shorter than five characters are rejected.
        if (contactData.getPostalAddress() == null || contactData.getPostalAddress().length() < 5) {
            return R.string.contact_send_message_error_postal_address;
        }

        boolean bIsPhoneInvalid = true;
        boolean bIsMailInvalid = true;

        if (contactData.getEmail() != null
                && contactData.getEmail().length() >= MINIMUM_EMAIL_ADDRESS_LENGTH
                && ValidationUtils.isEmailAddress(contactData.getEmail())
                && Patterns.EMAIL_ADDRESS.matcher(contactData.getEmail()).matches()) {
            // Email is valid
            bIsMailInvalid = false;
        }


        if (contactData.getPhone() != null
                && Patterns.PHONE.matcher(contactData.getPhone()).matches()) {
            // Phone is valid
            bIsPhoneInvalid = false;
        }

        // At least one contact channel must be valid. A valid phone with a rejected email passes
        // this check, and so does a valid email with a missing phone.
        if (bIsPhoneInvalid && bIsMailInvalid) {
            return R.string.contact_send_message_error_phone_or_mail;
        }

        if (contactData.getMessage() == null || contactData.getMessage().length() == 0) {
            return R.string.contact_send_message_error_message;
        }


        // The data privacy box is checked last, so its error appears only once every field is
        // valid.
        if (!isChecked) {
            return R.string.contact_send_message_error_dataprivacy;
        }
        return 0;
    }

    /**
     * @return true, if the custom navigation contains links, else false
     */
    private boolean hasCustomNavigationItems(@Nullable ContentResponse contentResponse) {
        // Assumes getItems() never returns null when a custom navigation exists.
        return contentResponse != null
                && contentResponse.getCustomNavigation() != null
                && !contentResponse.getCustomNavigation().getItems().isEmpty();
    }

    public List<CustomNavigationItem> getCustomNavigationItems() {
        // Loads and parses the custom navigation on each call, updating the shared response field.
        ContentResponse contentResponse = getContentResponseWithCustomNavigation();
        if (hasCustomNavigationItems(contentResponse)) {
            return contentResponse.getCustomNavigation().getItems();
        } else {
            // Null rather than an empty list when there are no items or nothing could be loaded.
            return null;
        }
    }
}
