/*
 * Version 1 of DIKSPS, with its identifier taken from StringTable by index.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIKSPS1 extends DIKSPS {

	public DIKSPS1() 
	{
		super();
		this.segmentKennung=StringTable.lookup(19700);
		this.segmentVersion=1;
	}



}
