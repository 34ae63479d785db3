/*
 * Version 1 of the segment: it fixes segmentVersion to 1 and takes its identifier from the string
 * table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKBRK1 extends DKBRK {
  public static final int VERSION = 1;


  public DKBRK1() {
    super();
    segmentKennung = StringTable.get(1498);
    segmentVersion = VERSION;
  }
}
