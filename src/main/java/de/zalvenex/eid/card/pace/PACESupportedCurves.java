/*
 * Maps integer PACE parameter identifiers to elliptic-curve domain parameters looked up by name in
 * the TeleTrusT named-curve registry. The static initializer fills the map once, and both lookups
 * afterwards only read it, keyed by the integer inside a ParameterId.
 */
package de.zalvenex.eid.card.pace;

import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import de.zalvenex.org.bouncycastle.asn1.x9.X9ECParameters;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public final class PACESupportedCurves {

	private static final Map<Integer, X9ECParameters> ID_CURVE_MAP = new HashMap<>();

	static {
		ID_CURVE_MAP.put(0xB, TeleTrusTNamedCurves.getByName(StringTable.get(10932)));
		ID_CURVE_MAP.put(0xD, TeleTrusTNamedCurves.getByName("brainpoolP256r1"));
		ID_CURVE_MAP.put(0xE, TeleTrusTNamedCurves.getByName("brainpoolP320r1"));
		ID_CURVE_MAP.put(0x10, TeleTrusTNamedCurves.getByName("brainpoolP384r1"));
		ID_CURVE_MAP.put(0x11, TeleTrusTNamedCurves.getByName("brainpoolP512r1"));
	}

	private PACESupportedCurves() {
	}

	/**
	 * Returns null when the identifier has no entry, so callers can call isSupported first.
	 */
	public static X9ECParameters getCurve(ParameterId parameterId) {
		return ID_CURVE_MAP.get(parameterId.getParameterId());
	}

	public static boolean isSupported(ParameterId parameterId) {
		return ID_CURVE_MAP.containsKey(parameterId.getParameterId());
	}

}
