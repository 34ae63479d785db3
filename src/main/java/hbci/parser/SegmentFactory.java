/*
 * Maps segment keys to prototype objects and hands out fresh instances of them on demand. When the
 * class is first initialized, initFactory and the group methods it calls build one prototype of
 * each listed segment class and pass each one to addSegment. addSegment stores the prototype under
 * its getIdentifier() value and, for prototypes that implement IDKGv, passes their getDKGv() value
 * to HBCIMessage.addDKGv. createSegment and isKnownSegment look up the key formed by appending a
 * version number to an identifier, and createSegment uses reflection on the stored prototype's
 * class to build a new, separate object. The static table is the only shared state; it is filled
 * during class initialization and only read afterwards by the shown methods.
 */
package hbci.parser;

import com.jaldavik.smob.connector.HBCIMessage;

import hbci.parser.segments.DI000S1;
import hbci.parser.segments.DIALE1;
import hbci.parser.segments.DIALES1;
import hbci.parser.segments.DIALLS1;
import hbci.parser.segments.DIALN1;
import hbci.parser.segments.DIALNS1;
import hbci.parser.segments.DIAUT1;
import hbci.parser.segments.DIBKD1;
import hbci.parser.segments.DIBKD2;
import hbci.parser.segments.DIBKD3;
import hbci.parser.segments.DIBKD4;
import hbci.parser.segments.DIBKDS1;
import hbci.parser.segments.DIBKDS2;
import hbci.parser.segments.DIBKDS3;
import hbci.parser.segments.DIBKDS4;
import hbci.parser.segments.DIBKU1;
import hbci.parser.segments.DIBKU2;
import hbci.parser.segments.DIBKU3;
import hbci.parser.segments.DIBKUS1;
import hbci.parser.segments.DIBKUS2;
import hbci.parser.segments.DIBKUS3;
import hbci.parser.segments.DIBRK1;
import hbci.parser.segments.DIBRKS1;
import hbci.parser.segments.DIBUM1;
import hbci.parser.segments.DIBUM2;
import hbci.parser.segments.DIBUM3;
import hbci.parser.segments.DIBUMS1;
import hbci.parser.segments.DIBUMS2;
import hbci.parser.segments.DIBUMS3;
import hbci.parser.segments.DIBVK1;
import hbci.parser.segments.DIBVKS1;
import hbci.parser.segments.DIDDI1;
import hbci.parser.segments.DIDDIS1;
import hbci.parser.segments.DIDEF1;
import hbci.parser.segments.DIDEF2;
import hbci.parser.segments.DIDEFS1;
import hbci.parser.segments.DIDEFS2;
import hbci.parser.segments.DIDFA1;
import hbci.parser.segments.DIDFAS1;
import hbci.parser.segments.DIDFB1;
import hbci.parser.segments.DIDFBS1;
import hbci.parser.segments.DIDFC1;
import hbci.parser.segments.DIDFCS1;
import hbci.parser.segments.DIDFD1;
import hbci.parser.segments.DIDFDS1;
import hbci.parser.segments.DIDFE1;
import hbci.parser.segments.DIDFE2;
import hbci.parser.segments.DIDFES1;
import hbci.parser.segments.DIDFES2;
import hbci.parser.segments.DIDFL1;
import hbci.parser.segments.DIDFLS1;
import hbci.parser.segments.DIDFO1;
import hbci.parser.segments.DIDFO2;
import hbci.parser.segments.DIDFOS1;
import hbci.parser.segments.DIDFOS2;
import hbci.parser.segments.DIDFP1;
import hbci.parser.segments.DIDFP2;
import hbci.parser.segments.DIDFPS1;
import hbci.parser.segments.DIDFPS2;
import hbci.parser.segments.DIDFS1;
import hbci.parser.segments.DIDFS2;
import hbci.parser.segments.DIDFSS1;
import hbci.parser.segments.DIDFSS2;
import hbci.parser.segments.DIDFU1;
import hbci.parser.segments.DIDFUS1;
import hbci.parser.segments.DIDOF1;
import hbci.parser.segments.DIDOF2;
import hbci.parser.segments.DIDOFS1;
import hbci.parser.segments.DIDOFS2;
import hbci.parser.segments.DIDPF1;
import hbci.parser.segments.DIDPF2;
import hbci.parser.segments.DIDPFS1;
import hbci.parser.segments.DIDPFS2;
import hbci.parser.segments.DIFAF2;
import hbci.parser.segments.DIFAFS2;
import hbci.parser.segments.DIGBAS1;
import hbci.parser.segments.DIGBS1;
import hbci.parser.segments.DIGBSS1;
import hbci.parser.segments.DIHHUS1;
import hbci.parser.segments.DIHHVS1;
import hbci.parser.segments.DIIPC1;
import hbci.parser.segments.DIIPCS1;
import hbci.parser.segments.DIKKS3;
import hbci.parser.segments.DIKKSS3;
import hbci.parser.segments.DIKKU2;
import hbci.parser.segments.DIKKUS2;
import hbci.parser.segments.DIKSB1;
import hbci.parser.segments.DIKSBS1;
import hbci.parser.segments.DIKSPS1;
import hbci.parser.segments.DIPAES1;
import hbci.parser.segments.DIPINS1;
import hbci.parser.segments.DIPSAS1;
import hbci.parser.segments.DITCK1;
import hbci.parser.segments.DIUCA1;
import hbci.parser.segments.DIURKS1;
import hbci.parser.segments.HIAZK1;
import hbci.parser.segments.HIAZK2;
import hbci.parser.segments.HIAZKS1;
import hbci.parser.segments.HIAZKS2;
import hbci.parser.segments.HIBPA2;
import hbci.parser.segments.HIBPA3;
import hbci.parser.segments.HICAZ1;
import hbci.parser.segments.HICAZS1;
import hbci.parser.segments.HICCSS1;
import hbci.parser.segments.HICDB1;
import hbci.parser.segments.HICDBS1;
import hbci.parser.segments.HICDE1;
import hbci.parser.segments.HICDES1;
import hbci.parser.segments.HICDLS1;
import hbci.parser.segments.HICDN1;
import hbci.parser.segments.HICDNS1;
import hbci.parser.segments.HICSA1;
import hbci.parser.segments.HICSAS1;
import hbci.parser.segments.HICSB1;
import hbci.parser.segments.HICSBS1;
import hbci.parser.segments.HICSE1;
import hbci.parser.segments.HICSES1;
import hbci.parser.segments.HICSLS1;
import hbci.parser.segments.HICUB1;
import hbci.parser.segments.HICUBS1;
import hbci.parser.segments.HICUMS1;
import hbci.parser.segments.HIDAA1;
import hbci.parser.segments.HIDAA2;
import hbci.parser.segments.HIDAA3;
import hbci.parser.segments.HIDAA4;
import hbci.parser.segments.HIDAAS1;
import hbci.parser.segments.HIDAAS2;
import hbci.parser.segments.HIDAAS3;
import hbci.parser.segments.HIDAAS4;
import hbci.parser.segments.HIDAB1;
import hbci.parser.segments.HIDAB2;
import hbci.parser.segments.HIDAB3;
import hbci.parser.segments.HIDAB4;
import hbci.parser.segments.HIDABS1;
import hbci.parser.segments.HIDABS2;
import hbci.parser.segments.HIDABS3;
import hbci.parser.segments.HIDABS4;
import hbci.parser.segments.HIDAE2;
import hbci.parser.segments.HIDAE3;
import hbci.parser.segments.HIDAE4;
import hbci.parser.segments.HIDAE5;
import hbci.parser.segments.HIDAES2;
import hbci.parser.segments.HIDAES3;
import hbci.parser.segments.HIDAES4;
import hbci.parser.segments.HIDAES5;
import hbci.parser.segments.HIDALS1;
import hbci.parser.segments.HIDALS2;
import hbci.parser.segments.HIDALS3;
import hbci.parser.segments.HIDALS4;
import hbci.parser.segments.HIDANS2;
import hbci.parser.segments.HIDANS3;
import hbci.parser.segments.HIDANS4;
import hbci.parser.segments.HIDANS5;
import hbci.parser.segments.HIDAS1;
import hbci.parser.segments.HIDAS2;
import hbci.parser.segments.HIDAS3;
import hbci.parser.segments.HIDAS4;
import hbci.parser.segments.HIDASS1;
import hbci.parser.segments.HIDASS2;
import hbci.parser.segments.HIDASS3;
import hbci.parser.segments.HIDASS4;
import hbci.parser.segments.HIEKA1;
import hbci.parser.segments.HIEKA2;
import hbci.parser.segments.HIEKA3;
import hbci.parser.segments.HIEKA4;
import hbci.parser.segments.HIEKA5;
import hbci.parser.segments.HIEKAS1;
import hbci.parser.segments.HIEKAS2;
import hbci.parser.segments.HIEKAS3;
import hbci.parser.segments.HIEKAS4;
import hbci.parser.segments.HIEKAS5;
import hbci.parser.segments.HIEKP1;
import hbci.parser.segments.HIEKPS1;
import hbci.parser.segments.HIFGB2;
import hbci.parser.segments.HIFGB3;
import hbci.parser.segments.HIFGB4;
import hbci.parser.segments.HIFGBS2;
import hbci.parser.segments.HIFGBS3;
import hbci.parser.segments.HIFGBS4;
import hbci.parser.segments.HIFRD1;
import hbci.parser.segments.HIFRD2;
import hbci.parser.segments.HIFRD3;
import hbci.parser.segments.HIFRD4;
import hbci.parser.segments.HIFRDS1;
import hbci.parser.segments.HIFRDS2;
import hbci.parser.segments.HIFRDS3;
import hbci.parser.segments.HIFRDS4;
import hbci.parser.segments.HIIPS1;
import hbci.parser.segments.HIIPSS1;
import hbci.parser.segments.HIIPZ1;
import hbci.parser.segments.HIIPZS1;
import hbci.parser.segments.HIKAZ2;
import hbci.parser.segments.HIKAZ3;
import hbci.parser.segments.HIKAZ4;
import hbci.parser.segments.HIKAZ5;
import hbci.parser.segments.HIKAZ6;
import hbci.parser.segments.HIKAZS2;
import hbci.parser.segments.HIKAZS3;
import hbci.parser.segments.HIKAZS4;
import hbci.parser.segments.HIKAZS5;
import hbci.parser.segments.HIKAZS6;
import hbci.parser.segments.HIKDMS1;
import hbci.parser.segments.HIKDMS2;
import hbci.parser.segments.HIKDMS3;
import hbci.parser.segments.HIKDMS4;
import hbci.parser.segments.HIKDMS5;
import hbci.parser.segments.HIKIF1;
import hbci.parser.segments.HIKIF2;
import hbci.parser.segments.HIKIF4;
import hbci.parser.segments.HIKIF5;
import hbci.parser.segments.HIKIF6;
import hbci.parser.segments.HIKIFS1;
import hbci.parser.segments.HIKIFS2;
import hbci.parser.segments.HIKIFS4;
import hbci.parser.segments.HIKIFS5;
import hbci.parser.segments.HIKIFS6;
import hbci.parser.segments.HIKIM2;
import hbci.parser.segments.HILASS2;
import hbci.parser.segments.HILASS3;
import hbci.parser.segments.HILASS4;
import hbci.parser.segments.HILASS5;
import hbci.parser.segments.HIPAES1;
import hbci.parser.segments.HIPINS1;
import hbci.parser.segments.HIPPDS1;
import hbci.parser.segments.HIPWES1;
import hbci.parser.segments.HIQTGS1;
import hbci.parser.segments.HIRMG2;
import hbci.parser.segments.HIRMS2;
import hbci.parser.segments.HISAL3;
import hbci.parser.segments.HISAL4;
import hbci.parser.segments.HISAL5;
import hbci.parser.segments.HISAL6;
import hbci.parser.segments.HISAL7;
import hbci.parser.segments.HISAL8;
import hbci.parser.segments.HISALS3;
import hbci.parser.segments.HISALS4;
import hbci.parser.segments.HISALS5;
import hbci.parser.segments.HISALS6;
import hbci.parser.segments.HISALS7;
import hbci.parser.segments.HISALS8;
import hbci.parser.segments.HISPA1;
import hbci.parser.segments.HISPA2;
import hbci.parser.segments.HISPAS1;
import hbci.parser.segments.HISPAS2;
import hbci.parser.segments.HISYN3;
import hbci.parser.segments.HISYN4;
import hbci.parser.segments.HITAB2;
import hbci.parser.segments.HITAB3;
import hbci.parser.segments.HITAB4;
import hbci.parser.segments.HITABS2;
import hbci.parser.segments.HITABS3;
import hbci.parser.segments.HITABS4;
import hbci.parser.segments.HITABS5;
import hbci.parser.segments.HITAN1;
import hbci.parser.segments.HITAN2;
import hbci.parser.segments.HITAN3;
import hbci.parser.segments.HITAN4;
import hbci.parser.segments.HITAN5;
import hbci.parser.segments.HITAN6;
import hbci.parser.segments.HITAN7;
import hbci.parser.segments.HITANS1;
import hbci.parser.segments.HITANS2;
import hbci.parser.segments.HITANS3;
import hbci.parser.segments.HITANS4;
import hbci.parser.segments.HITANS5;
import hbci.parser.segments.HITANS6;
import hbci.parser.segments.HITANS7;
import hbci.parser.segments.HITUA2;
import hbci.parser.segments.HITUA3;
import hbci.parser.segments.HITUA4;
import hbci.parser.segments.HITUAS2;
import hbci.parser.segments.HITUAS3;
import hbci.parser.segments.HITUAS4;
import hbci.parser.segments.HITUB1;
import hbci.parser.segments.HITUB2;
import hbci.parser.segments.HITUB3;
import hbci.parser.segments.HITUBS1;
import hbci.parser.segments.HITUBS2;
import hbci.parser.segments.HITUBS3;
import hbci.parser.segments.HITUE2;
import hbci.parser.segments.HITUE3;
import hbci.parser.segments.HITUE4;
import hbci.parser.segments.HITUES2;
import hbci.parser.segments.HITUES3;
import hbci.parser.segments.HITUES4;
import hbci.parser.segments.HITULS1;
import hbci.parser.segments.HITULS2;
import hbci.parser.segments.HITULS3;
import hbci.parser.segments.HIUEBS2;
import hbci.parser.segments.HIUEBS3;
import hbci.parser.segments.HIUEBS4;
import hbci.parser.segments.HIUEBS5;
import hbci.parser.segments.HIUMBS1;
import hbci.parser.segments.HIUMBS2;
import hbci.parser.segments.HIUPA2;
import hbci.parser.segments.HIUPA3;
import hbci.parser.segments.HIUPA4;
import hbci.parser.segments.HIUPD3;
import hbci.parser.segments.HIUPD4;
import hbci.parser.segments.HIUPD5;
import hbci.parser.segments.HIUPD6;
import hbci.parser.segments.HIWPD2;
import hbci.parser.segments.HIWPD3;
import hbci.parser.segments.HIWPD4;
import hbci.parser.segments.HIWPD5;
import hbci.parser.segments.HIWPD6;
import hbci.parser.segments.HIWPDS2;
import hbci.parser.segments.HIWPDS3;
import hbci.parser.segments.HIWPDS4;
import hbci.parser.segments.HIWPDS5;
import hbci.parser.segments.HIWPDS6;
import hbci.parser.segments.XICCB;
import hbci.parser.segments.XICCBS;
import hbci.parser.segments.XINTFS1;
import hbci.parser.segments.XKCCB;
import hbci.parser.segments.pseudo.DITCKS1;

