/*
 * Feeds lists of return codes, built from plain integers, to the DecoupledStateHandler object. It
 * checks the current state, whether a dialog should wait for release, and which state changes
 * reach the callback. setUp gives the handler a connector and a callback that appends each new
 * state to this test's list.
 */
package com.jaldavik.smob.decoupled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldavik.smob.connector.HBCIPTConnector;

import hbci.parser.groups.Rueckmeldung1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kotlin.Unit;

/**
 * The state of a decoupled release (the user releases the order in another app) as the bank's
 * return codes report it.
 */
public class DecoupledStateHandlerTest {

	/**
	 * INSTANCE is one shared object. The second test expects NotInitialized, so init in setUp must
	 * put it there, whatever state an earlier test left behind.
	 */
	private final DecoupledStateHandler handler = DecoupledStateHandlerImpl.INSTANCE;

	private final List<DecoupledState> changes = new ArrayList<DecoupledState>();

	private static List<Rueckmeldung1> codes(int... codes) {
		List<Rueckmeldung1> list = new ArrayList<Rueckmeldung1>();
		for (int code : codes) {
			Rueckmeldung1 r = new Rueckmeldung1();
			r.rueckmeldungscode = code;
			list.add(r);
		}
		return list;
	}

	@Before
	public void setUp() {
		handler.init(new HBCIPTConnector(null, null, null, null, null, null, false, null));
		// The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
		handler.setStateChangedCallback(state -> {
			changes.add(state);
			return Unit.INSTANCE;
		});
	}

	@Test
	public void aReleaseCodeSetsTheStateAndTheDialogWaits() {
		// With 20 alongside 3956, the call returns true and 3956 moves the state to
		// ReleasePending.
		assertTrue(handler.updateStateFromRueckmeldungen(codes(20, 3956)));

		assertEquals(DecoupledState.ReleasePending, handler.getCurrentState());
		assertTrue(handler.shouldWaitForRelease());
		assertEquals(Arrays.asList(DecoupledState.ReleasePending), changes);

		// the same code again changes nothing
		assertTrue(handler.updateStateFromRueckmeldungen(codes(3956)));
		// Still one change: repeating the current state does not call back.
		assertEquals(1, changes.size());
	}

	@Test
	public void twoStateCodesInOneAnswerLeaveTheStateAsItWas() {
		assertFalse(handler.updateStateFromRueckmeldungen(codes(3955, 3957)));
		// Neither call changes anything: both return false and no callback runs.
		assertFalse(handler.updateStateFromRueckmeldungen(codes(20, 3060)));

		assertEquals(DecoupledState.NotInitialized, handler.getCurrentState());
		assertFalse(handler.shouldWaitForRelease());
		assertTrue(changes.isEmpty());
	}
}
