/*
 * Version 1 of the card segment: it sets segmentVersion to 1 and takes the identifier from the
 * string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKBVK1 extends DKBVK {
  public static final int VERSION = 1;


  public DKBVK1() {
    super();
    segmentKennung = StringTable.get(9199);
    segmentVersion = VERSION;
  }
}