import java.util.Hashtable;

public final class SegmentFactory {

	/**
	 * Holds one prototype per key, keyed by whatever getIdentifier() returned at registration.
	 * createSegment uses only a prototype's class, never its field values, so the stored objects
	 * act purely as type markers. Hashtable synchronizes each get and put and rejects null keys
	 * and values, so a segment whose getIdentifier() returns null would make addSegment throw.
	 * This field must stay declared above the static block: static initializers run in textual
	 * order, and initFactory would otherwise see a null table.
	 */
	private static final Hashtable<String, Segment> knownSegments = new Hashtable<String, Segment>();

	static {
		// Runs once, on first use of the class, so every registration and every
		// HBCIMessage.addDKGv call made by addSegment is done before createSegment or
		// isKnownSegment can return. If any prototype constructor throws here, class
		// initialization fails with ExceptionInInitializerError, and later uses of the class fail
		// with NoClassDefFoundError.
		initFactory();
	}

	/**
	 * Only static members are used; the private constructor and the final modifier keep anyone
	 * from creating or subclassing an instance.
	 */
	private SegmentFactory() {
		// empty
	}

	/**
	 * Builds a new segment object for the given identifier and version. It returns null when no
	 * prototype is registered under the combined key or when reflective instantiation fails.
	 * Callers get a separate object on each call, so they may fill it without touching the
	 * prototype or other callers' instances.
	 */
	public static Segment createSegment(String identifier, int version) {
		// The key is a plain concatenation with no separator: identifier "HIKAZ" and version 3
		// give "HIKAZ3", and a negative version such as -1 gives "HIKAZ-1", which matches nothing.
		// A null identifier becomes the text "null" followed by the version instead of throwing. A
		// lookup succeeds only when some prototype's getIdentifier() returned exactly this string.
		String id = identifier + version;
		final Object prototype = knownSegments.get(id);
		if (prototype != null) {
			try {
				// Class.newInstance calls the public no-argument constructor of the prototype's
				// runtime class, so each registered segment class needs one; a missing or
				// inaccessible constructor ends in one of the two catch blocks below. Any
				// exception thrown by the constructor itself is not caught here and reaches the
				// caller.
				return (Segment) prototype.getClass().newInstance();
			} catch (InstantiationException e) {
				// do nothing, return null
			} catch (IllegalAccessException e) {
				// do nothing
			}
		}
		// Reached when the key is unknown or instantiation failed. The two cases are not told
		// apart, so callers must treat null as "cannot build this segment".
		return null;
	}

