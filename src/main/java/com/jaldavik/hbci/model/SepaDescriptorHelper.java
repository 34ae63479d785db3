package com.jaldavik.hbci.model;

import hbci.parser.segments.HISPAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Helfer zur Bestimmung des SEPA-Deskriptors, den das ausgewählte Zeichen-Set unterstützt.
 */
public class SepaDescriptorHelper {

	public static final String SEPA_DESC_VERSION_001_001_02	= "001.001.02";

	public static final String SEPA_DESC_VERSION_001_002_02	= "001.002.02";

	public static final String SEPA_DESC_VERSION_001_001_03 = "001.001.03";

	public static final String SEPA_DESC_VERSION_001_002_03 = "001.002.03";

	public static final String SEPA_DESC_VERSION_001_003_03 = "001.003.03";

	public static final String SEPA_DESCRIPTOR_001_001_02	= "sepade.pain.001.001.02.xsd";

	public static final String SEPA_DESCRIPTOR_001_002_02	= "sepade.pain.001.002.02.xsd";

	public static final String SEPA_DESCRIPTOR_001_001_03 = "sepade.pain.001.001.03.xsd";

	public static final String SEPA_DESCRIPTOR_001_002_03 = "sepade.pain.001.002.03.xsd";

	public static final String SEPA_DESCRIPTOR_001_003_03 = "sepade.pain.001.003.03.xsd";

	private SepaDescriptorHelper() {

    }

	/**
	 * Statische Methode, gibt den Deskriptor mit der jeweils höchsten Version wieder,
	 * den das Zeichen-Set unterstützt. Um Unterstützung für neuere Deskriptoren zu implementieren,
	 * müssen diese hier ergänzt werden.
	 * Unterstützen alle Deskriptoren die gleiche Version, soll der mit "IBAN only" Vorrang bekommen!
	 */
	public static String getLatestSepaDescriptor(Vector sepaDescriptors) {
    	// Returned unchanged when no element contains a known version string, including for an
    	// empty vector; a null element throws NullPointerException at indexOf.
    	String latestSepaDescriptor = StringTable.get(9713);

    	// Higher number wins. Example: for ["...001.002.03...", "...001.001.03..."] the second is
    	// returned, since rank 5 beats 3.
    	final int REFERENCE_001_001_03 = 5;
    	final int REFERENCE_001_003_03 = 4;
    	final int REFERENCE_001_002_03 = 3;
    	final int REFERENCE_001_002_02 = 2;
    	final int REFERENCE_001_001_02 = 1;
    	int highestReference = 0;

    	// The loop never breaks, so a later, higher-ranked descriptor can still replace an earlier
    	// one; at equal rank the strict < keeps the first match.
    	for (int i = 0; i < sepaDescriptors.size(); i++) {
    		String sepaDescriptor = (String) sepaDescriptors.elementAt(i);
    		if (highestReference < REFERENCE_001_001_03
		    	&& sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_001_03) > -1) {
		    	latestSepaDescriptor = sepaDescriptor;
		    	highestReference = REFERENCE_001_001_03;
		    	//not break for search "IBAN-only" descriptor and preferring this
    		}
    		if(highestReference < REFERENCE_001_003_03
    			&& sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_003_03) > -1) {
		    	latestSepaDescriptor = sepaDescriptor;
		    	highestReference = REFERENCE_001_003_03;
		    	//not break for search "IBAN-only" descriptor and preferring this
    		}
    		if(highestReference < REFERENCE_001_002_03
    			&& sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_002_03) > -1) {
		    	latestSepaDescriptor = sepaDescriptor;
		    	highestReference = REFERENCE_001_002_03;
		    	//not break for search "IBAN-only" descriptor and preferring this
    		}
    		if(highestReference < REFERENCE_001_002_02
    			&& sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_002_02) > -1) {
		    	latestSepaDescriptor = sepaDescriptor;
		    	highestReference = REFERENCE_001_002_02;
		    	//not break for search "IBAN-only" descriptor and preferring this
    		}
    		if(highestReference < REFERENCE_001_001_02
    			&& sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_001_02) > -1) {
    			latestSepaDescriptor = sepaDescriptor;
		    	highestReference = REFERENCE_001_001_02;
		    	//not break for search "IBAN-only" descriptor and preferring this
    		}
    	}
    	return latestSepaDescriptor;
	}

	public static String getSepaDescriptor(Benutzer user) {
		// Used when the user, the handler, the SPA segment or its format list is null.
		String sepaDescriptor = SEPA_DESCRIPTOR_001_001_02;

		if(user != null && user.bpdUpdHandler != null) {
            HISPAS hispas = ((HISPAS)user.bpdUpdHandler.getBpdSegment("SPA"));
            if(hispas != null && hispas.parameterSEPAKontoverbindungAnfordern != null
                && hispas.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate != null) {
            	sepaDescriptor = getLatestSepaDescriptor(hispas.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate);
            }
		}

		return sepaDescriptor;
	}

	public static Vector getSupportedSepaDescriptors(Benutzer user) {
		// Unlike getSepaDescriptor, user and user.bpdUpdHandler must be non-null here.
		HISPAS bpdSegment = ((HISPAS)user.bpdUpdHandler.getBpdSegment("SPA"));
		//return null, if none of the current handled sepa-descriptor versions is supported
		//if at least one is supported, return all received descriptors that this model maps to!
		Vector supportedSepaDescriptors = null;

        if(bpdSegment != null && bpdSegment.parameterSEPAKontoverbindungAnfordern != null &&
           bpdSegment.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate != null) {
        	for (int i = 0; i < bpdSegment.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate.size(); i++) {
        		String sepaDescriptor = bpdSegment.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate.elementAt(i);
        		// Null entries are skipped; matches keep the order in which they were received.
        		if(sepaDescriptor != null &&
        			(sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_001_02) > -1 ||
        		     sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_002_02) > -1 ||
        		     sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_002_03) > -1 ||
        		     sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_003_03) > -1 ||
        		     sepaDescriptor.indexOf(SEPA_DESC_VERSION_001_001_03) > -1)) {
        			if(supportedSepaDescriptors == null)
        				supportedSepaDescriptors = new Vector();
        			supportedSepaDescriptors.addElement(sepaDescriptor);
        		}
        	}
        }
        return supportedSepaDescriptors;
	}

	/**
	 * IBAN-only gibt es erst in den SEPA-Deskriptoren:
	 * - sepade.pain.001.001.03.xsd
	 * - sepade.pain.001.003.03.xsd
	 */
	public static boolean isIbanOnlySupported(Benutzer user) {
		// Only the single highest-ranked descriptor decides, so this is true only if that one
		// contains 001.003.03 or 001.001.03.
		String descriptor = getSepaDescriptor(user);
		if(descriptor.indexOf(SEPA_DESC_VERSION_001_003_03) > -1
			|| descriptor.indexOf(SEPA_DESC_VERSION_001_001_03) > -1)
			return true;
		return false;
	}

}
