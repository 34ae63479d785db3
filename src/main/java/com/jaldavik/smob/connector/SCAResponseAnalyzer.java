package com.jaldavik.smob.connector;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.smob.decoupled.DecoupledState;

import hbci.parser.Segment;
import hbci.parser.groups.Rueckmeldung1;
import hbci.parser.segments.HIRMG2;
import hbci.parser.segments.HIRMS2;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class containing methods analyzing HBCI responses regarding
 * strong customer authentication (SCA).
 */
public class SCAResponseAnalyzer
{

    /** GNT codes from this value on are treated as failures */
    public static final int FAULT_THRESHOLD = 9000;

    /** Return code telling SCA is required */
    private static final int SCA_PFLICHT = 9075;

    /**
     * Determines wether strong customer authentication (SCA) is required.
     */
    public static boolean isSCACheckRequired(final List<Segment> parsedResponseSegments)
    {
        // Only this method tolerates null. getFailureResponses, getReturnCodes and isScaPflicht
        // throw on a null list.
        if (parsedResponseSegments == null)
        {
            return false;
        }

        final List<Integer> returnCodes = SCAResponseAnalyzer.getReturnCodes(parsedResponseSegments);
        // Codes are gathered from both HIRMS2 and HIRMG2 segments.
        final boolean result =
                returnCodes.contains(30)
                        || returnCodes.contains(SCAResponseAnalyzer.SCA_PFLICHT)
                        || returnCodes.contains(Integer.valueOf(DecoupledState.ClearancePending.getHbciCode()));

        return result;
    }

    /**
     * Returns the return-codes that mean that there was a problem.
     *
     * @param parsedResponseSegments List of parsed segments
     * @return Returns list of failed responses
     */
    public static List<Rueckmeldung> getFailureResponses(final List<Segment> parsedResponseSegments)
    {
        // Reads HIRMS2 only. Code 9000 itself is a failure here, as in Connector.addMeldung. 3938
        // is included despite being below the threshold.
        final List<Rueckmeldung> responses = new ArrayList<Rueckmeldung>();
        for (final Segment segment : parsedResponseSegments)
        {
            if (segment instanceof HIRMS2)
            {
                final HIRMS2 hirms2 = (HIRMS2) segment;
                for (final Rueckmeldung1 rueckmeldung1 : hirms2.rueckmeldung)
                {
                    if (rueckmeldung1.rueckmeldungscode == 3938
                        || rueckmeldung1.rueckmeldungscode >= SCAResponseAnalyzer.FAULT_THRESHOLD)
                    {
                        final Rueckmeldung rueckmeldung = new Rueckmeldung()
                            .setCode(rueckmeldung1.rueckmeldungscode)
                            .setText(rueckmeldung1.rueckmeldungstext);

                        responses.add(rueckmeldung);
                    }
                }
            }
        }

        return responses;
    }

    /**
     * Returns return codes contained in specfied responses.
     *
     * @param parsedResponseSegments List of parsed segments
     * @return List of found return codes.
     */
    public static List<Integer> getReturnCodes(final List<Segment> parsedResponseSegments)
    {
        final List<Integer> result = new ArrayList<Integer>();
        for (final Segment segment : parsedResponseSegments)
        {
            // Defaults to an empty list so other segment types add nothing. Order is kept and
            // duplicates are not removed.
            List<Rueckmeldung1> rueckmeldungen = new ArrayList<Rueckmeldung1>();

            if (segment instanceof HIRMS2)
            {
                rueckmeldungen = ((HIRMS2) segment).rueckmeldung;
            }
            if (segment instanceof HIRMG2)
            {
                rueckmeldungen = ((HIRMG2) segment).rueckmeldung;
            }

            for (final Rueckmeldung1 rueckmeldung1 : rueckmeldungen)
            {
                result.add(rueckmeldung1.rueckmeldungscode);
            }
        }

        return result;
    }

    /**
     * Tells wether scaPflicht is contained in parsed response segments.
     */
    public static boolean isScaPflicht(final List<Segment> parsedResponseSegments)
    {
        final List<Integer> returnCodes = SCAResponseAnalyzer.getReturnCodes(parsedResponseSegments);

        return returnCodes.contains(SCAResponseAnalyzer.SCA_PFLICHT);
    }
}