	/**
	 * Uses the same identifier-plus-version key as createSegment, so "HISAL" with 5 checks for
	 * "HISAL5". It does not try instantiation, so createSegment can still return null for a key
	 * this method reports as known.
	 */
	public static boolean isKnownSegment(String identifier, int version) {
		return knownSegments.containsKey(identifier + version);

	}

	/**
	 * Registers the prototypes in a fixed order and then calls the group methods at the end. Order
	 * matters only where two prototypes report the same getIdentifier(): the later put replaces
	 * the earlier prototype, while addDKGv has already been called for both. Each version of a
	 * segment is its own class and its own key, so supporting a new version means adding a class
	 * and an addSegment line here or in a group method.
	 */
	private static void initFactory() {
		// HIRMG2
		addSegment(new HIRMG2());
		// HIRMS2
		addSegment(new HIRMS2());
		// HICAZ1
		addSegment(new HICAZ1());
		// HIKAZ 2..6
		addSegment(new HIKAZ2());
		// Versions are separate keys, so only identifiers actually reported by the registered
		// prototypes are found. There is no fallback to a nearby version, and a miss makes
		// createSegment return null.
		addSegment(new HIKAZ3());
		addSegment(new HIKAZ4());
		addSegment(new HIKAZ5());
		addSegment(new HIKAZ6());
		// HISAL 3..8
		addSegment(new HISAL3());
		addSegment(new HISAL4());
		addSegment(new HISAL5());
		addSegment(new HISAL6());
		addSegment(new HISAL7());
		addSegment(new HISAL8());
		// HITAN 1..7
		addSegment(new HITAN1());
		addSegment(new HITAN2());
		addSegment(new HITAN3());
		addSegment(new HITAN4());
		addSegment(new HITAN5());
		addSegment(new HITAN6());
		addSegment(new HITAN7());
		// HIFGB 2..4
		addSegment(new HIFGB2());
		addSegment(new HIFGB3());
		addSegment(new HIFGB4());
		// HITAB 2..4
		addSegment(new HITAB2());
		addSegment(new HITAB3());
		addSegment(new HITAB4());
		// DIPINS1
		addSegment(new DIPINS1());
		// HIPINS1
		addSegment(new HIPINS1());
		// HIBPA 2..3
		addSegment(new HIBPA2());
		addSegment(new HIBPA3());
		// HICAZS1
		addSegment(new HICAZS1());
		// HIKAZS 2..6
		addSegment(new HIKAZS2());
		addSegment(new HIKAZS3());
		addSegment(new HIKAZS4());
		addSegment(new HIKAZS5());
		addSegment(new HIKAZS6());
		// HIPWES1
		addSegment(new HIPWES1());
		// HISALS 3..8
		addSegment(new HISALS3());
		addSegment(new HISALS4());
		addSegment(new HISALS5());
		addSegment(new HISALS6());
		addSegment(new HISALS7());
		addSegment(new HISALS8());
		// HISYN 3..4
		addSegment(new HISYN3());
		addSegment(new HISYN4());
		// HIUEBS 2..5
		addSegment(new HIUEBS2());
		addSegment(new HIUEBS3());
		addSegment(new HIUEBS4());
		addSegment(new HIUEBS5());
		// HIUPA 2..4
		addSegment(new HIUPA2());
		addSegment(new HIUPA3());
		addSegment(new HIUPA4());
		// HIUPD 3..6
		addSegment(new HIUPD3());
		addSegment(new HIUPD4());
		addSegment(new HIUPD5());
		addSegment(new HIUPD6());
		// HITANS 1..7
		addSegment(new HITANS1());
		addSegment(new HITANS2());
		addSegment(new HITANS3());
		addSegment(new HITANS4());
		addSegment(new HITANS5());
		addSegment(new HITANS6());
		addSegment(new HITANS7());
		// HIFGBS 2..4
		addSegment(new HIFGBS2());
		addSegment(new HIFGBS3());
		addSegment(new HIFGBS4());
		// HITABS 2..5
		addSegment(new HITABS2());
		addSegment(new HITABS3());
		addSegment(new HITABS4());
		addSegment(new HITABS5());
		// HIKIM 2
		addSegment(new HIKIM2());
		// DIKKS 3
		addSegment(new DIKKS3());
		// DIKKU 2
		addSegment(new DIKKU2());
		// DIKKSS 3
		addSegment(new DIKKSS3());
		// DIKKUS 2
		addSegment(new DIKKUS2());
		// HIPPDS 1
		addSegment(new HIPPDS1());
		// HIFRDS 1
		addSegment(new HIFRDS1());
		// HIFRDS 2
		addSegment(new HIFRDS2());
		// HIFRDS 3
		addSegment(new HIFRDS3());
		// HIFRDS 4
		addSegment(new HIFRDS4());
		// HIFRD 1
		addSegment(new HIFRD1());
		// HIFRD 2
		addSegment(new HIFRD2());
		// HIFRD 3
		addSegment(new HIFRD3());
		// HIFRD 4
		addSegment(new HIFRD4());
		// Kontoauszug
		// DIBKD 1
		addSegment(new DIBKD1());
		// DIBKD 2
		addSegment(new DIBKD2());
		// DIBKD 3
		addSegment(new DIBKD3());
		// DIBKD 4
		addSegment(new DIBKD4());
		// DIBKDS 1
		addSegment(new DIBKDS1());
		// DIBKDS 2
		addSegment(new DIBKDS2());
		// DIBKDS 3
		addSegment(new DIBKDS3());
		// DIBKDS 4
		addSegment(new DIBKDS4());
		// DIBKU 1
		addSegment(new DIBKU1());
		// DIBKU 2
		addSegment(new DIBKU2());
		// DIBKU 3
		addSegment(new DIBKU3());
		// DIBKUS 1
		addSegment(new DIBKUS1());
		// DIBKUS 2
		addSegment(new DIBKUS2());
		// DIBKUS 3
		addSegment(new DIBKUS3());
		// DIBUM 1
		addSegment(new DIBUM1());
		// DIBUM 2
		addSegment(new DIBUM2());
		// DIBUM 3
		addSegment(new DIBUM3());
		// DIBUMS 1
		addSegment(new DIBUMS1());
		// DIBUMS 2
		addSegment(new DIBUMS2());
		// DIBUMS 3
		addSegment(new DIBUMS3());
		// Kreditkarten
		// HIKIF 1
		addSegment(new HIKIF1());
		// HIKIF 2
		addSegment(new HIKIF2());
		// HIKIF 4
		addSegment(new HIKIF4());
		// HIKIF 5
		addSegment(new HIKIF5());
		// HIKIF 6
		addSegment(new HIKIF6());
		// HIKIFS 1
		addSegment(new HIKIFS1());
		// HIKIFS 2
		addSegment(new HIKIFS2());
		// HIKIFS 4
		addSegment(new HIKIFS4());
		// HIKIFS 5
		addSegment(new HIKIFS5());
		// HIKIFS 6
		addSegment(new HIKIFS6());
		// Autorisierte Kartenzahlung
		// HIAZK 1
		addSegment(new HIAZK1());
		// HIAZK 2
		addSegment(new HIAZK2());
		// HIAZKS 1
		addSegment(new HIAZKS1());
		// HIAZKS 2
		addSegment(new HIAZKS2());
		// Geldbörse
		// DIGBS 1
		addSegment(new DIGBS1());
		// DIGBSS 1
		addSegment(new DIGBSS1());
		// DIGBAS 1
		addSegment(new DIGBAS1());
		// Biometrie
		// DIBVK 1
		addSegment(new DIBVK1());
		// DIBVKS 1
		addSegment(new DIBVKS1());
		// DPA - Digitale Passphrasenaktualisierung
		addSegment(new HIPAES1());
		// Segments from different groups and with different prefixes share one table, and the key
		// is all that separates them. If prototypes from any two groups report the same
		// identifier, the later one replaces the earlier.
		addSegment(new DIPAES1());
		addSegment(new DIPSAS1());
		// Qualifizierte Teilnehmersignatur
		addSegment(new HIQTGS1());
		// Electronic Key Authentifizierung
		addSegment(new HIEKA1());
		addSegment(new HIEKA2());
		addSegment(new HIEKA3());
		addSegment(new HIEKA4());
		addSegment(new HIEKA5());

		addSegment(new HIEKAS1());
		addSegment(new HIEKAS2());
		addSegment(new HIEKAS3());
		addSegment(new HIEKAS4());
		addSegment(new HIEKAS5());
		// Electronic Key Personalisierung
		addSegment(new HIEKP1());
		addSegment(new HIEKPS1());
		// Nachrichtenweiterleitungsnachrichten
		addSegment(new HIWPDS2());
		addSegment(new HIWPDS3());
		addSegment(new HIWPDS4());
		addSegment(new HIWPDS5());
		addSegment(new HIWPDS6());
		addSegment(new HIWPD2());
		addSegment(new HIWPD3());
		addSegment(new HIWPD4());
		addSegment(new HIWPD5());
		addSegment(new HIWPD6());

		// Spenden
		addSegment(new DIDFA1());
		addSegment(new DIDFAS1());
		addSegment(new DIFAFS2());
		addSegment(new DIFAF2());

		// Dauerfälligkeiten
		addSegment(new DIDOF1());
		addSegment(new DIDOF2());
		addSegment(new DIDOFS1());
		addSegment(new DIDOFS2());

		addSegment(new DIDFO1());
		addSegment(new DIDFO2());
		addSegment(new DIDFOS1());
		addSegment(new DIDFOS2());

		// Service
		// Zinsen
		addSegment(new DIDFS1());
		addSegment(new DIDFS2());
		addSegment(new DIDFSS1());
		addSegment(new DIDFSS2());

		// Lastschrift
		addSegment(new DIDFL1());
		addSegment(new DIDFLS1());

		// Buchungen
		addSegment(new DIDFB1());
		addSegment(new DIDFBS1());

		// Standing Order
		addSegment(new DIDFD1());
		addSegment(new DIDFDS1());

		// Tranche
		addSegment(new DIDFP1());
		addSegment(new DIDFP2());
		addSegment(new DIDFPS1());
		addSegment(new DIDFPS2());

		// PrePayments
		addSegment(new DIDPF1());
		addSegment(new DIDPF2());
		addSegment(new DIDPFS1());
		addSegment(new DIDPFS2());

		// Limit
		addSegment(new DIDEF1());
		addSegment(new DIDEF2());
		addSegment(new DIDEFS1());
		addSegment(new DIDEFS2());

		// Exchange
		addSegment(new DIDFE1());
		addSegment(new DIDFE2());
		addSegment(new DIDFES1());
		addSegment(new DIDFES2());

		// Credit
		addSegment(new DIDFC1());
		addSegment(new DIDFCS1());

		// Upcharge
		addSegment(new DIDFU1());
		addSegment(new DIDFUS1());

		// Interim
		addSegment(new DIDDI1());
		addSegment(new DIDDIS1());
		// Sicherungsbeleg
		addSegment(new DIKSB1());
		addSegment(new DIKSBS1());
		addSegment(new DIKSPS1());

		// Elektronischer Kontoauszug
		addSegment(new DIALE1());
		addSegment(new DIALN1());
		addSegment(new DIALES1());
		addSegment(new DIALLS1());
		addSegment(new DIALNS1());

		// Transaktionsnummer
		addSegment(new DITCKS1());
		addSegment(new DITCK1());

		// Authentifizierung
		addSegment(new DIAUT1());

		// Verweise auf weitere Nachrichten
		addSegment(new DIUCA1());

		// Error Message
		addSegment(new DI000S1());

		// Komprimierte HHD Header Daten
		addSegment(new DIHHUS1());

		// Spezialsegment zum Hinzufügen eines internen Fehlers zur CustomResponse
		// Message
		addSegment(new XINTFS1());

		// The group methods run after the main list, so if any of them registers a key already
		// used above, its prototype replaces the earlier one. They add to the same table and must
		// all finish inside static initialization, because nothing else in the class fills the
		// table.
		initTerminueberweisung();
		initDauerauftraege();
		initUmbuchung();
		initSepa();
		initKomfortueberweisung();
		initLastschrift();
		initKundennachricht();
		initClick2Credit();
	}

