/*
 * Abstract base for DIBKU versions 1 to 3. It reports that version range and requires each version
 * to turn its parsed content into a list of BausparUebersicht entries.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparUebersicht;

import hbci.parser.Segment;

import java.util.Vector;

public abstract class DIBKU extends Segment {
	public static final String KENNUNG = "DIBKU";
	public static final int MAX_VERSION = 3;
	public static final int MIN_VERSION = 1;
	@Override
	public int getMaxVersion(){
		return MAX_VERSION;
	}
	@Override
	public int getMinVersion(){
		return MIN_VERSION;
	}
	public abstract Vector<BausparUebersicht> getBausparUebersichten();
}
