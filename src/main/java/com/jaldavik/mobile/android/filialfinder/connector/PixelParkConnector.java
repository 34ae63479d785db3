/*
 * Defines the calls to the search backend: an object search around a coordinate, in a short form
 * and in a form with type, area, attribute, opening-time and blz filters, plus a configuration
 * query keyed by blz. Results come back as untyped lists; transport failures surface as HTTPError
 * and unreadable responses as ResponseParserException.
 */
package com.jaldavik.mobile.android.filialfinder.connector;

import com.jaldavik.mobile.android.filialfinder.connector.model.FiFiArea;
import com.jaldavik.mobile.android.filialfinder.connector.response.ResponseParserException;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface des "Controlers" zum PixelPark Backend
 */
public interface PixelParkConnector
{
    List<?> searchFifiObjects(double latitude, double longitude, int maxCount)
	    throws HTTPError, ResponseParserException;

    /**
     * Durchführen einer Objektsuche.
     */
    List<?> searchFifiObjects(
	    final double latitude,
	    final double longitude,
	    final int maxCount,
	    final ArrayList<FiFiType> types,
	    final FiFiArea area,
	    final ArrayList<FiFiAttribut> attributes, 
	    final boolean nowOpen, 
	    final String blz) throws HTTPError, ResponseParserException;
    
    
    /**
     * Durchführen der Konfigurations-Abfrage für FiFi
     */
    public List<?> getFifiConfiguration(
	    String blz) 
	    throws HTTPError, ResponseParserException;
}