	/**
	 * Adds five versions of the HIKDMS classes, each under its own key through addSegment.
	 */
	private static void initKundennachricht() {
		// HIKDMS1
		addSegment(new HIKDMS1());
		// HIKDMS2
		addSegment(new HIKDMS2());
		// HIKDMS3
		addSegment(new HIKDMS3());
		// HIKDMS4
		addSegment(new HIKDMS4());
		// HIKDMS5
		addSegment(new HIKDMS5());

	}

	/**
	 * Registers the classes grouped under initSepa, mixing HI and DI prefixes. Like the other
	 * group methods, it relies on addSegment for both the table entry and any IDKGv registration.
	 */
	private static void initSepa() {
		// HISPA
		addSegment(new HISPA1());
		addSegment(new HISPA2());
		addSegment(new HISPAS1());
		addSegment(new HISPAS2());
		// HICCSS
		addSegment(new HICCSS1());
		// HICUB
		addSegment(new HICUBS1());
		addSegment(new HICUB1());
		addSegment(new HICUMS1());
		// HICSE
		addSegment(new HICSE1());
		addSegment(new HICSES1());
		// HICSB
		addSegment(new HICSB1());
		addSegment(new HICSBS1());
		addSegment(new HICSLS1());
		// HICSA
		addSegment(new HICSA1());
		addSegment(new HICSAS1());
		// HICDE
		addSegment(new HICDE1());
		addSegment(new HICDES1());
		// HICDB
		addSegment(new HICDB1());
		addSegment(new HICDBS1());
		addSegment(new HICDLS1());
		// HICDN
		addSegment(new HICDN1());
		addSegment(new HICDNS1());
		// HIIP
		addSegment(new HIIPS1());
		addSegment(new HIIPZ1());
		addSegment(new HIIPZS1());
		addSegment(new HIIPSS1());
		// DIIP
		addSegment(new DIIPC1());
		addSegment(new DIIPCS1());
		// DIHHV
		addSegment(new DIHHVS1());

	}

