package com.jaldavik.mobile.android.berater;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.BeraterDataInterface;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

import app.strings.StringTable;

/**
 * Singleton that caches one Berater in memory and persists it in the key-value store. A network
 * request runs at most once per 24 hours unless the branding user changes.
 */
public class BeraterDataHelper
{
    private static final String TAG = LogUtils.getLogTag(BeraterDataHelper.class);

    private final static int IMAGE_REQ_WIDTH = 720;
    private final static String HTTPS_PREFIX = "https://";
    private final static int RESULT_NO_CONTENT = 204;
    private final static int RESULT_BAD_REQUEST = 400;
    private final static int RESULT_UNAUTHORIZED = 401;
    private final static int RESULT_METHOD_NOT_ALLOWED = 405;
    private final static int RESULT_NOT_ACCEPTABLE = 406;
    private final static int RESULT_GONE = 410;
    private final static int RESULT_UNSUPPORTED_MEDIA_TYPE = 415;
    private final static int RESULT_INTERNAL_SERVER_ERROR = 500;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, computed in int arithmetic; this fits below
     * Integer.MAX_VALUE.
     */
    private final static long MILLISEC_PER_DAY = 1000 * 60 * 60 * 24;

    private BeraterDataInterface datenInterface;

    private static BeraterDataHelper instance = new BeraterDataHelper();
    private static DefaultKeyValueDbAdapter keyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance();
    /**
     * Set only by init; the remove methods and the asset handler pass it on, so init must run
     * before any of them.
     */
    private static Context mContext;

    private Berater berater = null;

    /**
     * Singleton-Instance abfragen
     *
     * @return Singleton instance
     */
    public static BeraterDataHelper getInstance()
    {
        return instance;
    }

    /**
     * Initialisiere den Persistenzspeicher der Berater-Daten
     *
     * @param context The application or activity context.
     * @throws SFSQLiteException If an error occurred during reading the existing persitency
     *   store for the beraterData.
     */
    public void init(final Context context) throws SFSQLiteException
    {
        if (context == null)
        {
            throw new IllegalArgumentException("no context");
        }
        else
        {
            // aktuellen Kontext merken
            mContext = context;

            // Lese Beraterdaten aus Datenbank
            berater = null;
            berater = loadBerater();
        }
    }

    /**
     * Persist response-string from aks service
     *
     * @param response string which contains the response from aks contact data service
     * @throws SFSQLiteException If an error occurred while writing to persistency store
     */
    private void saveRawResponse(final String response) throws SFSQLiteException
    {
        keyValueDbAdapter.saveStringValue("BERATER_RESPONSE", response);
    }

    /**
     * Persist byte-array representation of consultant's avatar
     *
     * @param imageByteArray a byte-array representation of the consultant's avatar
     * @throws SFSQLiteException If an error occurred while writing to persistency store
     */
    private void saveBeraterAsset(final byte[] imageByteArray) throws SFSQLiteException
    {
        keyValueDbAdapter.saveByteArrayValue("BERATER_IMAGE", imageByteArray);
    }

    /**
     * Persist the data of the last request
     *
     * @param legId String contains LegId of self consultant
     * @param blz String contains blz of self consultant
     * @param requestTimestamp time of the request in milliseconds
     * @throws SFSQLiteException If an error occurred while writing to persistency store
     */
    private void saveBeraterRequestData(final String legId, final String blz, final long requestTimestamp) throws SFSQLiteException
    {
        keyValueDbAdapter.saveStringValue("BERATER_DATA_USERNAME", legId);
        keyValueDbAdapter.saveStringValue("BERATER_DATA_BLZ", blz);
        keyValueDbAdapter.saveLongValue("BERATER_REQUEST_TIMESTAMP", requestTimestamp);
    }

    /**
     * Load persisted response string from jsonservice
     *
     * @return The Jsondata as string
     * @throws SFSQLiteException If an error occurred while reading from persistency store
     */
    private String loadRawResponse() throws SFSQLiteException
    {
        // Lese aktuelle Daten aus Datenbank
        return keyValueDbAdapter.loadStringValue("BERATER_RESPONSE", null);
    }

