package com.jaldavik.mobile.android.filialfinder.connector;

/**
 * 
 * Interface für einen HTTP Client.
 */
public interface HTTPClient {
    /**
     * Führt einen Request auf die übergebene HTTP Adresse durch.
     * 
     * @param url
     *            The url incl. parameters
     * @return the response data as byte[]
     * @throws HTTPError
     *             if the request fails
     * 
     */
    public byte[] processRequest(String url) throws HTTPError;
}