	/**
	 * Adds the two HIUMBS classes.
	 */
	private static void initUmbuchung() {
		// HIUMBS 1
		addSegment(new HIUMBS1());
		// HIUMBS 2
		addSegment(new HIUMBS2());

	}

	/**
	 * Registers the HITUB, HITUA, HITUE and HITULS families, each version as a separate key.
	 */
	private static void initTerminueberweisung() {
		// HITUBS 1
		addSegment(new HITUBS1());
		// HITUBS 2
		addSegment(new HITUBS2());
		// HITUBS 3
		addSegment(new HITUBS3());
		// HITUB 1
		addSegment(new HITUB1());
		// HITUB 2
		addSegment(new HITUB2());
		// HITUB 3
		addSegment(new HITUB3());
		// HITUAS 2
		addSegment(new HITUAS2());
		// HITUAS 3
		addSegment(new HITUAS3());
		// HITUAS 4
		addSegment(new HITUAS4());
		// HITUA 2
		addSegment(new HITUA2());
		// HITUA 3
		addSegment(new HITUA3());
		// HITUA 4
		addSegment(new HITUA4());
		// HITUES 2
		addSegment(new HITUES2());
		// HITUES 3
		addSegment(new HITUES3());
		// HITUES 4
		addSegment(new HITUES4());
		// HITUE 2
		addSegment(new HITUE2());
		// HITUE 3
		addSegment(new HITUE3());
		// HITUE 4
		addSegment(new HITUE4());
		// HITULS 1
		addSegment(new HITULS1());
		// HITULS 2
		addSegment(new HITULS2());
		// HITULS 3
		addSegment(new HITULS3());

	}

