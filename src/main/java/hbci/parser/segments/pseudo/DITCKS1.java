/*
 * Version 1 of the provider-configuration segment; it only sets identifier and version.
 */
package hbci.parser.segments.pseudo;

import app.strings.O;

public class DITCKS1 extends DITCKS
{
    protected static final int VERSION = 1;
    
    public DITCKS1()
    {
        segmentKennung = O.a(1018);
        segmentVersion = VERSION;
    }
}
