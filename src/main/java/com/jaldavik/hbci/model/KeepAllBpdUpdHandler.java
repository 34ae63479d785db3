/*
 * Keeps a bank's BPD and UPD in memory and answers which segments and business transactions are
 * available. BPD segments are stored per protocol id under a three-letter name cut from chars 2 to
 * 4 of their identifier, with parsed segments in bpdSegmente and text copies in bpdAsStrings. UPD
 * lists of allowed transactions are kept per account and for the user, also as three-letter codes.
 * storeBpdSegment keeps the newest version in range and hands rejected versions to
 * updateHipinsForPSD2. The queries either find the first protocol holding a segment and check the
 * UPD lists, or parse the stored HITANS text copies to collect two-step procedure parameters.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.smob.connector.HBCIMessage;

import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.PinTanInformation1;
import hbci.parser.groups.PinTanSpezifischeInformation;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;
import hbci.parser.segments.HIPINS1;
import hbci.parser.segments.HITANS;
import hbci.parser.segments.HIUPD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.strings.StringTable;

/**
 * BPD and UPD handler that keeps the BPD segments per protocol and the
 * business transactions allowed by the UPD.
 */
public class KeepAllBpdUpdHandler implements IBpdUpdHandler
{
    /**
     * Outer key is the protocol id, inner key the three-letter name built in storeBpdSegment, e.g.
     * "HITANS" becomes "TAN", so each protocol holds at most one segment per name.
     */
    private Hashtable<Integer, Hashtable<String, Segment>> bpdSegmente = new Hashtable<Integer, Hashtable<String, Segment>>();

    /**
     * The only key ever used in updUserGvErlaubt, so that table holds at most one list, the
     * user-level one.
     */
    private static final String KEY_UPD_USER_GV_ERLAUBT = "updUserGvErlaubt";

    /**
     * Lists of three-letter transaction codes per account; lookups scan all entries and compare
     * keys with equals instead of calling get.
     */
    private Hashtable<HbciAccount, Vector<String>> updAccountGvErlaubt = new Hashtable<HbciAccount, Vector<String>>();

    private Hashtable<String, Vector<String>> updUserGvErlaubt = new Hashtable<String, Vector<String>>();

    /**
     * Text copies of BPD segments per protocol, keyed by identifier plus version; setBpdAsStrings
     * can replace a whole protocol's table.
     */
    public Hashtable<Integer, Hashtable<String, String>> bpdAsStrings = new Hashtable<Integer, Hashtable<String, String>>();

    /**
     * Set back to 0 by removeAllBpdSegments, as is updVersion.
     */
    private int bpdVersion;

    private int updVersion;

    private boolean updStrict;

    @Override
    public int getBpdVersion() {
        return this.bpdVersion;
    }

    @Override
    public void setBpdVersion(int bpdVersion) {
        this.bpdVersion = bpdVersion;
    }

    @Override
    public int getUpdVersion() {
        return this.updVersion;
    }

    @Override
    public void setUpdVersion(int updVersion) {
        this.updVersion = updVersion;
    }

    @Override
    public boolean isUpdStrict() {
        return this.updStrict;
    }

    @Override
    public void setUpdStrict(boolean updStrict) {
        this.updStrict = updStrict;
    }

    @Override
    public void checkUpds(HbciAccount account, HIUPD segment) {
        Vector<String> vector = null;
        for (Map.Entry<HbciAccount, Vector<String>> entry : updAccountGvErlaubt.entrySet()) {
            HbciAccount key = entry.getKey();
            if (null != key && key.equals(account)) {
                vector = entry.getValue();
            }
        }
        if (null == vector) {
            vector = new Vector<String>();
            updAccountGvErlaubt.put(account, vector);
        }
        // When the segment carries no list, the stored codes are left as they were, so a new
        // account keeps an empty list.
        if (null != segment.erlaubteGeschaeftsvorfaelle) {
            vector.removeAllElements();
            // Each identifier must have at least five characters; chars 2 to 4 are kept, e.g.
            // "HKCCS" is stored as "CCS".
            for (int i = 0; i < segment.erlaubteGeschaeftsvorfaelle.size(); i++) {
                vector.addElement(((ErlaubteGeschaeftsvorfaelle1) segment.erlaubteGeschaeftsvorfaelle
                        .elementAt(i)).geschaeftsvorfall.substring(2, 5));
            }
        }
    }

