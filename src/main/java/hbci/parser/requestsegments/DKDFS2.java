/*
 * Version 2 inherits everything from DKDFS, so parsing it throws.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class DKDFS2 extends DKDFS{
	public static final int VERSION = 2;
	
	public DKDFS2() {
		super();
		segmentKennung=O.a(10085);
		segmentVersion=DKDFS2.VERSION;
	}
}