	/**
	 * Registers the S classes of the HIDAB, HIDAN, HIDAE, HIDAA, HIDAL and HIDAS families first,
	 * and then the plain HIDAB, HIDAE, HIDAA and HIDAS classes. The line comments give only the
	 * family and version, so the constructor call on each line is what shows which class is added.
	 */
	private static void initDauerauftraege() {
		// HIDAB 1
		addSegment(new HIDABS1());
		// HIDAB 2
		addSegment(new HIDABS2());
		// HIDAB 3
		addSegment(new HIDABS3());
		// HIDAB 4
		addSegment(new HIDABS4());
		// HIDAN 2
		addSegment(new HIDANS2());
		// HIDAN 3
		addSegment(new HIDANS3());
		// HIDAN 4
		addSegment(new HIDANS4());
		// HIDAN 5
		addSegment(new HIDANS5());
		// HIDAE 2
		addSegment(new HIDAES2());
		// HIDAE 3
		addSegment(new HIDAES3());
		// HIDAE 4
		addSegment(new HIDAES4());
		// HIDAE 5
		addSegment(new HIDAES5());
		// HIDAA 1
		addSegment(new HIDAAS1());
		// HIDAA 2
		addSegment(new HIDAAS2());
		// HIDAA 3
		addSegment(new HIDAAS3());
		// HIDAA 4
		addSegment(new HIDAAS4());
		// HIDAL 1
		addSegment(new HIDALS1());
		// HIDAL 2
		addSegment(new HIDALS2());
		// HIDAL 3
		addSegment(new HIDALS3());
		// HIDAL 4
		addSegment(new HIDALS4());
		// HIDAS 1
		addSegment(new HIDASS1());
		// HIDAS 2
		addSegment(new HIDASS2());
		// HIDAS 3
		addSegment(new HIDASS3());
		// HIDAS 4
		addSegment(new HIDASS4());
		// HIDAB 1
		addSegment(new HIDAB1());
		// HIDAB 2
		addSegment(new HIDAB2());
		// HIDAB 3
		addSegment(new HIDAB3());
		// HIDAB 4
		addSegment(new HIDAB4());
		// HIDAE 2
		addSegment(new HIDAE2());
		// HIDAE 3
		addSegment(new HIDAE3());
		// HIDAE 4
		addSegment(new HIDAE4());
		// HIDAE 5
		addSegment(new HIDAE5());
		// HIDAA 1
		addSegment(new HIDAA1());
		// HIDAA 2
		addSegment(new HIDAA2());
		// HIDAA 3
		addSegment(new HIDAA3());
		// HIDAA 4
		addSegment(new HIDAA4());
		// HIDAS 1
		addSegment(new HIDAS1());
		// HIDAS 2
		addSegment(new HIDAS2());
		// HIDAS 3
		addSegment(new HIDAS3());
		// HIDAS 4
		addSegment(new HIDAS4());

	}

