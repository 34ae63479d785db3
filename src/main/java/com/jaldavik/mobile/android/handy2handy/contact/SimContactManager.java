package com.jaldavik.mobile.android.handy2handy.contact;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * Handles SimCardManager stuff, e.g. loading contacts from simcard.
 */
class SimContactManager {
    /**
     * Routes all log output of this class under one tag.
     */
    private static final String TAG = LogUtils.getLogTag(SimContactManager.class);
    /**
     * Field to read name of contacts from sim
     */
    private static final String FIELD_NAME = "name";
    /**
     * Field to read number of contacts from sim
     */
    private static final String FIELD_NUMBER = "number";
    /**
     * Uri to query to get SimCard contacts.
     */
    private static final String SIM_CONTACTS_URI = "content://icc/adn";
    /**
     * Supplies the content resolver for the SIM query and the contact inserts, and shows the copy
     * dialog.
     */
    private ContactManager.ContactCallback contactCallback;

    /**
     * Default constructor.
     *
     * @param contactCallback callback for different contact actions.
     */
    public SimContactManager(final ContactManager.ContactCallback contactCallback) {
        this.contactCallback = contactCallback;
    }

    /**
     * Checks if there are contacts on the simcard that are not still available within the internal storage, if so
     * asks the user if he wants to copy these contacts to the internal storage.
     */
    void addContactsFromSimCardTo(final Callbacks callbacks, final List<H2HContact> googleContacts) {
        // The preference key below makes the SIM check happen at most once per install. The flag
        // is stored as soon as the dialog is shown, whatever the user answers.
        SharedPrefs prefs = SharedPrefs.getInstance(SFApplication.getContext());

        // if the user got already asked to copy simcard data, skip the check
        if (!prefs.load("DID_SHOW_SIMCARD_COPY_DIALOG", false)) {

            // load all control relevant contact data from sim card
            final List<SimContact> validAndFilteredSimContacts = contactCallback == null
                    ? new ArrayList<SimContact>()
                    : filterExistingContacts(loadValidContactsFromSimCard(), googleContacts);

            // An empty filtered list means every valid SIM number is already among the passed
            // contacts, so no dialog is shown and the flag stays unset.
            if (contactCallback == null || validAndFilteredSimContacts.size() <= 0) {
                callbacks.onSimContactsChecked(false, googleContacts);
                return;
            }

            // if there are missing contacts on the phone inquire the user if he wants to copy these contacts
            contactCallback.showCopyContactsDialog(new ContactManager.DialogCallback() {
                @Override
                public void handleCopyDialogResult(boolean copySimCardContactsToInternalStorage) {

                    // On copy, the callback receives null contacts; otherwise it receives the
                    // passed list unchanged.
                    if (copySimCardContactsToInternalStorage) {
                        copyContactsFromSimToPhone(validAndFilteredSimContacts);
                        callbacks.onSimContactsChecked(true, null);
                    } else {
                        callbacks.onSimContactsChecked(false, googleContacts);
                    }
                }
            });

            // This is written right after the dialog is requested, before any answer arrives.
            prefs.store("DID_SHOW_SIMCARD_COPY_DIALOG", true);
        } else {
            callbacks.onSimContactsChecked(false, googleContacts);
        }
    }

    /**
     * Receives true with a null list after a copy, or false with the contacts as passed.
     */
    interface Callbacks {
        void onSimContactsChecked(boolean copied, List<H2HContact> contacts);
    }

