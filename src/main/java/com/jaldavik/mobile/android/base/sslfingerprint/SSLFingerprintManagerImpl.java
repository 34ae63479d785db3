/*
 * Decides which certificate fingerprints vote on TLS connections to a host, and refreshes them.
 * Hosts on the configured internal whitelist get an HPKP voter backed by stored fingerprints or,
 * failing that, the vendor fingerprint config. Other hosts get a plain fingerprint voter backed by
 * stored fingerprints or by a fresh request to the fingerprint server. Requests run through
 * SSLFingerprintServiceImpl, whose callback saves the server's Public-Key-Pins header and then
 * stores the returned container or refreshes its timestamp. Fingerprints live in
 * DefaultFingerprintDbAdapter keyed by host; the HPKP flags live in DefaultKeyValueDbAdapter.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import android.util.Base64;
import android.webkit.URLUtil;

import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultFingerprintDbAdapter;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.ISSLFingerprintService;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;
import com.jaldavik.mobile.android.commons.ssl.SFSSLTrustManagerFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

public class SSLFingerprintManagerImpl implements ISSLFingerprintManager {

    public static final String TAG = LogUtils.getLogTag(SSLFingerprintManagerImpl.class);

    /**
     * Key-value store keys under which savePublicKeyPins writes the parsed max-age and
     * include-subdomains flag.
     */
    private static final String KEY_HPKP_MAX_AGE = "KEY_HPKP_MAX_AGE";

    private static final String KEY_HPKP_INCLUDE_SUBDOMAINS = "KEY_HPKP_INCLUDE_SUBDOMAINS";

    private static final String SPLITTER_HOST_URLS = ",";

    /**
     * Base64 pin values collected by the current savePublicKeyPins call; it is replaced at the
     * start of every call.
     */
    private List<String> pkpKeyList;

    /**
     * Parsed max-age of the last pin header; it is written to the key-value store only when above
     * zero.
     */
    private int maxAge;

    private boolean includeSubDomains;

    /**
     * Matched against the trimmed, lower-cased header name, so any casing of the header name is
     * accepted here.
     */
    private static final String KEY_PKP = "public-key-pins";

    private static final String PREFIX_PIN_SHA256 = "pin-sha256";

    private static final String PREFIX_MAX_AGE = "max-age";

    private static final String PREFIX_INCLUDE_SUBDOMAINS = "includesubdomains";

    @Override
    public IX509TrustManagerVoter getVoterForHost( URL url ) {
        SSLFingerprintContainer container;

        // For an internal host the container is never null, because the vendor list is the
        // fallback, so getFingerprints is called directly.
        if ( isInternalHost( url.getHost() ) ) {
            container = getFingerprintContainerForInternalContent( url );

            return SFSSLTrustManagerFactory.createHpkpFingerprintVoter( container.getFingerprints() );
        } else {
            container = getFingerprintContainerForExternalContent( url );

            // For an external host the server request may yield null, and the voter then gets an
            // empty fingerprint list.
            IX509TrustManagerVoter manager = SFSSLTrustManagerFactory.createFingerprintVoter(
                    container != null ? container.getFingerprints() : new ArrayList<String>() );
            return manager;
        }
    }

    /**
     * Returns true when a lookup produced fingerprints that hasNewFingerprints counts as new
     * against what is stored for the host. Internal hosts are compared without any network call.
     * External hosts with stored fingerprints go through updateFingerprints, which skips the
     * server on the same calendar day. External hosts with nothing stored report true only when
     * the initial request yields a non-empty list.
     */
    @Override
    public boolean updateVoterForHost( URL url ) {

        if ( isInternalHost( url.getHost() ) ) {
            SSLFingerprintContainer oldContainer = getFingerprintsFromDb( url.getHost() );

            SSLFingerprintContainer newContainer = getFingerprintContainerForInternalContent( url );

            return hasNewFingerprints( newContainer, oldContainer );

        } else { // external hosts
            boolean hasNewFingerprints;

            SSLFingerprintContainer oldContainer = getFingerprintsFromDb( url.getHost() );
            boolean fingerprintsFound = fingerprintsFound( oldContainer );

            if ( fingerprintsFound ) {
                SSLFingerprintContainer newContainer = updateFingerprints( url, oldContainer );
                if ( newContainer == null ) {
                    // With no result from the server, the old container is compared with itself,
                    // which gives false because every entry is contained in its own list.
                    hasNewFingerprints = hasNewFingerprints( oldContainer, oldContainer );
                } else {
                    hasNewFingerprints = hasNewFingerprints( newContainer, oldContainer );
                }

            } else {
                SSLFingerprintContainer newContainer = requestInitialFingerprints( url );
                hasNewFingerprints = newContainer != null && newContainer.getFingerprints() != null
                        && newContainer.getFingerprints().size() != 0;
            }
            return hasNewFingerprints;
        }
    }

    /**
     * Gives true when the new list holds an entry missing from the old one, or when both
     * containers, or both lists, are null. A null on exactly one side gives false. Removed entries
     * do not count. Example: old [a,b] and new [b,c] gives true because c is absent; old [a,b] and
     * new [a] gives false.
     */
    private boolean hasNewFingerprints( SSLFingerprintContainer newContainer, SSLFingerprintContainer oldContainer ) {
        boolean hasNewFingerprints = true;

        if ( oldContainer == null ) {
            if ( newContainer != null ) {
                hasNewFingerprints = false;
            } else {
                hasNewFingerprints = true;
            }
        } else {

            if ( newContainer == null ) {
                hasNewFingerprints = false;
            } else {

                if ( oldContainer.getFingerprints() == null ) {
                    if ( newContainer.getFingerprints() != null ) {
                        hasNewFingerprints = false;
                    } else {
                        hasNewFingerprints = true;
                    }
                } else {

                    if ( newContainer.getFingerprints() == null ) {
                        hasNewFingerprints = false;
                    } else {
                        List<String> newFingerPrintList = newContainer.getFingerprints();
                        List<String> oldFingerPrintList = oldContainer.getFingerprints();

                        hasNewFingerprints = false;
                        for ( String fingerPrint : newFingerPrintList ) {
                            if ( !oldFingerPrintList.contains( fingerPrint ) ) {
                                hasNewFingerprints = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return hasNewFingerprints;
    }

    /**
     * Builds a container from the vendor fingerprint config as hex strings, removing newlines and
     * outer whitespace and dropping entries that end up empty. Url stays null, and date and hash
     * stay 0.
     */
    private SSLFingerprintContainer getInitialFingerprints( String host ) {

        SSLFingerprintContainer container;

		/* default behaviour */
        container = new SSLFingerprintContainer();

        PromonSaromService promonSaromService = new PromonSaromService();
        List<String> vendorsFingerprintList = promonSaromService.getFingerprintConfig().asHexList();
        List<String> fingerprintList = new ArrayList<>( vendorsFingerprintList.size() );

        for ( String vendor : vendorsFingerprintList ) {

            String fingerprint = vendor.replace( "\n", "" ).trim();

            if ( !fingerprint.isEmpty() ) {
                fingerprintList.add( fingerprint );
            }
        }

        container.setFingerprints( fingerprintList );

        return container;
    }

    /**
     * Stored fingerprints for the host win; otherwise the vendor list is used, so this never
     * returns null.
     */
    private SSLFingerprintContainer getFingerprintContainerForInternalContent( URL url ) {
        SSLFingerprintContainer container;

        container = getFingerprintsFromDb( url.getHost() );
        boolean fingerprintFound = fingerprintsFound( container );
        if ( !fingerprintFound ) {
            container = getInitialFingerprints( StringTable.get( 4618 ) );
        }

        return container;
    }

    /**
     * A stored container with a non-empty list is returned from the database. Otherwise the
     * fingerprint server is asked, which can return null.
     */
    private SSLFingerprintContainer getFingerprintContainerForExternalContent( URL url ) {
        SSLFingerprintContainer container;

        container = getFingerprintsFromDb( url.getHost() );

        boolean fingerprintFound = fingerprintsFound( container );
        if ( fingerprintFound ) {
            container = getFingerprintsFromDb( url.getHost() );
        } else {
            container = requestInitialFingerprints( url );
        }

        return container;
    }

    private SSLFingerprintContainer getFingerprintsFromDb( String host ) {
        return DefaultFingerprintDbAdapter.getInstance().getFingerprint( host );
    }

    /**
     * True only for a non-null container with a non-null, non-empty list.
     */
    private boolean fingerprintsFound( SSLFingerprintContainer container ) {
        if ( container != null ) {
            if ( container.getFingerprints() != null && !container.getFingerprints().isEmpty() ) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Sends hash 0, because no stored container exists whose hash could be passed on.
     */
    private SSLFingerprintContainer requestInitialFingerprints( URL url ) {
        return fingerprintRequest( url, 0L );
    }

    /**
     * Posts the host of url and the hash to the fingerprint server synchronously and returns what
     * the callback hands back. It returns null when the server URL is malformed or the service
     * returns nothing. The connection to the server is checked by the voter getVoterForHost gives
     * for the server's own host. Before the container comes back, the callback saves any pin
     * header under the server's host and stores or timestamps the container.
     */
    private SSLFingerprintContainer fingerprintRequest( URL url, long hash ) {
        try {
            SSLFingerprintUrlHelper sslFingerprintUrlHelper = new SSLFingerprintUrlHelper( SFApplication.getContext() );
            final URL serverUrl = new URL( sslFingerprintUrlHelper.getServerUrl() );

            ISSLFingerprintService sslFingerprintService = new SSLFingerprintServiceImpl(
                    response -> {
                        savePublicKeyPins( response.getHeader(), serverUrl.getHost() );
                        storeFingerprintsOrUpdateLastSyncTimestamp( response );
                        return response.getSslFingerprintContainer();
                    },
                    url, hash, getVoterForHost( serverUrl ) );

            return sslFingerprintService.updateFingerprintsSynchron( sslFingerprintUrlHelper );

        } catch ( MalformedURLException e ) {
            return null;
        }
    }

    /**
     * No request is made when the stored date falls on today's calendar day; otherwise the stored
     * hash is sent so the server can compare against it.
     */
    private SSLFingerprintContainer updateFingerprints( URL url, SSLFingerprintContainer oldContainer ) {
        if ( isSameDay( oldContainer ) ) {
            return oldContainer;
        } else {
            return fingerprintRequest( url, oldContainer.getHash() );
        }
    }

    @Override
    public void deleteFingerprint( String host ) {
        DefaultFingerprintDbAdapter.getInstance().deleteFingerprint( host );
    }

    /********************************
     * HELPER
     **********************************/

    private boolean isSameDay( SSLFingerprintContainer container ) {

        // Compares only year and day of year in the default time zone; for example, a container
        // dated 23:50 yesterday and a check at 00:10 count as different days.
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis( container.getDate() );

        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis( SSLFingerprintContainer.getTimestamp() );

        return lastCal.get( Calendar.YEAR ) == todayCal.get( Calendar.YEAR ) &&
                lastCal.get( Calendar.DAY_OF_YEAR ) == todayCal.get( Calendar.DAY_OF_YEAR );
    }

    /**
     * A 200 reply is written to the database; if that insert or update reports failure, the entry
     * for the container's url is deleted instead. A 304 reply only refreshes the stored timestamp
     * for the container.
     */
    private void storeFingerprintsOrUpdateLastSyncTimestamp( SSLFingerprintResponse response ) {
        SSLFingerprintContainer container = response.getSslFingerprintContainer();

        if ( response.isProcessible() ) {
            boolean insertOrUpdateSuccess = DefaultFingerprintDbAdapter.getInstance().
                    insertOrUpdateFingerprint( container );

            if ( !insertOrUpdateSuccess ) {
                deleteFingerprint( container.getUrl() );
            }

        } else if ( response.notModified() ) {
            DefaultFingerprintDbAdapter.getInstance().updateTimestampForUrl( container );
        }
    }

    /**
     * Reads the first value of the pin header and stores its pins, as hex, under the host of url.
     * Directives are split on ';' and trimmed. Each pin-sha256 directive has its prefix and quotes
     * removed, max-age is parsed as an int, and any directive containing includesubdomains sets
     * the flag. Example: pin-sha256="P"; max-age=600; includeSubDomains yields pin P, maxAge 600
     * and includeSubDomains true.
     */
    @Override
    public void savePublicKeyPins( Map<String, List<String>> headerFields, String url ) {

        // A new list on every call, so pins from an earlier header are never mixed with this one.
        pkpKeyList = new ArrayList<>();

        for ( String headerName : headerFields.keySet() ) {

            if ( headerName != null ) {
                String lowerCaseHeaderName = headerName.trim().toLowerCase();
                if ( KEY_PKP.equals( lowerCaseHeaderName ) ) {

                    List<String> headerValues = headerFields.get( lowerCaseHeaderName );

                    // An empty value list ends the method before anything is stored.
                    if ( headerValues.isEmpty() ) {

                        return;

                    } else {

                        String headerValue = headerValues.get( 0 );


                        if ( headerValue != null && !headerValue.isEmpty() ) {

                            // Reset for each header, so a directive missing from this header does
                            // not carry a value over from an earlier call.
                            includeSubDomains = false;
                            maxAge = 0;

                            String[] headerValueSplitted = headerValue.split( ";" );

                            for ( String headerFieldValues : headerValueSplitted ) {

                                headerFieldValues = headerFieldValues.trim();

                                // Unlike the includesubdomains check below, this prefix test and
                                // the max-age one are case-sensitive on the trimmed directive.
                                if ( headerFieldValues.startsWith( PREFIX_PIN_SHA256 ) ) {

                                    headerFieldValues = headerFieldValues.replace( "pin-sha256=", "" );
                                    headerFieldValues = headerFieldValues.replace( "\"", "" );
                                    pkpKeyList.add( headerFieldValues );
                                }

                                if ( headerFieldValues.startsWith( PREFIX_MAX_AGE ) ) {

                                    headerFieldValues = headerFieldValues.replace( "max-age=", "" );
                                    headerFieldValues = headerFieldValues.replace( "\"", "" );
                                    maxAge = Integer.valueOf( headerFieldValues );
                                }

                                // Checked on the lower-cased directive, so any casing matches.
                                if ( headerFieldValues.toLowerCase().contains( PREFIX_INCLUDE_SUBDOMAINS ) ) {

                                    includeSubDomains = true;
                                }

                                // The flags are written after every directive, so the stored
                                // values follow the directives read so far. Max-age is written
                                // only once it is positive, so an earlier stored value stays when
                                // the header has none.
                                try {
                                    DefaultKeyValueDbAdapter
                                        .getInstance()
                                        .saveBooleanValue( KEY_HPKP_INCLUDE_SUBDOMAINS, includeSubDomains );

                                    if ( maxAge > 0 ) {

                                        DefaultKeyValueDbAdapter
                                            .getInstance()
                                            .saveIntValue( KEY_HPKP_MAX_AGE, maxAge );
                                    }

                                } catch ( SFSQLiteException e ) {
                                }

                            }
                        }
                    }
                }
            }
        }

        if ( pkpKeyList != null && !pkpKeyList.isEmpty() ) {


            // Convert to shaXXX-Hex-String
            List<String> hashList = new ArrayList<>();
            // Flag 2 is Base64.NO_WRAP. Each decoded byte becomes two lower-case hex digits: 0xFF
            // & maps the signed byte to 0..255 and a single digit gets a leading zero, so byte -1
            // gives ff and byte 10 gives 0a.
            for ( String pkp : pkpKeyList ) {

                byte[] hashBytes = Base64.decode( pkp, 2 );

                StringBuffer hexString = new StringBuffer();

                for ( int i = 0; i < hashBytes.length; i++ ) {
                    String hex = Integer.toHexString( 0xFF & hashBytes[i] );
                    if ( hex.length() == 1 ) {
                        hex = "0" + hex;
                    }
                    hexString.append( hex );
                }

                hashList.add( hexString.toString() );
            }

            // Hash 0 and today's timestamp match the shape of a container from an initial request.
            SSLFingerprintContainer container = new SSLFingerprintContainer();
            container.setFingerprints( hashList );
            container.setHash( 0 );
            container.setDate( SSLFingerprintContainer.getTimestamp() );

            try {
                // guessUrl adds a scheme so a bare host can be parsed by URL; if parsing still
                // fails, the raw string becomes the key.
                String guessedUrl = URLUtil.guessUrl( url );

                URL javaUrl = new URL( guessedUrl );
                container.setUrl( javaUrl.getHost() );
            } catch ( MalformedURLException e ) {
                container.setUrl( url );
            }

            DefaultFingerprintDbAdapter.getInstance().insertOrUpdateFingerprint( container );
        }
    }

    /**
     * Exact, case-sensitive match of the host against the whitelist entries after newlines are
     * removed and the entries are trimmed; entries that end up empty never match.
     */
    private boolean isInternalHost( String host ) {

        PromonSaromService promonSaromService = new PromonSaromService();
        List<String> internalServerWhitelist = promonSaromService.getFingerprintConfig().getInternalServerWhitelist();

        for ( String internalHost : internalServerWhitelist ) {

            String internalInternalHost = internalHost.replace( "\n", "" ).trim();

            if ( internalInternalHost.length() > 0 &&
                internalInternalHost.equals( host ) ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteAllFingerprints() {
        DefaultFingerprintDbAdapter.getInstance().deleteAllFingerprints();
    }
}