    /**
     * Load byte-array representation of consultant's avatar
     *
     * @return The consultant's avatar as Bitmap
     * @throws SFSQLiteException If an error occurred while reading from persistency store
     */
    private Bitmap loadBeraterAsset() throws SFSQLiteException
    {
        Bitmap result = null;

        // Lese aktuelle Daten aus Datenbank
        final byte[] byteArray = keyValueDbAdapter.loadByteArrayValue("BERATER_IMAGE", null);

        // A missing or empty image entry yields a null bitmap rather than a decode attempt.
        if ( byteArray != null && byteArray.length > 0 )
        {
            result = ImageHelper.decodeSampledBitmapFromByteArray(byteArray, IMAGE_REQ_WIDTH);
        }

        return result;
    }

    /**
     * Load persisted timestamp of the last request
     *
     * @return the time of the last request in milliseconds, 0 if none
     * @throws SFSQLiteException If an error occurred while reading from persistency store
     */
    private long loadRequestTimestamp() throws SFSQLiteException
    {
        // 0 means no request was ever stored, so isBeraterRequestAlreadyDone returns false and a
        // request is allowed.
        return keyValueDbAdapter.loadLongValue("BERATER_REQUEST_TIMESTAMP", 0L);
    }

    /**
     * Load the consultant information and its asset from persistency store,
     * unless it is already loaded.
     *
     * @return A @Berater object which encapsulates the consultant information
     */
    private Berater loadBerater() throws SFSQLiteException
    {
        // Once set, the cached object is returned without reading the store again, until something
        // assigns null.
        if( berater == null )
        {
            // load data from db
            final String jsonResponse = loadRawResponse();

            //parse response
            try
            {
                // On JSONException the field keeps null, so the caller gets null and the next call
                // parses again.
                berater = new BeraterResponseParser().parseBeraterResponse(jsonResponse);

                // load asset from db
                if ( berater != null )
                {
                    berater.setBild(loadBeraterAsset());
                }
            }
            catch(JSONException ex)
            {
                // nothing to do here: empty berater object will be returned
            }
        }

        return berater;
    }

    /**
     * Delete all consultant information in persistency store.
     *
     * @return A boolean value which indicates if the data has been deleted successfully
     * @throws SFSQLiteException If an error occurred while performing delete
     */
    private boolean removeBeraterData() throws SFSQLiteException
    {
        // delete all items which are related to beraterdata
        boolean result = keyValueDbAdapter.deleteValues(BeraterDataInterface.KEYS_TO_DELETE_BERATERDATA);

        // set already loaded data object to null
        berater = null;

        // reload everything related to changes in contact menu items
        SfmContentDataHelper.getInstance().getInterface().reloadContactMenuListItems(mContext);
        SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.CONTACT).refresh();

        // notify hybrid-android app
        notifyHybridAppConsultantDataChanged();