    @Override
    public void setUpdUserGvErlaubt(HIUPD segment) {
        Vector<String> vector = updUserGvErlaubt.get(KEY_UPD_USER_GV_ERLAUBT);
        if (null == vector) {
            vector = new Vector<String>();
            updUserGvErlaubt.put(KEY_UPD_USER_GV_ERLAUBT, vector);
        }
        if (null != segment.erlaubteGeschaeftsvorfaelle) {
            vector.removeAllElements();
            for (int i = 0; i < segment.erlaubteGeschaeftsvorfaelle.size(); i++) {
                vector.addElement(((ErlaubteGeschaeftsvorfaelle1) segment.erlaubteGeschaeftsvorfaelle
                        .elementAt(i)).geschaeftsvorfall.substring(2, 5));
            }
        }
    }

    @Override
    public void filterByExtendedPINTANInformation(Segment segment) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(Bank.COMPROTOCOL_HBCIPT);
        if (null == hashtable) {
            return;
        }
        if (hashtable.size() <= 0) {
            return;
        }
        for (Enumeration<String> enumeration = hashtable.keys(); enumeration.hasMoreElements();) {
            HBCIMessage.filterByExtendedPINTANInformation(segment, enumeration.nextElement(), this);
        }
    }

    @Override
    public List<VerfahrensparameterZweiSchrittVerfahren> getAllVerfahrensParameter() {
        List<VerfahrensparameterZweiSchrittVerfahren> vector = new ArrayList<VerfahrensparameterZweiSchrittVerfahren>();
        Hashtable<String, String> hashtable = getBpdAsStrings(Bank.COMPROTOCOL_HBCIPT);
        if (null == hashtable) {
            return vector;
        }
        List<String> vector2 = new ArrayList<String>();
        // Collects the HITANS keys into a list sorted descending by String.compareTo, e.g.
        // "HITANS5", "HITANS7", "HITANS6" become "HITANS7", "HITANS6", "HITANS5"; being a text
        // comparison, "HITANS10" sorts after "HITANS9".
        for (Enumeration<String> enumeration = hashtable.keys(); enumeration.hasMoreElements();) {
            String element = enumeration.nextElement();
            if (element.startsWith("HITANS")) {
                // Defaults to appending; the inner loop inserts before the first key that compares
                // smaller and ends by setting its counter to the list size.
                int parameterIndex = vector2.size();
                for (int parameterIndex2 = 0; parameterIndex2 < vector2.size(); parameterIndex2++) {
                    if (vector2.get(parameterIndex2).compareTo(element) < 0) {
                        parameterIndex = parameterIndex2;
                        parameterIndex2 = vector2.size();
                    }
                }
                vector2.add(parameterIndex, element);
            }
        }
        HITANS segment = null;
        for (int parameterIndex3 = 0; parameterIndex3 < vector2.size(); parameterIndex3++) {
            // Text copies that fail to parse are skipped; a parsed segment must be a HITANS for
            // the cast to succeed.
            String s = getBpdAsStrings(Bank.COMPROTOCOL_HBCIPT).get(vector2.get(parameterIndex3));
            try {
                segment = (HITANS) Segment.createSegment(s.getBytes());
            } catch (HbciParserException e) {
                continue;
            }
            List<VerfahrensparameterZweiSchrittVerfahren> vector3 = segment.parameterZweiSchrittVerfahrenEinreichung
                    .getVerfahrensparameterZweiSchrittVerfahren();
            for (int i = 0; i < vector3.size(); i++) {
                VerfahrensparameterZweiSchrittVerfahren verfahrensparameterzweischrittverfahren = vector3
                        .get(i);
                // A parameter is added only if no collected one has the same
                // sicherheitsfunktionKodiert; since keys run from highest to lowest, the entry
                // from e.g. HITANS7 wins over the same code in HITANS6. A null entry never matches
                // and is added.
                boolean flag = true;
                for (int parameterIndex4 = 0; parameterIndex4 < vector.size(); parameterIndex4++) {
                    VerfahrensparameterZweiSchrittVerfahren verfahrensparameterzweischrittverfahren1 = vector
                            .get(parameterIndex4);
                    if (null != verfahrensparameterzweischrittverfahren
                            && null != verfahrensparameterzweischrittverfahren1
                            && verfahrensparameterzweischrittverfahren.sicherheitsfunktionKodiert
                                    .equals(verfahrensparameterzweischrittverfahren1.sicherheitsfunktionKodiert)) {
                        flag = false;
                        parameterIndex4 = vector.size();
                    }
                }
                if (flag) {
                    vector.add(vector3.get(i));
                }
            }
        }
        return vector;
    }

    @Override
    public Hashtable<String, String> getBpdAsStrings(int protocol) {
        return bpdAsStrings.get(protocol);
    }

    @Override
    public Segment getBpdSegment(int protocol, String segmentName) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(protocol);
        if (null == hashtable) {
            return null;
        }
        else {
            return hashtable.get(segmentName);
        }
    }

    @Override
    public Segment getBpdSegment(String segmentName) {
        Enumeration<Integer> enumeration = bpdSegmente.keys();
        Segment segment = null;
        while (enumeration.hasMoreElements() && null == segment) {
            int protocol = enumeration.nextElement();
            segment = bpdSegmente.get(protocol).get(segmentName);
        }
        return segment;
    }

    @Override
    public Segment[] getBpdSegmenteUnterstuetzteGv(int protocol) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(protocol);
        if (null == hashtable) {
            return new Segment[0];
        }
        Enumeration<Segment> enumeration = hashtable.elements();
        Segment[] asegment = new Segment[hashtable.size()];
        for (int parameterIndex = 0; enumeration.hasMoreElements(); parameterIndex++) {
            asegment[parameterIndex] = enumeration.nextElement();
        }
        return asegment;
    }

    @Override
    public Boolean isGvErlaubtFuerKonto(String str, HbciAccount hbciaccount) {
        // Resolves the protocol with getComProtocol; FALSE when no protocol stores the name.
        int protocol = getComProtocol(str);
        if (protocol == Bank.COMPROTOCOL_UNDEFINED)
            return Boolean.FALSE;
        else
            return isGvErlaubtFuerKonto(str, protocol, hbciaccount).booleanValue();
    }

    @Override
    public Boolean isGvErlaubtFuerKonto(String str, HbciAccount hbciaccount, Boolean boolean1) {
        if (updAccountGvErlaubt != null) {
            return isGvAllowedByUpds(str, hbciaccount);
        }
        else
            return Boolean.FALSE;
    }

    @Override
    public Boolean isGvErlaubtFuerKonto(String str, int i, HbciAccount hbciaccount) {
        // i must be a protocol with a stored table, otherwise get returns null and the chained
        // call throws NullPointerException.
        if (bpdSegmente.get(i).get(str) != null && updAccountGvErlaubt != null) {
            return isGvAllowedByUpds(str, hbciaccount);
        }
        else
            return Boolean.FALSE;
    }

    /**
     * Returns if any UPD says that the passed {@link HbciAccount}'s
     * {@link Vector} of allowed GVs yields <code>true</code> for the passed
     * String.
     * 
     * @param str
     *           The String to check for in the allowed GVs.
     * @param hbciaccount
     *           The account for which to check the allowed GVs.
     * @return If the GV is allowed.
     */
    private boolean isGvAllowedByUpds(String str, HbciAccount hbciaccount) {
        // str is compared against three-letter codes, so callers pass the short form such as
        // "CCS"; true as soon as any equal account key has it.
        for (Map.Entry<HbciAccount, Vector<String>> entry : updAccountGvErlaubt.entrySet()) {
            HbciAccount key = entry.getKey();
            if (key == null || !key.equals(hbciaccount)) {
                continue;
            }
            Vector<String> vector = entry.getValue();
            if (null != vector && vector.contains(str)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void removeAllBpdSegments(int protocolId, String... segmentNames) {
        setBpdVersion(0);
        setUpdVersion(0);
        if (null == bpdSegmente || bpdSegmente.isEmpty()) {
            return;
        }
        Hashtable<String, Segment> hashtable = bpdSegmente.get(protocolId);
        if (null == hashtable) {
            return;
        }
        // Keeps only segments whose three-letter key appears in segmentNames; with no names given,
        // the whole protocol table is emptied.
        for (Iterator<Map.Entry<String, Segment>> it = hashtable.entrySet().iterator(); it
                .hasNext();) {
            Map.Entry<String, Segment> entry = it.next();
            boolean flag = false;
            for (String kennung : segmentNames) {
                if (entry.getKey().equals(kennung)) {
                    flag = true;
                }
            }
            if (!flag) {
                it.remove();
            }
        }
        // The text copies, keyed by identifier and version such as "HITANS6", are kept for the
        // same names: chars 2 to 4 of the key, e.g. "TAN".
        Hashtable<String, String> strings = bpdAsStrings.get(protocolId);
        if (null != strings) {
            // Every text key needs at least five characters for substring(2, 5).
            strings.keySet().removeIf(key -> !Arrays.asList(segmentNames).contains(key.substring(2, 5)));
        }
    }

    @Override
    public void removeBpdSegment(int protocolId, String segmentName) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(protocolId);
        if (null == hashtable) {
            return;
        }
        else {
            hashtable.remove(segmentName);
            return;
        }
    }

    @Override
    public void setBpdAsStrings(int protocolId, Hashtable<String, String> allBpds) {
        if (null == bpdAsStrings) {
            bpdAsStrings = new Hashtable<Integer, Hashtable<String, String>>();
        }
        bpdAsStrings.put(protocolId, allBpds);
    }

    @Override
    public void setKontoErlaubterGV(String gvKennung, HbciAccount account) {
        if (null == updAccountGvErlaubt) {
            updAccountGvErlaubt = new Hashtable<HbciAccount, Vector<String>>();
        }
        Vector<String> vector = null;
        for (Map.Entry<HbciAccount, Vector<String>> entry : updAccountGvErlaubt.entrySet()) {
            HbciAccount hbciaccount1 = entry.getKey();
            if (null != hbciaccount1 && hbciaccount1.equals(account)) {
                vector = entry.getValue();
            }
        }
        if (null == vector) {
            vector = new Vector<String>();
            updAccountGvErlaubt.put(account, vector);
        }
        // Identifiers of five or more characters are shortened, e.g. "HKCCS" to "CCS"; shorter
        // ones such as "CCS" are kept as given.
        vector.addElement(gvKennung.length() >= 5 ? gvKennung.substring(2, 5) : gvKennung);
    }

    @Override
    public void setUserErlaubterGV(String gvKennung) {
        if (null == updUserGvErlaubt) {
            updUserGvErlaubt = new Hashtable<>();
        }
        Vector<String> vector = updUserGvErlaubt.get(KEY_UPD_USER_GV_ERLAUBT);
        if (null == vector) {
            vector = new Vector<String>();
            updUserGvErlaubt.put(KEY_UPD_USER_GV_ERLAUBT, vector);
        }
        vector.addElement(gvKennung.length() >= 5 ? gvKennung.substring(2, 5) : gvKennung);
    }

    @Override
    public void storeBpdSegment(int protocolId, Segment segment) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(protocolId);
        if (null == hashtable) {
            hashtable = new Hashtable<String, Segment>();
            bpdSegmente.put(protocolId, hashtable);
        }
        if (null != segment) {
            String segmentName = segment.segmentKennung.substring(2, 5);
            Segment segment1 = hashtable.get(segmentName);
            // The first segment for a name is stored whatever its version; a later one replaces it
            // only if its version is higher and within getMinVersion to getMaxVersion. E.g. with
            // TAN version 6 stored, version 7 with maximum 7 replaces it, version 5 does not.
            if (segment1 != null && (segment1.segmentVersion >= segment.segmentVersion
                    || segment.segmentVersion < segment.getMinVersion()
                    || segment.segmentVersion > segment.getMaxVersion())) {
                // Rejected segments get one more chance here; unless that method stores them, they
                // are dropped.
                updateHipinsForPSD2(protocolId, segment, hashtable, segmentName);
            }
            else {
                hashtable.put(segmentName, segment);
            }
        }
    }

    /**
     * Update and custom checks HIPINS for PSD2
     * 
     * @param protocolId
     *           proctocol id
     * @param segment
     *           current segment
     * @param hashtable
     *           hashtable with all segments
     * @param segmentName
     *           segment name
     */
    private void updateHipinsForPSD2(int protocolId, Segment segment,
            Hashtable<String, Segment> hashtable, String segmentName) {

        // With HITANS version 6, the segment is stored anyway as soon as the
        // stored HIPINS lists HKCAZ, HKKAZ or HKSAL as not requiring a TAN.

        if (StringTable.getString(6924).equals(segment.segmentKennung)) {
            // Requires a HITANS stored under "TAN" for this protocol, otherwise the version lookup
            // throws NullPointerException.
            HITANS segmentHitan = (HITANS) bpdSegmente.get(protocolId).get("TAN");
            int versionHitan = segmentHitan.segmentVersion;
            if (6 == versionHitan) {
                // Without a stored HIPINS under "PIN", the rejected segment is not stored.
                HIPINS1 hipins = (HIPINS1) hashtable.get("PIN");
                if (null == hipins) {
                    return;
                }
                Vector<PinTanSpezifischeInformation> pinTanSPInf = hipins
                        .parameterPinTanSpezifischeInformationen.pinTanInformation;
                for (PinTanSpezifischeInformation pinTanSpezifischeInformation : pinTanSPInf) {
                    Vector<PinTanInformation1> vPinTanI = pinTanSpezifischeInformation.pinTanInformationen;
                    for (PinTanInformation1 pinTanInfo : vPinTanI) {
                        String segKennz = pinTanInfo.segmentKennung;
                        if ("HKCAZ".equals(segKennz) || "HKKAZ".equals(segKennz)
                                || "HKSAL".equals(segKennz)) {
                            // The first matching entry that needs no TAN stores the segment and
                            // ends the search; if none qualifies, nothing changes.
                            if (!pinTanInfo.tanErforderlich) {
                                hashtable.put(segmentName, segment);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Hashtable<HbciAccount, Vector<String>> getAllAccountErlaubteGv() {
        return updAccountGvErlaubt;
    }

    @Override
    public Hashtable<String, Vector<String>> getAllUserErlaubteGv() {
        return updUserGvErlaubt;
    }

    @Override
    public boolean isSegmentSupported(String segmentNummer, int segmentVersion) {
        Segment segment = getBpdSegment(segmentNummer);
        // Integer.MIN_VALUE works as a wildcard: any stored version counts; otherwise the first
        // matching segment's version must equal segmentVersion.
        if (Integer.MIN_VALUE == segmentVersion) {
            return null != segment;
        }
        else {
            return null != segment && segment.segmentVersion == segmentVersion;
        }
    }

    @Override
    public int getComProtocol(String segmentNummer) {
        // Returns the first protocol, in enumeration order, whose table holds the three-letter
        // name.
        for (Enumeration<Integer> enumeration = bpdSegmente.keys(); enumeration.hasMoreElements();) {
            int nextElement = enumeration.nextElement();
            if (bpdSegmente.get(nextElement).get(segmentNummer) != null) {
                return nextElement;
            }
        }
        return Bank.COMPROTOCOL_UNDEFINED;
    }

    /**
     * Add a BPD segment as String.
     * 
     * @param protocol
     *           the protocol id
     * @param segmentName
     *           which it represents
     * @param segments
     *           the stringified segment
     */
    public void addBpdAsString(int protocol, String segmentName, String segments) {
        if (null == bpdAsStrings) {
            bpdAsStrings = new Hashtable<Integer, Hashtable<String, String>>();
        }
        // Creates the protocol's table on first use; a second call with the same name overwrites
        // the earlier text.
        Hashtable<String, String> hashtable = bpdAsStrings.get(protocol);
        if (null == hashtable) {
            hashtable = new Hashtable<String, String>();
            bpdAsStrings.put(protocol, hashtable);
        }
        hashtable.put(segmentName, segments);
    }

    @Override
    public boolean wouldLikeToHaveBpdAsString(String string) {
        return true;
    }

    @Override
    public Boolean isGvErlaubtFuerUser(String str) {
        // Resolves the protocol as isGvErlaubtFuerKonto does; FALSE when no protocol holds the
        // name.
        Boolean boolean1 = Boolean.FALSE;
        int protocol = getComProtocol(str);
        if (protocol == Bank.COMPROTOCOL_UNDEFINED)
            return boolean1;
        else
            return isGvErlaubtFuerUser(str, protocol);
    }

    @Override
    public Boolean isGvErlaubtFuerUser(String str, int i) {
        Hashtable<String, Segment> hashtable = bpdSegmente.get(i);
        Boolean boolean1 = Boolean.FALSE;
        if (hashtable.get(str) == null)
            return boolean1;
        // TRUE only when the BPD holds the segment and the user list contains the same code.
        if (updUserGvErlaubt != null) {
            Vector<String> vector = updUserGvErlaubt.get(KEY_UPD_USER_GV_ERLAUBT);
            if (vector != null && vector.contains(str))
                return Boolean.TRUE;
        }
        return boolean1;
    }
}
