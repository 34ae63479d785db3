/*
 * Reads the device address book through the Android contacts provider and turns it into H2HContact
 * objects, merging them with contacts already held by the persistence provider, and it loads
 * contact photos. A caller constructs the provider and then calls loadAllContactsWithPhoneNumbers,
 * which starts a CursorLoader over the Data table. onLoadFinished hands the cursor to a background
 * task, which groups rows by lookup key, picks one name row per contact and builds one contact per
 * phone number. The task reports the list through the callback and then destroys the loader.
 * updateGoogleLookupKey refreshes a stored contact's lookup key and rewrites that key on its
 * persisted transactions. The photo methods resolve a lookup key to a contact URI and decode the
 * full-size photo, falling back to the contact's photo stream.
 */
package com.jaldavik.mobile.android.handy2handy.contact;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PhoneNumberUtils;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

/**
 * Acts as its own loader callback: the loader it starts reports back to onCreateLoader and
 * onLoadFinished of this same instance, so the callback fields assigned before initLoader are what
 * the finished load uses.
 */
public class LocalContactDataProvider implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = LogUtils
        .getLogTag(LocalContactDataProvider.class);

    /**
     * Taken once from the constructor's provider and used by the lookup-key and instance photo
     * methods; it is not replaced when loadAllContactsWithPhoneNumbers swaps contactCallback.
     */
    private final ContentResolver contentResolver;
    /**
     * Set only by loadAllContactsWithPhoneNumbers; parsing and onPostExecute call it without a
     * null check, so a load must be started through that method rather than the constructor alone.
     */
    private IAllLocalContactsLoadedCallback callbacks;
    /**
     * Supplies the LoaderManager whose loader is destroyed once parsing has delivered its result.
     */
    private ContentResolverAndLoaderProvider contactCallback;

    /**
     * Works without an instance, using the application context's resolver. Returns null when the
     * lookup key resolves to no contact or when lookupContact rejects the URI with
     * IllegalArgumentException; otherwise it returns the decoded photo, which can still be null if
     * neither source decodes.
     */
    public static Bitmap loadPhotoOfContact(
        H2HContact contact,
        int size) {

        ContentResolver cr = SFApplication.getContext().getContentResolver();

        // Look up the contact details by Google LookUp Key
        Uri lookupUri = Uri.withAppendedPath(
            ContactsContract.Contacts.CONTENT_LOOKUP_URI,
            contact.getGoogleLookUpKey());

        Uri contactUri = null;

        try {
            contactUri = ContactsContract.Contacts.lookupContact(cr, lookupUri);
        } catch (IllegalArgumentException e) {
            // { do nothing }
        }

        if (contactUri != null) {

            AssetFileDescriptor afd = null;
            Bitmap bitmap = null;

            // Look up the photo file uri from the contact details
            try {
                Uri photoUri = Uri.withAppendedPath(
                    contactUri,
                    "display_photo");

                // Opening the full-size display photo throws FileNotFoundException when the
                // contact has none, which sends control to the stream fallback below.
                afd = cr.openAssetFileDescriptor(photoUri, "r");

                FileDescriptor fd = afd.getFileDescriptor();

                // The same size is passed for both width and height, so the caller asks for a
                // square target.
                bitmap = ImageLoader.decodeSampledBitmapFromDescriptor(
                    fd,
                    size,
                    size);
            } catch (FileNotFoundException e) {
                // Fallback: with preferHighres set to true the provider returns the
                // high-resolution photo if one exists, else the thumbnail stored with the contact,
                // or null when there is neither.
                InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    cr,
                    contactUri,
                    true);

                if (photoDataStream != null) {
                    try (BufferedInputStream bis = new BufferedInputStream(photoDataStream)) {
                        // decodeStream returns null for data it cannot decode, so bitmap stays
                        // null in that case.
                        bitmap = BitmapFactory.decodeStream(bis);
                    } catch (IOException ex) {
                        // { do nothing }
                    }
                }
            } finally {

                // afd stays null when opening failed, so only a descriptor that was actually
                // opened gets closed.
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException ioex) {
                        // { do nothing }
                    }
                }
            }

            return bitmap;
        }

        return null;
    }

    /**
     * Binds the resolver used by the instance methods; the provider given here is later replaced
     * as contactCallback by loadAllContactsWithPhoneNumbers.
     */
    public LocalContactDataProvider(ContentResolverAndLoaderProvider callback) {
        this.contactCallback = callback;
        contentResolver = callback.getContentResolver();
    }

    /**
     * Both fields are assigned before initLoader so that they are in place when the loader reports
     * back to this instance. The ContactCallback is stored as the loader provider, so it must also
     * serve as a ContentResolverAndLoaderProvider.
     */
    public void loadAllContactsWithPhoneNumbers(
        final IAllLocalContactsLoadedCallback callback,
        ContactManager.ContactCallback callbackLoader) {
        this.callbacks = callback;
        this.contactCallback = callbackLoader;
        callbackLoader.getSupportLoaderManager().initLoader(
            QueryGoogleContactThatHasPhoneNumber.QUERY_ID,
            null,
            this);
    }

    /**
     * Supplies the resolver and the support LoaderManager that this provider works against.
     */
    public interface ContentResolverAndLoaderProvider {

        public ContentResolver getContentResolver();

        public LoaderManager getSupportLoaderManager();
    }

    /**
     * onParsingLoadedLocalContacts is called at the start of parsing inside doInBackground;
     * onAllLocalContactsLoaded is called from onPostExecute with the finished list.
     */
    public interface IAllLocalContactsLoadedCallback {
        public void onParsingLoadedLocalContacts();

        public void onAllLocalContactsLoaded(List<H2HContact> contacts);
    }

    /**
     * One-column projection for the query in updateGoogleLookupKey; LOOKUP_KEY is the index of
     * that single column.
     */
    public interface QueryGoogleLookupKey {

        /**
         * The key of the projection
         */
        static final String[] PROJECTION = {

            StringTable.get(12546),
        };

        /**
         * The indices for the projection columns
         */

        static final int LOOKUP_KEY = 0;

    }

    /**
     * Projection and indices for a per-contact phone query;
     * getNormalizedNumberForActualCursorPosition reads its cursor by the NORMALIZED_NUMBER and
     * NUMBER indices.
     */
    public interface QueryPhoneNumberByGoogleContactId {

        /**
         * The URI of the data table
         */
        static final Uri CONTENT_URI = Phone.CONTENT_URI;

        /**
         * The key of the projection
         */
        static final String[] PROJECTION = {

            Phone.NORMALIZED_NUMBER,

            Phone.NUMBER,
            StringTable.get(16750),
            Phone.SORT_KEY_PRIMARY
        };

        /**
         * The indices for the projection columns
         */

        static final int NORMALIZED_NUMBER = 0;
        /**
         * These indices follow the PROJECTION order above, so reordering the array requires
         * changing them too.
         */
        static final int NUMBER = 1;
        static final int TYPE = 2;

        /**
         * The selection paramater for the contacts query
         */
        static final String SELECTION = ContactsContract.Data.CONTACT_ID + "= ?";

        /**
         * The sort order for the contacts query
         */
        static final String SORT_ORDER = Contacts.SORT_KEY_PRIMARY;
    }

    /**
     * Query run by the loader with id QUERY_ID: it returns the name and phone Data rows of
     * contacts that have a phone number, ordered by Data._ID.
     */
    public interface QueryGoogleContactThatHasPhoneNumber {

        /**
         * The id for the query to identify it
         */
        static final int QUERY_ID = 2;

        /**
         * The URI of the data table
         */
        static final Uri CONTENT_URI = Data.CONTENT_URI;

        /**
         * The Data table keeps every kind of row in shared data columns, so Phone.NUMBER,
         * Phone.TYPE, FAMILY_NAME, PREFIX and MIDDLE_NAME are the generic data1 to data5 columns.
         * For a phone row data2 is the type and data4 the normalized number. For a name row data2
         * is the given name, data3 the family name, data4 the prefix and data5 the middle name.
         */
        static final String[] PROJECTION = {

            StringTable.get(13283),

            // id to group different datarows together by contact
            Data.CONTACT_ID,

            // contact name for mobile and display purpose
            Data.DISPLAY_NAME,

            // mimetype of the row
            Data.MIMETYPE,

            Phone.NUMBER,
            Phone.TYPE,
            StructuredName.FAMILY_NAME,
            StructuredName.PREFIX,
            StructuredName.MIDDLE_NAME,

            // id of the Phone/..Address/... data row
            Data._ID

        };

        /**
         * The indices for the projection columns
         */

        static final int LOOKUP_KEY = 0;
        /**
         * Index 0 is read as the lookup key that rows are grouped by, and index 1 as the contact
         * id.
         */
        static final int ID = 1;
        static final int NAME = 2;
        static final int MIMETYPE = 3;
        /**
         * DATA1 to DATA5 are positions 4 to 8 of PROJECTION and are copied into the fields of
         * DataRowContainer with the same names.
         */
        static final int DATA1 = 4;
        static final int DATA2 = 5;
        static final int DATA3 = 6;
        static final int DATA4 = 7;
        static final int DATA5 = 8;

        /**
         * The sort order for the contacts query
         */
        static final String SORT_ORDER = Data._ID;

        /**
         * Selection fragment ending in AND, so it can be put in front of another clause to keep
         * only contacts in visible groups.
         */
        static final String SELECTION_VISIBLE_GROUP = Contacts.IN_VISIBLE_GROUP + "=1 AND ";

        /**
         * The selection parameter for the contacts query
         */
        static final String SELECTION = Data.HAS_PHONE_NUMBER + "=1 AND ("
            + Data.MIMETYPE + "='" + StructuredName.CONTENT_ITEM_TYPE + "' OR "
            + Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "')";

    }

    /**
     * Holds one Data row as plain strings; what data1 to data5 mean depends on mimetype, as laid
     * out at PROJECTION.
     */
    public static class DataRowContainer {
        public String lookupKey;
        public int contactId;
        public String displayName;
        public String mimetype;
        public String data1;
        public String data2;
        public String data5;
        public String data3;
        public String data4;

        /**
         * Builds a name from the given (data2), middle (data5) and family (data3) parts of a name
         * row, trimming each part. With all three empty it falls back to displayName. Two present
         * parts go through the StringTable format string with two arguments, three parts are
         * joined with spaces, and a single part is returned alone. For example, given "Ann", an
         * empty middle name and family "Lee " give the format applied to "Ann" and "Lee".
         */
        public String getName() {
            if (TextUtils.isEmpty(data2)
                && TextUtils.isEmpty(data3)
                && TextUtils.isEmpty(data5)) {
                return displayName;
            } else if (TextUtils.isEmpty(data5)) {
                if (TextUtils.isEmpty(data2)) {
                    return data3.trim();
                } else if (TextUtils.isEmpty(data3)) {
                    return data2.trim();
                } else {
                    return String.format(StringTable.get(14295), data2.trim(), data3.trim());
                }
            } else {
                if (!TextUtils.isEmpty(data2)
                    && !TextUtils.isEmpty(data3)) {
                    // All three parts present: given, middle and family in that order, separated
                    // by single spaces.
                    return String.format("%s %s %s", data2.trim(), data5.trim(), data3.trim());
                } else if (!TextUtils.isEmpty(data3)) {
                    return String.format(StringTable.get(14295), data5.trim(), data3.trim());
                } else if (!TextUtils.isEmpty(data2)) {
                    return String.format(StringTable.get(14295), data2.trim(), data5.trim());
                } else {
                    return data5.trim();
                }
            }
        }
    }

    /**
     * Walks the whole cursor once and groups its rows into lists keyed by lookup key, keeping
     * cursor order inside each list. A null cursor gives an empty map, and the cursor is closed in
     * finally even if a read throws.
     */
    private static Map<String, List<DataRowContainer>> getDataRowContainerMapFromCursor(Cursor contactsCursor) {

        Map<String, List<DataRowContainer>> rowMap = new HashMap<>();
        if (contactsCursor != null) {
            try {
                // isAfterLast is true for an empty cursor, so the loop below does not run in that
                // case.
                contactsCursor.moveToFirst();

                // iterate the contacts
                while (!contactsCursor.isAfterLast()) {

                    DataRowContainer rowContainer = new DataRowContainer();

                    // set some contact info
                    rowContainer.contactId = contactsCursor
                        .getInt(QueryGoogleContactThatHasPhoneNumber.ID);
                    rowContainer.lookupKey = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.LOOKUP_KEY);
                    rowContainer.displayName = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.NAME);

                    // row data
                    rowContainer.mimetype = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.MIMETYPE);
                    rowContainer.data1 = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.DATA1);
                    rowContainer.data2 = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.DATA2);
                    rowContainer.data3 = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.DATA3);
                    rowContainer.data4 = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.DATA4);
                    rowContainer.data5 = contactsCursor
                        .getString(QueryGoogleContactThatHasPhoneNumber.DATA5);

                    // The first row seen for a lookup key creates that key's list.
                    if (!rowMap.containsKey(rowContainer.lookupKey)) {
                        rowMap.put(rowContainer.lookupKey, new ArrayList<>());
                    }

                    rowMap.get(rowContainer.lookupKey).add(rowContainer);

                    contactsCursor.moveToNext();
                }
            } finally {
                contactsCursor.close();
            }
        }

        return rowMap;
    }

    /**
     * This method parses the loaded local contacts
     *
     * @param allContacts contacts to parse
     * @return The parsed contacts
     */
    private ArrayList<H2HContact> parseLoadedLocalContacts(Cursor allContacts) {

        // Notifies the listener before any rows are read.
        callbacks.onParsingLoadedLocalContacts();
        ArrayList<H2HContact> contacts = new ArrayList<>();
        // The user's own registered number with spaces removed; a number equal to it is never
        // added as a new contact. The registration and its number are dereferenced directly, so a
        // registration must exist.
        final String firstUserPhoneNumber = GiroPayManagerImpl.getInstance()
            .getRegistration().getPhoneNumber().replace(" ", "");
        // The loader's cursor is consumed and closed here.
        final Map<String, List<DataRowContainer>> rowMap = getDataRowContainerMapFromCursor(allContacts);
        // Stored contacts are grouped by the same lookup key, so each address-book contact is only
        // compared with stored contacts that carry its key.
        final Map<String, List<H2HContact>> persistedContacts = getAllPersistedContactsAsMap();
        // A shared empty list stands in when no stored contact has the key, so the loops below
        // need no null check.
        final List<H2HContact> empty = new ArrayList<>();

        // Get all phone numbers of this contact
        List<String> handledNumbers = new ArrayList<>();
        // Each map entry is one address-book contact; its phone rows are handled one at a time in
        // the inner loop.
        for (Map.Entry<String, List<DataRowContainer>> entry : rowMap.entrySet()) {
            // Must run before the inner loop: it removes every name row from the entry's list, so
            // the loop only sees phone rows, the only other mimetype the selection admits.
            DataRowContainer nameDataRow = getNameRowFromDataRows(entry.getValue());
            List<H2HContact> persisted = persistedContacts.containsKey(entry.getKey()) ?
                persistedContacts.get(entry.getKey()) : empty;
            // handledNumbers is reset for each contact, so a number repeated within one contact is
            // added once, while the same number can still appear under another contact.
            handledNumbers.clear();
            for (DataRowContainer row : entry.getValue()) {
                // Phone rows keep the normalized number in data4; the helper falls back to data1
                // and converts the result to the standard form.
                String normalizedNumber = getNormalizedNumberForActualCursorPositionNew(row);
                // data2 holds the phone type; when it is null or not numeric, parseInt throws and
                // the type stays 1.
                int phoneType = 1;
                try {
                    phoneType = Integer.parseInt(row.data2);
                } catch (Exception ignored) {
                }

                // Name precedence: the structured name row, else the row's display name, else the
                // number itself.
                String fullname = nameDataRow != null ? nameDataRow.getName() : !StringUtils.isNullOrEmpty(row.displayName) ? row.displayName : normalizedNumber;

                // Is there already some contact with this number and name?
                boolean exists = false;

                // Prevent multiple contact with same phone number
                for (H2HContact existingContact : contacts) {
                    // A number already in the result under the same name, compared ignoring case,
                    // is skipped, while the same number under a different name is kept. Example:
                    // number "+4930123" in two contacts both named "Ann Lee" is added only once.
                    if (existingContact.getPhoneNumber().equals(normalizedNumber)
                        && existingContact.getName().equalsIgnoreCase(fullname)) {

                        exists = true;
                        break;
                    }
                }
                if (!exists) {

                    // The first stored contact of this key with an equal number not yet handled
                    // for this contact is reused. Its name, prefix, family name and phone type are
                    // refreshed from the address book, and it is added to the result instead of a
                    // new object.
                    String normalizedNumberIntStandard = normalizedNumber;

                    // Check if this contact is found in local persistent
                    // contacts db
                    for (H2HContact contact : persisted) {

                        // Prevent multiple contact with same phone number
                        if (StringUtils.equals(contact.getPhoneNumber(), normalizedNumberIntStandard)
                            && !handledNumbers.contains(normalizedNumberIntStandard)) {
                            exists = true;
                            handledNumbers.add(normalizedNumberIntStandard);
                            contact.setName(fullname);
                            contact.setNamePrefix(nameDataRow != null ? nameDataRow.data4 : null);
                            contact.setLastName(nameDataRow != null ? nameDataRow.data3 : null);
                            contact.setPhoneType(phoneType);
                            contacts.add(contact);
                            break;
                        }
                    }
                }
                // A new contact needs a non-null number that differs from the user's own, that
                // validateNormalizedPhoneNumber accepts with result 0, and that has not yet been
                // handled for this contact.
                if (!exists) {
                    // When we have not persisted this contact before, add new
                    if (normalizedNumber != null
                        && !StringUtils.equals(normalizedNumber, firstUserPhoneNumber)
                        && PhoneNumberUtils.validateNormalizedPhoneNumber(normalizedNumber, true) == 0
                        && !handledNumbers.contains(normalizedNumber)) {
                        handledNumbers.add(normalizedNumber);
                        // createH2HContact also derives the contact's hashes from the user's
                        // number and this number.
                        H2HContact c = createH2HContact(
                            row.lookupKey,
                            fullname,
                            nameDataRow != null ? nameDataRow.data4 : null,
                            normalizedNumber,
                            phoneType);
                        if (nameDataRow != null)
                            c.setLastName(nameDataRow.data3);
                        contacts.add(c);
                        // Create hash and compare to persisted contacts ->
                        // override values
                        for (H2HContact contact : persisted) {
                            // A stored contact of the same key with an equal phone hash passes its
                            // id and blocked flag to the new object; with several matches, the
                            // last one in the list wins.
                            if (c.getPhoneHash().equals(contact.getPhoneHash())) {
                                c.setId(contact.getId());
                                c.setBlocked(contact.isBlocked());
                            }
                        }
                    }
                }
            }
        }
        return contacts;
    }

    /**
     * Returns the first structured-name row in list order, which is the lowest Data._ID given the
     * query's sort order, or null when there is none. Every name row, including extra ones, is
     * removed from the passed list, and the caller's map entry sees that change.
     */
    private DataRowContainer getNameRowFromDataRows(List<DataRowContainer> dataRows) {
        Iterator<DataRowContainer> iterator = dataRows.iterator();
        DataRowContainer dataRowName = null;
        while (iterator.hasNext()) {
            DataRowContainer row = iterator.next();
            if (StructuredName.CONTENT_ITEM_TYPE.equals(row.mimetype)) {
                if (dataRowName == null) {
                    // keep the first name row
                    dataRowName = row;
                }
                // Removing through the iterator is what lets the list shrink while it is being
                // walked without a ConcurrentModificationException.
                iterator.remove();
            }
        }
        return dataRowName;
    }

    /**
     * Loads every stored contact and groups the contacts by lookup key, keeping load order within
     * each list; the cursor is closed only after getAll has built the list from it.
     */
    public Map<String, List<H2HContact>> getAllPersistedContactsAsMap() {

        List<H2HContact> contacts;

        Cursor cursor = GiroPayManagerImpl.getInstance()
            .getPersistanceProvider()
            .load(IH2HPersistenceProvider.QUERY.CONTACTS_ALL);
        contacts = GiroPayManagerImpl.getInstance()
            .getPersistanceProvider()
            .getAll(cursor, IH2HPersistenceProvider.TYPE.CONTACT);
        Map<String, List<H2HContact>> cachedContacts = new HashMap<>();
        for (H2HContact c : contacts) {
            if (!cachedContacts.containsKey(c.getGoogleLookUpKey())) {
                cachedContacts.put(c.getGoogleLookUpKey(), new ArrayList<>());
            }
            cachedContacts.get(c.getGoogleLookUpKey()).add(c);
        }
        cursor.close();
        return cachedContacts;
    }

    /**
     * Builds a contact object without storing it; createHashes receives the user's registered
     * number as held in the registration, without the space removal applied elsewhere, together
     * with the normalized partner number.
     */
    private H2HContact createH2HContact(
        String googleLookupKey,
        String fullName,
        String prefix,
        String normalizedNumber,
        int phoneType) {

        H2HContact buildContact = new H2HContact();

        buildContact.setGoogleLookUpKey(googleLookupKey);
        // create partner number hash
        buildContact.createHashes(
            GiroPayManagerImpl.getInstance().getRegistration().getPhoneNumber(),
            normalizedNumber);
        buildContact.setPhoneNumber(normalizedNumber);
        buildContact.setName(fullName);
        buildContact.setNamePrefix(prefix);
        buildContact.setPhoneType(phoneType);

        return buildContact;
    }

    /**
     * This method returns a standardized phone number from a number cursor
     *
     * @param numbers the number cursor
     * @return The normalized number
     */
    private String getNormalizedNumberForActualCursorPosition(Cursor numbers) {
        String normalizedNumber = numbers
            .getString(QueryPhoneNumberByGoogleContactId.NORMALIZED_NUMBER);
        String number = numbers.getString(QueryPhoneNumberByGoogleContactId.NUMBER);

        // Falls back to the raw number when the provider has no normalized form.
        if (normalizedNumber == null) {
            normalizedNumber = number;
        }

        if (normalizedNumber != null) {
            try {
                // A number the converter rejects is returned unconverted rather than as null.
                normalizedNumber = PhoneNumberUtils.convertPhoneNumberToStandard(
                    normalizedNumber.replace(StringTable.get(4699), ""));
            } catch (PhoneNumberUtils.NumberConversionException exception) {
                // { do nothing }
            }
        }
        return normalizedNumber;
    }

    /**
     * Same steps as the cursor version, but on a parsed row: data4, the normalized number, is
     * preferred and data1, the number as entered, is the fallback. Spaces are stripped and the
     * result is converted to standard form. If conversion throws, the unconverted value is
     * returned; when both columns are null the result is null, which the caller then rejects.
     */
    private String getNormalizedNumberForActualCursorPositionNew(DataRowContainer row) {
        String normalizedNumber = row.data4;

        if (normalizedNumber == null) {
            normalizedNumber = row.data1;
        }

        if (normalizedNumber != null) {
            try {
                normalizedNumber = PhoneNumberUtils.convertPhoneNumberToStandard(
                    normalizedNumber.replace(" ", ""));
            } catch (PhoneNumberUtils.NumberConversionException exception) {
                // { do nothing }
            }
        }
        return normalizedNumber;
    }

    /**
     * Only QUERY_ID builds a loader, and it passes no selection arguments because SELECTION embeds
     * its values directly; any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == QueryGoogleContactThatHasPhoneNumber.QUERY_ID) {

            Uri queryUri = QueryGoogleContactThatHasPhoneNumber.CONTENT_URI;
            CursorLoader cursorLoader = new CursorLoader(
                SFApplication.getContext(),
                queryUri,
                QueryGoogleContactThatHasPhoneNumber.PROJECTION,
                QueryGoogleContactThatHasPhoneNumber.SELECTION,
                null,
                QueryGoogleContactThatHasPhoneNumber.SORT_ORDER);
            return cursorLoader;
        }

        return null;
    }

    /**
     * Only a loader with QUERY_ID starts the task. Parsing runs in doInBackground, and
     * onPostExecute delivers the list and then destroys the loader by its id, so a later
     * loadAllContactsWithPhoneNumbers creates a fresh loader and queries again.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        BackgroundWorkerAsyncTask<ArrayList<H2HContact>> asyncTask = new BackgroundWorkerAsyncTask<ArrayList<H2HContact>>(new BackgroundWorkerAsyncTask.Actions<ArrayList<H2HContact>>() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public ArrayList<H2HContact> doInBackground() {
                return parseLoadedLocalContacts(cursor);
            }

            @Override
            public void onPostExecute(ArrayList<H2HContact> contacts) {
                callbacks.onAllLocalContactsLoaded(contacts);
                contactCallback.getSupportLoaderManager()
                    .destroyLoader(loader.getId());
            }
        });

        if (loader.getId() == QueryGoogleContactThatHasPhoneNumber.QUERY_ID) {
            asyncTask.execute();
        }
    }

    /**
     * No reference to the cursor is kept here, since parsing has already closed it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Resolves the stored key to the current contact URI and reads that contact's column 0. When
     * the value is non-null and differs from the stored key, it is written to the contact object
     * and to persisted transactions. Returns true only then; the contact object is changed in
     * memory and not saved here. An exception while reading the column, such as on an empty
     * cursor, leaves the result false.
     */
    public boolean updateGoogleLookupKey(H2HContact contact) {

        // Check google look up key of this contact
        boolean hasChange = false;
        String googleKey = contact.getGoogleLookUpKey();
        Uri lookupUri = getContactUri(googleKey);
        // Null when the key resolves to no contact; then nothing is changed.
        if (lookupUri != null) {
            Cursor contactLookupKeyCursor = contentResolver.query(
                lookupUri,
                QueryGoogleLookupKey.PROJECTION,
                null,
                null,
                null);
            if (contactLookupKeyCursor != null) {
                contactLookupKeyCursor.moveToFirst();
                try {
                    String newGoogleKey = contactLookupKeyCursor
                        .getString(QueryGoogleLookupKey.LOOKUP_KEY);
                    if (newGoogleKey != null && !StringUtils.equals(newGoogleKey, googleKey)) {
                        // Update contact look up key
                        contact.setGoogleLookUpKey(newGoogleKey);
                        // Update transaction look up key
                        updateTransactionGoogleLookupKey(googleKey, newGoogleKey);
                        hasChange = true;
                    }
                } catch (Exception ignored) {
                } finally {
                    contactLookupKeyCursor.close();
                }
            }
        }

        return hasChange;
    }

    /**
     * Loads the stored transactions that the persistence query finds for the old key, sets the new
     * key on each and saves them together; an empty result saves an empty list.
     */
    private void updateTransactionGoogleLookupKey(String oldKey, String newKey) {

        final List<Transaction> transactions = GiroPayManagerImpl.getInstance()
            .getPersistanceProvider().getAll(
                GiroPayManagerImpl.getInstance()
                    .getPersistanceProvider()
                    .load(IH2HPersistenceProvider.QUERY.TRANSACTION_NOT_DELETED_BY_GOOGLE_LOOKUP_KEY_SORTED_BY_TIMESTAMP_DESCENDING,
                        new String[]{oldKey}),
                IH2HPersistenceProvider.TYPE.TRANSACTION);

        for (Transaction t : transactions) {
            t.setGoogleLookUpKey(newKey);
        }

        GiroPayManagerImpl.getInstance()
            .getPersistanceProvider()
            .saveTransactions(transactions);
    }

    /**
     * lookupContact resolves the key to a contact content URI, or returns null when no contact
     * matches.
     */
    private Uri getContactUri(String lookupKey) {
        // Look up the contact details by Google LookUp Key
        Uri lookupUri = Uri.withAppendedPath(
            ContactsContract.Contacts.CONTENT_LOOKUP_URI,
            lookupKey);

        return ContactsContract.Contacts.lookupContact(contentResolver, lookupUri);
    }

    /**
     * Tries the full-size display photo first. Any IOException, including the
     * FileNotFoundException raised when the contact has no display photo, falls back to
     * tryLoadThumbnail. Returns null when the key resolves to no contact.
     */
    public Bitmap loadPhoto(H2HContact contact, int size) {
        Uri contactUri = getContactUri(contact.getGoogleLookUpKey());
        Bitmap photo = null;
        if (contactUri != null) {
            try {
                Uri photoUri = Uri.withAppendedPath(
                    contactUri,
                    "display_photo");
                final AssetFileDescriptor afd = contentResolver.openAssetFileDescriptor(
                    photoUri,
                    "r");
                photo = ImageLoader.decodeSampledBitmapFromDescriptor(
                    afd.getFileDescriptor(),
                    size,
                    size);
                afd.close();
            } catch (IOException e) {
                photo = tryLoadThumbnail(contactUri);
            }
        }
        return photo;
    }

    /**
     * Same lookup as the other overload, but it falls back only when opening the display photo
     * throws FileNotFoundException. The descriptor is closed after decoding, and a failed close
     * still returns the photo.
     */
    public Bitmap loadPhoto(String contactLookupKey, int size) {
        Uri contactUri = getContactUri(contactLookupKey);
        if (contactUri != null) {
            Uri photoUri = null;
            AssetFileDescriptor afd = null;
            try {
                photoUri = Uri.withAppendedPath(
                    contactUri,
                    ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
                afd = contentResolver.openAssetFileDescriptor(
                    photoUri,
                    "r");
            } catch (FileNotFoundException e) {
                return tryLoadThumbnail(contactUri);
            }

            // openAssetFileDescriptor can return null, and then the method ends with null.
            if (afd != null) {
                FileDescriptor fd = afd.getFileDescriptor();
                Bitmap photo = ImageLoader.decodeSampledBitmapFromDescriptor(fd, size, size);

                try {
                    afd.close();
                } catch (IOException ioex) {
                    // { do nothing }
                }
                return photo;
            }
        }
        return null;
    }

    /**
     * With preferHighres set to true, the stream is the high-resolution photo when present, else
     * the thumbnail stored with the contact. A null stream or undecodable data gives null.
     * try-with-resources closes the buffered stream, which also closes the provider stream it
     * wraps.
     */
    private Bitmap tryLoadThumbnail(Uri contactUri) {
        Bitmap thumbnail = null;
        InputStream thumbnailInputStream = ContactsContract.Contacts.openContactPhotoInputStream(
            contentResolver,
            contactUri,
            true);
        if (thumbnailInputStream != null) {
            try (BufferedInputStream bis = new BufferedInputStream(thumbnailInputStream)) {
                thumbnail = BitmapFactory.decodeStream(bis);
            } catch (IOException ex) {
                // { do nothing }
            }
        }
        return thumbnail;
    }
}