        return result;
    }

    /**
     * Delete all information which is related to
     * berater or oe in the database.
     *
     * @return True when all information related to berater and oe has been
     * successfully deleted, false otherwise
     * @throws SFSQLiteException
     */
    private boolean removeAllData() throws SFSQLiteException
    {
        // delete all items from persistency store which are related to berater or OE
        boolean result = keyValueDbAdapter.deleteValues(BeraterDataInterface.KEYS_TO_DELETE_ALL);

        // set already loaded data object to null
        berater = null;

        // reload everything related to changes in contact menu items
        SfmContentDataHelper.getInstance().getInterface().reloadContactMenuListItems(mContext);
        SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.CONTACT).refresh();

        // notify old hybrid app
        notifyHybridAppConsultantDataChanged();

        return result;
    }

    /**
     * Loads the information data about the personal consultant
     */
    private void sendBeraterDataRequest(final Message initialMessage, final Protocol.Builder protocol) throws SFSQLiteException
    {
        // When this flag is set, no request is sent and no handler is created; stored data stays
        // as it is.
        if(keyValueDbAdapter.loadBooleanValue("BERATER_USE_UCA", false) )
        {
            //not initialising new data if KUA is active and used
        }
        else // keinen KUA-Zugriff. Wir nutzen die LegId und PIN um an die Beraterdaten zu kommen
        {
            final Bundle initDataBundle = initialMessage.getData();
            // blz is taken from the bundle and sent with the request below.
            final String blz = initDataBundle.getString("BERATER_DATA_BLZ");
            final String legId = initDataBundle.getString("BERATER_DATA_USERNAME");
            final String brandingUser = initDataBundle.getString("BRANDING_USER");
            final char[] pin = initDataBundle.getCharArray("BERATER_DATA_PIN");

            // führe den request nur aus, wenn der letzte request eine bestimmte zeit zurückliegt oder sich der Branding-User geändert hat
            final boolean resultStateBeraterAlreadyRequested = isBeraterRequestAlreadyDone();

            if(!resultStateBeraterAlreadyRequested || hasNewBrandingUser(brandingUser))
            {
                // Loading here lets a stored PersNr and Validation be reused for the request
                // below.
                if ( berater == null )
                {
                    // try to load data from db
                    berater = loadBerater();
                }

                final String aksUrl = keyValueDbAdapter.loadStringValue("BERATER_URL", null);
                if (aksUrl != null)
                {

                    // check for legal use for https/http
                    // url can be used only if it has prefix https
                    if( aksUrl.toLowerCase(Locale.GERMAN).startsWith(HTTPS_PREFIX) )
                    {
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // method must run on a Looper thread. Results are then handled on that
                        // same thread.
                        final Handler beraterRequestResultHandler = new Handler()
                        {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                super.handleMessage(msg);

                                try
                                {
                                    // These checks only match while the task puts the ordinal of
                                    // its result state into msg.what.
                                    if (msg.what == BeraterRequestAsyncTask.BeraterRequestResultState.OKAY.ordinal())
                                    {
                                        // get beraterdata from bundle
                                        berater = (Berater) msg.getData().getSerializable(StringTable.get(16633));
                                        saveRawResponse(msg.getData().getString("BERATER_RAWRESPONSE"));
                                        // Stamping the time on success starts the 24-hour window
                                        // in which no new request is sent.
                                        saveBeraterRequestData(legId, blz, Calendar.getInstance().getTimeInMillis());

                                        // start next async task to get image from url
                                        sendGetBeraterAssetRequest();
                                    }
                                    else if (msg.what == BeraterRequestAsyncTask.BeraterRequestResultState.HTTPERROR.ordinal())
                                    {
                                        //get http error code
                                        final int httpReturnCode = msg.getData().getInt("BERATER_HTTPRETURNCODE");

                                        // Every HTTP error except 410 clears the data and stamps
                                        // the time, so no retry happens for 24 hours. 410 clears
                                        // the data and retries at once without a stamp.
                                        switch (httpReturnCode)
                                        {
                                            case RESULT_INTERNAL_SERVER_ERROR:
                                                // somehow redundant, fall through
                                            case RESULT_METHOD_NOT_ALLOWED:
                                                // somehow redundant, fall through
                                            case RESULT_UNSUPPORTED_MEDIA_TYPE:
                                                // somehow redundant, fall through
                                            case RESULT_NO_CONTENT:
                                                // somehow redundant, fall through
                                            case RESULT_BAD_REQUEST:
                                                // somehow redundant, fall through
                                            case RESULT_NOT_ACCEPTABLE:
                                                // somehow redundant, fall through
                                            case RESULT_UNAUTHORIZED:
                                                // somehow redundant, fall through
                                            default:
                                                // removed data
                                                removeBeraterData();
                                                saveBeraterRequestData(legId, blz, Calendar.getInstance().getTimeInMillis());
                                                break;

                                            case RESULT_GONE:
                                                // remove data and try again
                                                removeBeraterData();

                                                // The retry bundle carries no BRANDING_USER.
                                                // hasNewBrandingUser(null) is then true whenever a
                                                // branding value is stored, so the retry passes the
                                                // throttle regardless of the timestamp.
                                                final Message nextMessage = Message.obtain();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("BERATER_DATA_USERNAME", legId);
                                                bundle.putString("BERATER_DATA_BLZ", blz);
                                                bundle.putCharArray("BERATER_DATA_PIN", pin);
                                                nextMessage.setData(bundle);

                                                sendBeraterDataRequest(nextMessage, protocol);
                                                break;
                                        }
                                    }
                                    else if (msg.what == BeraterRequestAsyncTask.BeraterRequestResultState.JSONERROR.ordinal())
                                    {
                                        // received jsondata is invalid,
                                        // delete all previous and related data
                                        removeBeraterData();
                                        // Invalid JSON is treated like an HTTP error: data cleared
                                        // and the request blocked for 24 hours.
                                        saveBeraterRequestData(legId, blz, Calendar.getInstance().getTimeInMillis());
                                    }
                                }
                                catch(SFSQLiteException ex)
                                {
                                    // nothing to do here
                                }
                            }
                        };

                        final BeraterRequestAsyncTask asyncRequest = new BeraterRequestAsyncTask(
                                beraterRequestResultHandler,
                                aksUrl,
                                protocol);

                        final ServletRequest servletRequest;
                        // Stored PersNr and Validation take precedence; the PIN is sent only when
                        // either of them is missing.
                        if( berater != null && berater.getPersNr() != null && berater.getValidation() != null )
                        {
                            //we still have some data and can reuse it for figuring out who the contact person might be
                            final KundenRefParameter kundenRefParameter = new KundenRefParameter();
                            kundenRefParameter.setBlz(blz);
                            kundenRefParameter.setPersNr(berater.getPersNr());
                            kundenRefParameter.setValidation(berater.getValidation());

                            servletRequest = new ServletRequest(kundenRefParameter);
                            protocol
                                    .startEntry(Protocol.Entry.TYPE.SEND)
                                    .addLine("Blz", blz)
                                    .addLine("PersNr", berater.getPersNr())
                                    .addLine("Validation", berater.getValidation())
                                    .endEntry();
                        }
                        else
                        {
                            // request by LegId and PIN
                            final LegIdParameter legIdParameter = new LegIdParameter();
                            legIdParameter.setBlz(blz);
                            legIdParameter.setLegId(legId);
                            legIdParameter.setPin(pin);

                            servletRequest = new ServletRequest(legIdParameter);
                            protocol
                                    .startEntry(Protocol.Entry.TYPE.SEND)
                                    .addLine("Blz", blz)
                                    .addLine("LegId", legId)
                                    .addLine("pin", pin == null || pin.length == 0 ? "" : "*****")
                                    .endEntry();

                        }
                        asyncRequest.execute(servletRequest);
                    }
                }
            }
        }
    }

    /**
     * Fetches the consultant image. This only happens when a consultant with an image URL is
     * cached or stored; otherwise it does nothing.
     */
    private void sendGetBeraterAssetRequest()
    {
        try
        {
            if(berater == null)
            {
                // Try to load beraterdata from db
                berater = loadBerater();
            }
        }
        catch (SFSQLiteException e)
        {
            // nothing to do here
        }

        if ( berater != null && berater.getImageUrl() != null )
        {
            final Handler beraterAssetResultHandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);

                    try
                    {
                        if (msg.what == GetBeraterAssetAsyncTask.BeraterAssetResultState.OKAY.ordinal())
                        {
                            // The field may have been cleared while the task was running, so it is
                            // reloaded before use.
                            if( berater == null )
                            {
                                // try to load data from db
                                berater = loadBerater();
                            }

                            // try to load asset from database
                            if ( berater != null )
                            {
                                // The image is read from the store, not from the message. The
                                // bytes must already be saved under BERATER_IMAGE when OKAY
                                // arrives.
                                berater.setBild(loadBeraterAsset());

                                // reload everything related to changes in contact menu items
                                SfmContentDataHelper.getInstance().getInterface().reloadContactMenuListItems(mContext);
                                SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.CONTACT).refresh();

                                // notify hybrid app
                                notifyHybridAppConsultantDataChanged();
                            }
                        }
                        else if (msg.what == GetBeraterAssetAsyncTask.BeraterAssetResultState.NO_URL.ordinal())
                        {
                            // handle error no url
                            removeBeraterData();
                        }
                        else if (msg.what == GetBeraterAssetAsyncTask.BeraterAssetResultState.TIMEOUT.ordinal())
                        {
                            // handle error timeout
                            removeBeraterData();
                        }
                        else if (msg.what == GetBeraterAssetAsyncTask.BeraterAssetResultState.ERROR.ordinal())
                        {
                            // handle general error
                            removeBeraterData();
                        }
                    }
                    catch (SFSQLiteException e)
                    {
                        // nothing to do here
                    }
                }
            };
            new GetBeraterAssetAsyncTask(beraterAssetResultHandler).execute(berater.getImageUrl());
        }
    }

    /**
     * Checks, if consultant data or location data is set.
     *
     * @return True if either consultant data or location data is set. False otherwise.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    private boolean hasBeraterData() throws SFSQLiteException
    {
        if(hasBerater())
        {
            return true;
        }
        return hasSammelOE();
    }

    /**
     * Check if already loaded consultant data contains a name
     *
     * @return True if consultant name is not empty
     * @throws SFSQLiteException
     */
    public boolean hasBerater() throws SFSQLiteException
    {
        final Berater berater = loadBerater();
        // A name that is only whitespace counts as no consultant.
        return ( berater != null
                && berater.getName() != null
                && berater.getName().trim().length() > 0 );
    }

    /**
     * Check if consultant oe data exists
     *
     * @return True if consultants location name is set
     * @throws SFSQLiteException
     */
    private boolean hasSammelOE() throws SFSQLiteException
    {
        final Berater berater = loadBerater();
        return ( berater != null
                && berater.getOeBezeichnung1() != null
                && berater.getOeBezeichnung1().trim().length() > 0 );
    }

    private BeraterDataInterface.BeraterInfo getBeraterInfo()
    {
        BeraterDataInterface.BeraterInfo result = null;

        try
        {
            // loadBerater also sets the field read below. Null is returned when nothing usable is
            // stored or the store fails.
            if( loadBerater() != null )
            {
                result = new BeraterDataInterface.BeraterInfo(
                        berater.getName(),
                        berater.getOeBezeichnung1(),
                        berater.getOeBezeichnung2(),
                        berater.getOeStellenBezeichnung1(),
                        berater.getOeStellenBezeichnung2(),
                        berater.getEmail(),
                        berater.getCity(),
                        berater.getStreet(),
                        berater.getPhone(),
                        berater.getPhoneInfo(),
                        berater.getFax(),
                        berater.getImageUrl(),
                        berater.getPersNr(),
                        berater.getValidation(),
                        berater.getBild()
                );
            }
        }
        catch (SFSQLiteException ex)
        {
            // nothing to do here
        }

        return result;
    }

    /**
     * Checks if the last request was done within the last 24 hours.
     *
     * @return True, if the last request is less than 1 day old
     * @throws SFSQLiteException
     */
    private boolean isBeraterRequestAlreadyDone() throws SFSQLiteException
    {
        final long requestTimestamp = loadRequestTimestamp();

        // Example: last request at T; at T + 23 h this is true and the request is skipped. At T +
        // 25 h it is false. With timestamp 0 it is always false.
        return requestTimestamp + (MILLISEC_PER_DAY) > Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Prüft, ob sich der Branding-User geändert hat
     *
     * @param brandingUser Branding-User
     * @return True, wenn brandingUser und die aktuelle Einstellung nicht gleich sind.
     */
    private boolean hasNewBrandingUser(final String brandingUser)
    {
        // Starts as true, so a store error is treated as a changed branding user and lets the
        // request run.
        boolean isNewBranding = true;
        try
        {
            final String currentBranding = DefaultKeyValueDbAdapter.getInstance().loadStringValue(StringTable.get(3300));

            // The comparison ignores case.
            isNewBranding =  (!currentBranding.equalsIgnoreCase(brandingUser));
        }
        catch (SFSQLiteException ex)
        {
            // nothing to do here
        }

        return  isNewBranding;
    }

    /**
     * Returns the currently loaded consultant
     *
     * @return Get the currently assigned consultant
     */
    public Berater getBerater()
    {
        return berater;
    }

    /**
     * Returns an interface for the data manager
     *
     * @return The consultant data interface
     */
    public BeraterDataInterface getInterface()
    {
        // Created lazily. Every method delegates to the singleton, so this object holds no state
        // of its own.
        if (datenInterface == null)
        {
            datenInterface = new BeraterDataInterface()
            {

                @Override
                public void init(final Context context) throws SFSQLiteException
                {
                    BeraterDataHelper.getInstance().init(context);
                }

                @Override
                public boolean removeAllData() throws SFSQLiteException
                {
                    return BeraterDataHelper.getInstance().removeAllData();
                }

                @Override
                public void sendBeraterDataRequest(final Message initialMessage, final Protocol.Builder protocol) throws SFSQLiteException
                {
                    BeraterDataHelper.getInstance().sendBeraterDataRequest(initialMessage, protocol);
                }

                @Override
                public void sendGetBeraterAssetRequest()
                {
                    BeraterDataHelper.getInstance().sendGetBeraterAssetRequest();
                }

                @Override
                public boolean hasBeraterData() throws SFSQLiteException
                {
                    return BeraterDataHelper.getInstance().hasBeraterData();
                }

                @Override
                public void saveBeraterImage(final byte[] image) throws SFSQLiteException
                {
                    BeraterDataHelper.getInstance().saveBeraterAsset(image);
                }

                @Override
                public BeraterInfo getBeraterInfo()
                {
                    return BeraterDataHelper.getInstance().getBeraterInfo();
                }
            };
        }
        return datenInterface;
    }

    private void notifyHybridAppConsultantDataChanged()
    {
        // intentionally empty
    }
}
