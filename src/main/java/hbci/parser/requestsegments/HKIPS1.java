/*
 * Version 1 of that segment; the constructor stores the given order ID so it is written later.
 */
package hbci.parser.requestsegments;

import app.strings.O;

public class HKIPS1 extends HKIPS
{
	public static final int VERSION = 1;

	public HKIPS1(final String orderId)
	{
		super();
		segmentKennung = O.a(11300);
		segmentVersion = VERSION;
		auftragsidentifikation = orderId;
	}
}
