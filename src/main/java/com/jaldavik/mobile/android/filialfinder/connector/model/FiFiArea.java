package com.jaldavik.mobile.android.filialfinder.connector.model;

/**
 * Bounding box in degrees. Each bound stays at -1 until it is set or buildBoundingBox runs.
 */
public class FiFiArea
    {
    public FiFiArea()
	{
	}

    private static final long serialVersionUID = 5079808926598869168L;

    /**
     * In kilometres, so radius must also be in kilometres.
     */
    private static final double EARTH_RADIUS = 6371;
    private static final double MIN_LAT = Math.toRadians(-90d); // -PI/2
    private static final double MAX_LAT = Math.toRadians(90d); // PI/2
    private static final double MIN_LON = Math.toRadians(-180d); // -PI
    private static final double MAX_LON = Math.toRadians(180d); // PI

    private double minLat = -1;
    private double minLon = -1;
    private double maxLat = -1;
    private double maxLon = -1;
    
    /**
     * @return the minimum latitude of this bbox
     */
    public double getMinLat()
	{
	return this.minLat;
	}
    
    /**
     * @param minLat the minimum latitude to set
     */
    public void setMinLat(double minLat)
	{
	this.minLat = minLat;
	}
    
    /**
     * @return the minimum longitude of this bbox
     */
    public double getMinLon()
	{
	return this.minLon;
	}
    
    /**
     * @param minLon the minimum longitude to set
     */
    public void setMinLon(double minLon)
	{
	this.minLon = minLon;
	}
    
    /**
     * @return the maximum latitude of this bbox
     */
    public double getMaxLat()
	{
	return this.maxLat;
	}
    
    /**
     * @param maxLat the maximum latitude to set
     */
    public void setMaxLat(double maxLat)
	{
	this.maxLat = maxLat;
	}
    
    /**
     * @return the maximum longitude of this bbox
     */
    public double getMaxLon()
	{
	return this.maxLon;
	}
    
    /**
     * @param maxLon the maximum longitude to set
     */
    public void setMaxLon(double maxLon)
	{
	this.maxLon = maxLon;
	}
    
    /**
     * Builds a bounding box around the search center with the given search
     * radius as an area to search FiFi objects.
     * 
     * @param lat
     *            Latitude of the center
     * @param lon
     *            Longitude of the center
     * @param radius
     *            Radius in kilometres
     */
    public void buildBoundingBox(
 	    double lat, 
 	    double lon,
 	    double radius)
 	{
    	// angular distance in radians on a great circle
    	double radDist = radius / EARTH_RADIUS;
 
 	// Latitude spans radDist on each side, e.g. radius 10 gives 10/6371 ≈ 0.00157 rad ≈ 0.09°.
 	double minLat = Math.toRadians(lat) - radDist;
 	double maxLat = Math.toRadians(lat) + radDist;
 	double minLon;
 	double maxLon;
 
 	// Taken only when the box reaches neither pole.
 	if ((minLat > MIN_LAT) && (maxLat < MAX_LAT))
 	    {
 	    // The longitude half-width grows with latitude. At 60° cos is 0.5, so deltaLon ≈
 	    // 2·radDist, about 0.18° for 10 km.
 	    double deltaLon =
 		    Math.asin(Math.sin(radDist) / Math.cos(Math.toRadians(lat)));
 	    minLon = Math.toRadians(lon) - deltaLon;
 	    // Wraps across ±180°. minLon can then exceed maxLon, and users of the box must handle
 	    // that.
 	    if (minLon < MIN_LON)
 		{
 		minLon += 2d * Math.PI;
 		}
 	    maxLon = Math.toRadians(lon) + deltaLon;
 	    if (maxLon > MAX_LON)
 		{
 		maxLon -= 2d * Math.PI;
 		}
 	    }
 	else
 	    {
 	    // a pole is within the distance
 	    minLat = Math.max(minLat, MIN_LAT);
 	    maxLat = Math.min(maxLat, MAX_LAT);
 	    // With a pole inside the radius, every longitude is covered.
 	    minLon = MIN_LON;
 	    maxLon = MAX_LON;
 	    }
 	// Results are stored in degrees, although all the math above works in radians.
 	this.minLat = Math.toDegrees(minLat);
 	this.maxLat = Math.toDegrees(maxLat);
 	this.minLon = Math.toDegrees(minLon);
 	this.maxLon = Math.toDegrees(maxLon);
     }
    
    }