	/**
	 * Adds the DIBRK1, DIBRKS1 and DIURKS1 prototypes.
	 */
	private static void initKomfortueberweisung() {
		// DIBRK 1
		addSegment(new DIBRK1());
		// DIBRKS 1
		addSegment(new DIBRKS1());
		// DIURKS 1
		addSegment(new DIURKS1());

	}

	/**
	 * Adds HILASS versions 2 to 5; each class supplies its own key through addSegment.
	 */
	private static void initLastschrift() {
		// HILASS 2
		addSegment(new HILASS2());
		// HILASS 3
		addSegment(new HILASS3());
		// HILASS 4
		addSegment(new HILASS4());
		// HILASS 5
		addSegment(new HILASS5());

	}

	/**
	 * The comments name HKCCB, HICCB and HICCBS, while the classes registered are XKCCB, XICCB and
	 * XICCBS. The key for each is whatever those classes return from getIdentifier(), and
	 * createSegment must be asked for that key.
	 */
	private static void initClick2Credit() {
		// HKCCB
		addSegment(new XKCCB());
		// HICCB
		addSegment(new XICCB());
		// HICCBS
		addSegment(new XICCBS());

	}

	/**
	 * Registers one prototype, doing any IDKGv registration first and then writing the table
	 * entry.
	 */
	private static void addSegment(Segment segment) {
		// Prototypes implementing IDKGv also hand their getDKGv() value to HBCIMessage, so
		// registering such a segment has an effect beyond this table. This happens even if a later
		// prototype with the same key replaces it.
		if (segment instanceof IDKGv) {
			HBCIMessage.addDKGv(((IDKGv) segment).getDKGv());
		}
		// Stores the prototype under its self-reported identifier, which has to include the
		// version because createSegment looks up identifier plus version. For example, a prototype
		// reporting "HISAL8" is found by createSegment("HISAL", 8). An existing entry with the
		// same key is overwritten without notice.
		knownSegments.put(segment.getIdentifier(), segment);
	}
}
