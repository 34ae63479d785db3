/*
 * Declares the store for one user's bank and user parameter data: version numbers, parameter
 * segments filed per protocol id and segment name, a string form of the BPD per protocol, and the
 * business transaction codes allowed per user and per account. Callers store and remove segments
 * and then look them up by name, or by segment number and version. The permission checks return
 * Boolean objects rather than primitive booleans.
 */
package com.jaldavik.hbci;

import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren;
import hbci.parser.segments.HIUPD;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Keeps the bank parameter data (BPD) and user parameter data (UPD) of a user: the stored
 * parameter segments per protocol, their versions and which business transactions are allowed.
 */
public interface IBpdUpdHandler
{
   int getBpdVersion();
   void setBpdVersion(int bpdVersion);
   int getUpdVersion();
   void setUpdVersion(int updVersion);
   boolean isUpdStrict();
   void setUpdStrict(boolean updStrict);
   void checkUpds(HbciAccount account, HIUPD segment);
   void setUpdUserGvErlaubt(HIUPD segment);
   void filterByExtendedPINTANInformation(Segment segment);
   List<VerfahrensparameterZweiSchrittVerfahren> getAllVerfahrensParameter();
   Hashtable<String, String> getBpdAsStrings(int protocol);
   Segment getBpdSegment(int protocol, String segmentName);
   Segment getBpdSegment(String segmentName);
   Segment[] getBpdSegmenteUnterstuetzteGv(int protocol);
   Boolean isGvErlaubtFuerKonto(String str, HbciAccount hbciaccount);
   Boolean isGvErlaubtFuerKonto(String str, HbciAccount hbciaccount, Boolean boolean1);
   Boolean isGvErlaubtFuerKonto(String str, int i, HbciAccount hbciaccount);
   void removeAllBpdSegments(int protocolId, String... segmentNames);
   void removeBpdSegment(int protocolId, String segmentName);
   /**
    * Takes the whole string table of one protocol at once, while addBpdAsString takes a single
    * segment name and its text.
    */
   void setBpdAsStrings(int protocolId, Hashtable<String, String> allBpds);
   void setKontoErlaubterGV(String gvKennung, HbciAccount account);
   void setUserErlaubterGV(String gvKennung);
   void storeBpdSegment(int protocolId, Segment segment);
   /**
    * The account permissions are keyed by HbciAccount objects, so lookups rely on that class's
    * equals and hashCode, while the user permissions are keyed by String.
    */
   Hashtable<HbciAccount, Vector<String>> getAllAccountErlaubteGv();
   Hashtable<String, Vector<String>> getAllUserErlaubteGv();
   boolean isSegmentSupported(String segmentNummer, int segmentVersion);
   int getComProtocol(String segmentNummer);
   void addBpdAsString(int protocol, String segmentName, String segments);
   boolean wouldLikeToHaveBpdAsString(String string);
   Boolean isGvErlaubtFuerUser(String str);
   Boolean isGvErlaubtFuerUser(String str, int i);
}
