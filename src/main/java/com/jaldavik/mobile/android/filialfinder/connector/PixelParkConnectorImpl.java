/*
 * Each call fills a SearchRequestParameter and turns it into a URL with SearchRequestUrlBuilder,
 * using the stored API key and dev-system flag. It then fetches the bytes through the injected
 * HTTPClient and returns what ResponseParser makes of them. The fields are final and set once in
 * the constructor, and no other state carries between calls.
 */
package com.jaldavik.mobile.android.filialfinder.connector;

import com.jaldavik.mobile.android.filialfinder.connector.model.FiFiArea;
import com.jaldavik.mobile.android.filialfinder.connector.request.SearchRequestParameter;
import com.jaldavik.mobile.android.filialfinder.connector.request.SearchRequestUrlBuilder;
import com.jaldavik.mobile.android.filialfinder.connector.response.ResponseParser;
import com.jaldavik.mobile.android.filialfinder.connector.response.ResponseParserException;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementiert die Kommunikation zum Backend. Dazu werden die passenden
 * Parameter zusammengebaut, daraus die Request-Url erzeugt, diese über den
 * HTTP Client abgefragt und die Antwort geparst.
 * 
 */
public class PixelParkConnectorImpl implements PixelParkConnector
{
    final HTTPClient mHttpClient;
    final String mApiKey;
    final boolean mDevSystem;

    public PixelParkConnectorImpl(final HTTPClient httpClient, final String apiKey)
    {
        // Defaults to the non-dev system.
        this(httpClient, apiKey, false);
    }

    public PixelParkConnectorImpl(final HTTPClient httpClient, final String apiKey, final boolean devSystem)
    {
        mHttpClient = httpClient;
        mApiKey = apiKey;
        mDevSystem = devSystem;
    }

    @Override
    public List<?> searchFifiObjects(
	    final double latitude,
	    final double longitude,
	    final int maxCount,
	    final ArrayList<FiFiType> types,
	    final FiFiArea area, 
	    final ArrayList<FiFiAttribut> attributes,
	    final boolean nowOpen,
	    final String blz) throws HTTPError, ResponseParserException
    {

	// The constructor takes latitude first and longitude second, like this method.
	final SearchRequestParameter parameter =
		new SearchRequestParameter(latitude, longitude);
	// maxCount becomes the page size of the request.
	parameter.setObjectsPerPage(maxCount);
	parameter.setTypes(types);
	parameter.setArea(area);
	parameter.setAttributes(attributes);
	parameter.setNowOpen(nowOpen);
	parameter.setBlz(blz);

	final SearchRequestUrlBuilder builder = new SearchRequestUrlBuilder(parameter, this.mApiKey);
	builder.setDevSystem(mDevSystem);

	final String url = builder.buildRequestUrl();
	// An HTTPError from the client propagates as it is, and nothing is parsed in that case.
	final byte[] data = this.mHttpClient.processRequest(url);

	// new String(byte[]) decodes with the platform default charset.
	final ResponseParser parser = new ResponseParser(new String(data));
	return parser.parse();
    }

    @Override
    public List<?> searchFifiObjects(
	    final double latitude,
	    final double longitude,
	    final int maxCount) throws HTTPError, ResponseParserException
    {
	 // Passes null for types, area, attributes and blz and false for nowOpen, so only position and
	 // count come from the caller.
	 return this.searchFifiObjects(
		latitude, 
		longitude, 
		maxCount, 
		null, 
		null, 
		null, 
		false,
		null);
    }
    
    @Override
    public List<?> getFifiConfiguration(
	    final String blz)
	    throws HTTPError, ResponseParserException
    {
    	// Uses the no-argument parameter, so no position is set and only blz is given; the URL
    	// comes from the configuration builder method instead of buildRequestUrl.
    	final SearchRequestParameter parameter = new SearchRequestParameter();
    	parameter.setBlz(blz);
    	
    	final SearchRequestUrlBuilder builder = new SearchRequestUrlBuilder(parameter, this.mApiKey);
  	   	builder.setDevSystem(mDevSystem);

  	   	final String url = builder.buildfiFiConfigurationRequestUrl();
  	   	final byte[] data = this.mHttpClient.processRequest(url);
  	   
  	   	final ResponseParser parser = new ResponseParser(new String(data));
  	   	return parser.parse();
    }

}
