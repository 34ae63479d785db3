/*
 * Tests the PACE parameter id's ASN.1 encoding and PACESupportedCurves' mapping from standardized
 * ids to curves, compared against TeleTrusT's brainpool definitions; an unlisted id is reported
 * unsupported and maps to null.
 */
package de.zalvenex.eid.card.pace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.junit.Test;

/** PACE's domain parameters: the parameter id as the card is told it (ASN.1), and the curve it names. */
public class PACESupportedCurvesTest {

  @Test
  public void theParameterIdIsAnImplicitContextTag4() throws Exception {
    // An implicit context tag 4 gives tag byte 0x84, length 1 and value 13 = 0x0D.
    assertArrayEquals(new byte[] {(byte) 0x84, 0x01, 0x0D}, new ParameterId(13).toASN1Primitive().getEncoded());
  }

  @Test
  public void standardizedIdsNameTheirBrainpoolCurves() {
    // Only the curve objects are compared, not generator or order. Id 0x0D maps to brainpoolP256r1
    // and 0x11 to brainpoolP512r1.
    assertEquals(TeleTrusTNamedCurves.getByName("brainpoolP256r1").getCurve(),
        PACESupportedCurves.getCurve(new ParameterId(0xD)).getCurve());
    assertEquals(TeleTrusTNamedCurves.getByName("brainpoolP512r1").getCurve(),
        PACESupportedCurves.getCurve(new ParameterId(0x11)).getCurve());
    assertTrue(PACESupportedCurves.isSupported(new ParameterId(0x10)));
  }

  @Test
  public void anUnknownIdIsNotSupported() {
    // For an unlisted id, getCurve returns null rather than throwing, so callers must check
    // isSupported or null.
    assertFalse(PACESupportedCurves.isSupported(new ParameterId(0x0C)));
    assertNull(PACESupportedCurves.getCurve(new ParameterId(0x0C)));
  }
}
