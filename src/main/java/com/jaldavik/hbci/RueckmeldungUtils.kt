package com.jaldavik.hbci

import hbci.parser.Segment
import hbci.parser.groups.Rueckmeldung1
import hbci.parser.segments.HIRMG2
import hbci.parser.segments.HIRMS2
import hbci.parser.segments.HISAL7
import kotlin.jvm.JvmStatic

/**
 * Utility class for the work with Group HBCI group rueckmeldung (HIRMG HIRMS)
 */
object RueckmeldungUtils {

    /**
     * HIRMG entries come first, then HIRMS, each in segment order.
     */
    @JvmStatic
    fun extractRueckmeldungen(segments: List<Segment>) =
            segments.asSequence().filterIsInstance<HIRMG2>().flatMap { it.rueckmeldung.asSequence() }.plus(
                    segments.asSequence().filterIsInstance<HIRMS2>().flatMap { it.rueckmeldung.asSequence() }
            ).toList()


    /**
     * only the values of the HISAL that are needed
     */
    @JvmStatic
    fun extractParameterFromHISAL(segment: HISAL7) = Rueckmeldung1().apply {
        // Code 3980 is set here; the HISAL values travel as prefixed parameters.
        rueckmeldungscode = 3980
        rueckmeldungsparameter.add("iban:${segment.kontoverbindungInternational.iban}")
        // A missing abMonatswechselPfaendbar or wert yields the text "value:null".
        rueckmeldungsparameter.add("value:${segment.abMonatswechselPfaendbar?.wert?.toStringFormatted()}")
        rueckmeldungsparameter.add("currency:${segment.kontowaehrung}")
    }
}
