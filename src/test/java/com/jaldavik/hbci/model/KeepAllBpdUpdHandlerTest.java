/*
 * Stores two parsed segments and their text forms under protocol 3, then removes segments with the
 * argument TAN. The HITANS entry is kept, while the HIPINS entry goes together with its text.
 */
package com.jaldavik.hbci.model;

import static org.junit.Assert.assertEquals;

import hbci.parser.HbciDataInputStream;
import hbci.parser.Segment;

import java.util.Collections;

import org.junit.Test;

/**
 * The bank parameters a user keeps: the parsed segments and their text copies per protocol.
 */
public class KeepAllBpdUpdHandlerTest {

	/**
	 * Parsing does nothing here, so identifier and version are set by hand without any bank data.
	 */
	private static Segment segment(String kennung, int version) {
		Segment segment = new Segment() {
			@Override
			public void parseSegment(HbciDataInputStream data) {
			}
		};
		segment.segmentKennung = kennung;
		segment.segmentVersion = version;
		return segment;
	}

	@Test
	public void removingTheOtherSegmentsKeepsTheTextOfTheKeptOnes() {
		KeepAllBpdUpdHandler handler = new KeepAllBpdUpdHandler();
		handler.storeBpdSegment(3, segment("HITANS", 6));
		handler.storeBpdSegment(3, segment("HIPINS", 1));
		handler.addBpdAsString(3, "HITANS6", "HITANS:4:6:3+1+1+1+J:N:0:942:2:MTAN2:mobileTAN::mobile TAN:6:1:SMS:2048:J:1:N:0:2:N:J:00:2:1'");
		handler.addBpdAsString(3, "HIPINS1", "HIPINS:5:1:3+1+1+0+5:20:6:USERID::CUSTID:'");

		handler.removeAllBpdSegments(3, "TAN");

		// Text entries are keyed by identifier followed by version, so HITANS with version 6
		// becomes HITANS6.
		assertEquals(Collections.singletonMap("HITANS6",
				"HITANS:4:6:3+1+1+1+J:N:0:942:2:MTAN2:mobileTAN::mobile TAN:6:1:SMS:2048:J:1:N:0:2:N:J:00:2:1'"),
				handler.getBpdAsStrings(3));
	}
}
