/*
 * Abstract base for a segment whose only body element is a binary block, decoded as UTF-8 text
 * into the provider configuration that callers read or replace through the getter and setter.
 * Subclasses set identifier and version; the minimum and maximum supported versions are both 1.
 */
package hbci.parser.segments.pseudo;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class DITCKS extends Segment
{
    public static final String KENNUNG = "DITCKS";
    
    protected static final int MIN_VERSION = 1;
    
    protected static final int MAX_VERSION = 1;
    
    /** Provider Konfiguration */
    protected String providerConfiguration;

    @Override
    public void parseSegment(HbciDataInputStream dataInputStream) throws HbciParserException
    {
        // The whole binary element is copied into one string.
        providerConfiguration = dataInputStream.readBin().copyFullStreamToStringUTF8();
    }

    /** @return Liefert die Provider Konfiguration */
    public String getProviderConfiguration()
    {
        return providerConfiguration;
    }

    /** Setzt die Provider Konfiguration */
    public void setProviderConfiguration(String providerConfiguration)
    {
        this.providerConfiguration = providerConfiguration;
    }

    @Override
    public int getMaxVersion()
    {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion()
    {
        return MIN_VERSION;
    }
}