    /**
     * Filter contacts from sim which are already available in phone contacts.
     *
     * @param simContacts contacts from sim card
     * @return contacts which are not jet in internal storage
     */
    private List<SimContact> filterExistingContacts(List<SimContact> simContacts, List<H2HContact> h2hContacts) {
        List<SimContact> filtered = new ArrayList<>();
        boolean exists;

        // Both sides are compared in standard form, since SIM numbers were converted while
        // loading.
        for (SimContact simContact : simContacts) {
            exists = false;
            for (H2HContact googleContact : h2hContacts) {
                try {
                    // A phone contact whose number cannot be converted never matches, so it cannot
                    // hide a SIM entry.
                    String contactPhoneNumber = PhoneNumberUtils.convertPhoneNumberToStandard(googleContact.getPhoneNumber());

                    if (contactPhoneNumber.equals(simContact.getNumber())) {
                        exists = true;
                    }
                } catch (PhoneNumberUtils.NumberConversionException e) {
                }
            }

            if (!exists && !filtered.contains(simContact)) {
                filtered.add(simContact);
            }
        }

        return filtered;
    }

    /**
     * Loads contacts from sim card and returns valid numbered contacts.
     *
     * @return Valid and not existing contacts from simcard
     */
    private List<SimContact> loadValidContactsFromSimCard() {
        // This string replaces pipes in names and non-digit characters in numbers.
        final String replacement = StringTable.get(2070);

        final List<SimContact> result = new ArrayList<>();
        final Uri uri = Uri.parse(SIM_CONTACTS_URI);
        Cursor cursor = null;

        try {
            // Without contacts permission the query throws SecurityException. That is swallowed
            // below, the result stays empty, and no dialog follows.
            cursor = contactCallback.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String name = cursor.getString(cursor.getColumnIndexOrThrow(FIELD_NAME));
                    final String number = cursor.getString(cursor.getColumnIndexOrThrow(FIELD_NUMBER));

                    // Entries lacking either a name or a number are skipped entirely.
                    if (name == null || name.isEmpty() || number == null || number.isEmpty()) {
                        continue; // invalid
                    }

                    // replace pipes
                    final String filteredName = name.replace("|", replacement);
                    // Every non-digit character, including a leading plus sign, is replaced before
                    // conversion.
                    String filteredNumber = number.replaceAll("\\D", replacement); // replace all non-digits
                    filteredNumber = filteredNumber.replaceAll("&", replacement);

                    String convertedNumber;

                    // Numbers that fail conversion or whose validation result is non-zero are
                    // dropped silently.
                    try {
                        convertedNumber = PhoneNumberUtils.convertPhoneNumberToStandard(filteredNumber);

                        if (PhoneNumberUtils.validatePhoneNumber(convertedNumber, true) == 0) {
                            result.add(new SimContact(filteredName, convertedNumber));
                        }
                    } catch (PhoneNumberUtils.NumberConversionException e) {
                    }
                }
            }

        } catch (SecurityException ignored) {
        } finally {
            // The cursor is closed on every path, including after a SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Adds name - number pairs to phone contacts.
     *
     * @param contacts contacts from the sim card with name - number pair
     */
    public void copyContactsFromSimToPhone(List<SimContact> contacts) {
        int start;

        for (SimContact c : contacts) {
            // Each contact gets its own batch, so a failing insert only loses that one contact.
            // Batch errors are ignored.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // The list is new for each contact, so start is always 0. The two data rows take the
            // id generated by the raw contact insert at index 0.
            start = operations.size();

            // create new contact
            operations.add(ContentProviderOperation
                    .newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .build());

            // assign number to contact
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID, start)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, c.getNumber())
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.TYPE, "1")
                    .build());

            // assign name to contact
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID, start)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, c.getName())
                    .build());

            try {
                contactCallback.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
            } catch (RemoteException | OperationApplicationException e) {
            }
        }
    }

    /**
     * Contacts with equal name and number are equal, so list contains checks compare by value.
     */
    private class SimContact {
        private final String name;
        private final String number;

        /**
         * Default constructor
         *
         * @param name   Name of sim card contact
         * @param number Number of sim card contact
         */
        SimContact(String name, String number) {
            this.name = name;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SimContact)) {
                return false;
            }
            SimContact other = (SimContact) o;
            return name.equals(other.name) && number.equals(other.number);
        }

        @Override
        public int hashCode() {
            return 31 * name.hashCode() + number.hashCode();
        }
    }
}
