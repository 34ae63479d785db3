/*
 * Version 2 reuses the version 1 element layout, parsing and writing unchanged; it only replaces
 * the identifier and sets segmentVersion to 2.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Request Segment, version 2.
 */
public class DKDEF2 extends DKDEF1 {
  public static final int VERSION = 2;


  public DKDEF2() {
    super();
    segmentKennung = StringTable.get(4150);
    segmentVersion = VERSION;
  }
}
