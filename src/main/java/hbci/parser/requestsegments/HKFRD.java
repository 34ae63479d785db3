/*
 * Shared base for HKFRD versions. It holds a raw Vector of validity years that the writers cast to
 * Integer, and it reports versions 1 to 4.
 */
package hbci.parser.requestsegments;

import hbci.parser.Segment;

import java.util.Vector;

public abstract class HKFRD extends Segment {
    public static final String KENNUNG = "HKFRD";
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 4;

    public Vector jahrDerGueltigkeit;
    
    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }
}
