/*
 * Version 1 of the ISIN segment: it sets segmentVersion to 1 and takes the identifier from the
 * string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKDDI1 extends DKDDI {
  public static final int VERSION = 1;


  public DKDDI1() {
    super();
    segmentKennung = StringTable.get(9536);
    segmentVersion = VERSION;
  }
}
