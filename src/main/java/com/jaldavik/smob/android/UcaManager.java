/*
 * A singleton whose getUcaManager returns a new IUcaManager each time, and each one keeps its own
 * konto field. prepareSendAdvisorMessage must run first on that object. It looks up the user whose
 * login name is stored under "BERATER_DATA_USERNAME" and picks that user's first account.
 * getUcaParameterMap, getKontoObject, checkForTanObligation and isEncryptionRequired all work on
 * that account. isTransactionSupportedByUser does not use it and looks up a user in DataManager by
 * login name.
 */
package com.jaldavik.smob.android;

import com.jaldavik.mobile.android.base.app.IKontoObject;
import com.jaldavik.mobile.android.base.app.IUcaManager;
import com.jaldavik.mobile.android.base.app.UcaTransactions;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import hbci.parser.Segment;
import hbci.parser.groups.PinTanInformation1;
import hbci.parser.groups.PinTanSpezifischeInformation;
import hbci.parser.segments.DI000S;
import hbci.parser.segments.DIPINS1;
import hbci.parser.segments.HIPINS1;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

public class UcaManager {
    /**
     * Created eagerly, and the private constructor allows no other instance.
     */
    private static final UcaManager INSTANCE = new UcaManager();

    /**
     * This is the key in the user's general UCA extension JSON whose value is sent as INFBEZID.
     */
    private static final String PERS_NR_TLN = "PERS-NR-TLN";

    private UcaManager() {
    }

    /**
     * Liefert die Instanz des UcaManagers
     * 
     * @return {@link UcaManager}
     */
    public static UcaManager getInstance() {
        return INSTANCE;
    }

    /**
     * Liefert den UcaManager
     * 
     * @return IUcaManager
     */
    public IUcaManager getUcaManager() {

        // Each call creates a new object with its own konto. The prepare call and the calls that
        // follow must use the same returned object.
        return new IUcaManager() {

            private Konto konto;

            @Override
            public Map<String, String> getUcaParameterMap(String infoText) {
                Map<String, String> parameter = new HashMap<String, String>();
                // With no account selected, the map is empty and does not even contain INFOTEXT.
                if (konto != null) {
                    String ukennzeichnung = konto.getBenutzer().getUcaErweiterungAllgemein();
                    if (ukennzeichnung != null) {
                        try {
                            // A JSONException is swallowed, so the map still gets INFOTEXT, just
                            // without INFBEZID.
                            JSONObject jsonObject = new JSONObject(ukennzeichnung);
                            if (jsonObject.has(PERS_NR_TLN)) {
                                parameter.put("INFBEZID", jsonObject.getString(PERS_NR_TLN));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    // Set InfoText
                    parameter.put("INFOTEXT", infoText);
                }
                return parameter;
            }

            @Override
            public IKontoObject getKontoObject() {
                return konto;
            }

            @Override
            public boolean isTransactionSupportedByUser(String benutzerId, String gvKennung) {
                Benutzer benutzer = null;
                // The search is linear and needs an exact login-name match; the first match wins.
                // An unknown id gives false.
                for (int i = 0; i < DataManager.getInstance().mBenutzer.size(); i++) {
                    if (DataManager.getInstance().mBenutzer.get(i).getLoginName().equals(benutzerId)) {
                        benutzer = DataManager.getInstance().mBenutzer.get(i);
                        break;
                    }
                }

                boolean supported = false;

                // A missing HBCI user or UCA BPD/UPD handler also gives false.
                if (benutzer != null && benutzer.getHbciBenutzer() != null
                        && benutzer.getHbciBenutzer().getUcaBpdUpdHandler() != null) {
                    supported = benutzer.isUcaGvAllowed(gvKennung);
                }

                return supported;
            }

            @Override
            public boolean prepareSendAdvisorMessage() throws SFSQLiteException {
                String berater = DefaultKeyValueDbAdapter.getInstance()
                        .loadStringValue("BERATER_DATA_USERNAME");
                boolean start = false;
                // Clearing konto first means a failed lookup leaves null. The parameter map is
                // then empty and isEncryptionRequired returns false.
                konto = null;

                // The search stops at the first matching user that has accounts. A match without
                // accounts does not stop it.
                for (int i = 0; i < DataManager.getInstance().mBenutzer.size() && !start; i++) {
                    if (DataManager.getInstance().mBenutzer.get(i).getLoginName().equals(berater)) {
                        Benutzer benutzer = DataManager.getInstance().mBenutzer.get(i);
                        if (benutzer.hasKonto()) {
                            // The loop body breaks on its first pass, so konto becomes the first
                            // account the iteration yields.
                            for (Konto k : benutzer.getKonten()) {
                                this.konto = k;
                                break;
                            }
                            start = true;
                        }
                    }
                }

                return start;
            }

            @Override
            public boolean checkForTanObligation(String segmentKennung) {
                boolean tanRequired = false;
                // This relies on konto having been set by prepareSendAdvisorMessage. The segment
                // is fetched from the user's BPD by a fixed key, and an entry matches when its
                // segment code contains the given one.
                Segment s = konto.getBenutzer().getHbciBenutzer()
                            .getUcaBpdUpdHandler()
                            .getBpdSegment(O.a(17114));
                // In the DIPINS1 form, the first matching entry's tanErforderlich is returned at
                // once.
                if (s instanceof DIPINS1) {
                    DIPINS1 seg = (DIPINS1) s;
                    for (int i = 0; i < seg.parameterBpdErweiterungFuerPinTanVerfahren.pinTanSpezifischeInformationen
                            .size(); i++) {
                        PinTanInformation1 pt = (PinTanInformation1) seg.parameterBpdErweiterungFuerPinTanVerfahren.pinTanSpezifischeInformationen
                                .elementAt(i);
                        if (pt.segmentKennung.contains(segmentKennung)) {
                            return pt.tanErforderlich;
                        }
                    }
                } else if (s instanceof HIPINS1) {
                    HIPINS1 seg = (HIPINS1) s;
                    if (seg.parameterPinTanSpezifischeInformationen != null) {
                        // The break leaves only the inner loop, so a match in a later group
                        // overwrites an earlier result. Without any match, or with another segment
                        // type, the result is false.
                        for (int i = 0, size = seg.parameterPinTanSpezifischeInformationen.pinTanInformation.size(); i < size; i++) {
                            PinTanSpezifischeInformation theInformation = (PinTanSpezifischeInformation) seg.parameterPinTanSpezifischeInformationen.pinTanInformation
                                    .elementAt(i);
                            for (int j = 0, size2 = theInformation.pinTanInformationen.size(); j < size2; j++) {
                                PinTanInformation1 theInformation_ = (PinTanInformation1) theInformation.pinTanInformationen
                                        .elementAt(j);
                                if (theInformation_.segmentKennung.contains(segmentKennung)) {
                                    tanRequired = theInformation_.tanErforderlich;
                                    break;
                                }
                            }
                        }
                    }
                }

                return tanRequired;
            }

            @Override
            public boolean isEncryptionRequired() {
                if (konto != null) {
                    // The DK000 BPD segment is cast to DI000S, and its UCA data encryption flag is
                    // the answer.
                    DI000S v =
                            (DI000S) konto.getBenutzer().getHbciBenutzer()
                                    .getUcaBpdUpdHandler().getBpdSegment(UcaTransactions.DK000.getGvKennung());
                    return v.parameterUcaContainer.ucaDatenVerschluesselungskennzeichen;
                }
                return false;
            }

        };
    }

}
