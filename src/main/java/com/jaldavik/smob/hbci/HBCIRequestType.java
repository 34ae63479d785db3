/*
 * Numbers the banking transaction types as int constants 0 to 31 and maps each number to its
 * three-letter transaction identifier through getGvKennung, which mostly returns the matching GV_
 * string constant. KEIN_BANK_GV and every number outside 0 to 31 have no identifier and yield
 * null. GV_HHU and GV_TAN are declared as strings but getGvKennung returns neither of them.
 */
package com.jaldavik.smob.hbci;

import app.strings.StringTable;

/**
 * Liste der verf\u00fcgbaren Gesch\u00e4ftsvorf\u00e4lle (Requests)
 * und Konstanten.
 */
public abstract class HBCIRequestType {
    
    /** Kein bekanntes Bankgeschaeft */
    public static final int KEIN_BANK_GV = -1;

    /**
     * The codes run consecutively from 0 with no gaps, up to HHU at 31, which makes 32 codes.
     */
    public static final int UEB = 0;
    public static final int SAL = 1;
    public static final int FGB = 2;
    public static final int UMS = 3;
    public static final int TAB = 4;
    public static final int KKU = 5;
    public static final int KKS = 6;
    public static final int PPD = 7;
    public static final int FRD = 8;
    public static final int BUM = 9;
    public static final int BKU = 10;
    public static final int KIF = 11;
    public static final int WPD = 12;
    public static final int BKD = 13;
    public static final int URK = 14;
    public static final int BRK = 15;
    public static final int LAS = 16;
    public static final int AZK = 17;
    public static final int GBS = 18;
    public static final int GBA = 19;
    public static final int BVK = 20;
    public static final int EKA = 21;
    public static final int QTG = 22;
    public static final int KSB = 23;
    public static final int KSP = 24;
    public static final int ALE = 25;
    public static final int ALL = 26;
    public static final int ALN = 27;
    public static final int DOF = 28;
    public static final int DFO = 29;

    public static final int CAZ = 30;
    public static final int HHU = 31;

    /**
     * Equals HHU, the highest code; a new code above it also needs a case in getGvKennung, or it
     * resolves to null.
     */
    public static final int MAX_ONLINE_GV = 31;

    /**
     * Integer.MIN_VALUE lies outside every code here, so getGvKennung returns null for it.
     */
    public static final int ANY_VERSION = Integer.MIN_VALUE;

    /**
     * Ermittelt die Geschaeftsvorfallkennung (GVKennung, z.B. "UEB")
     * zu der uebergebenen Konstante.
     *
     * @param code Bankprozesscode
     * @return GVKennung oder null bei unbekanntem Code
     */
    public static String getGvKennung (int code) {
        // Each case returns the matching GV_ constant, so UMS (3) yields "KAZ" because that is the
        // value of GV_UMS.
        switch (code) {
            case UEB: return GV_UEB;
            case SAL: return GV_SAL;
            case FGB: return GV_FGB;
            case UMS: return GV_UMS;
            case TAB: return GV_TAB;
            case KKU: return GV_KKU;
            case KKS: return GV_KKS;
            case PPD: return GV_PPD;
            case FRD: return GV_FRD;
            case BUM: return GV_BUM;
            case BKU: return GV_BKU;
            case KIF: return GV_KIF;
            case WPD: return GV_WPD;
            case BKD: return GV_BKD;
            case URK: return GV_URK;
            case BRK: return GV_BRK;
            case LAS: return GV_LAS;
            case AZK: return GV_AZK;
            case GBS: return GV_GBS;
            case GBA: return GV_GBA;
            case BVK: return GV_BVK;
            case EKA: return GV_EKA;
            case QTG: return GV_QTG;
            case KSB: return GV_KSB;
            case KSP: return GV_KSP;
            case ALE: return GV_ALE;
            case ALL: return GV_ALL;
            case ALN: return GV_ALN;
            case DOF: return GV_DOF;
            case DFO: return GV_DFO;
            case CAZ: return GV_CAZ;
            // HHU alone is resolved through the string table instead of GV_HHU, so its identifier
            // depends on that table's entry.
            case HHU: return StringTable.get(18922);
            // KEIN_BANK_GV (-1), ANY_VERSION and every value above 31 end up here.
            default: return null;
        }
    }

    public static final String GV_UEB = "UEB";

    public static final String GV_SAL = "SAL";

    public static final String GV_FGB = "FGB";

    /**
     * The only identifier that differs from its constant's suffix: code UMS maps to KAZ.
     */
    public static final String GV_UMS = "KAZ";

    public static final String GV_TAB = "TAB";

    public static final String GV_KKU = "KKU";

    public static final String GV_KKS = "KKS";

    public static final String GV_PPD = "PPD";

    public static final String GV_FRD = "FRD";

    public static final String GV_BUM = "BUM";

    public static final String GV_BKU = "BKU";

    public static final String GV_KIF = "KIF";

    public static final String GV_WPD = "WPD";

    public static final String GV_BKD = "BKD";

    public static final String GV_URK = "URK";

    public static final String GV_BRK = "BRK";

    public static final String GV_LAS = "LAS";

    public static final String GV_AZK = "AZK";

    public static final String GV_GBS = "GBS";

    public static final String GV_GBA = "GBA";

    public static final String GV_BVK = "BVK";

    public static final String GV_EKA = "EKA";

    public static final String GV_QTG = "QTG";

    public static final String GV_KSB = "KSB";

    public static final String GV_KSP = "KSP";

    public static final String GV_ALE = "ALE";

    public static final String GV_ALL = "ALL";

    public static final String GV_ALN = "ALN";

    public static final String GV_DOF = "DOF";

    public static final String GV_DFO = "DFO";

    public static final String GV_CAZ = "CAZ";

    /**
     * Not returned by getGvKennung, which looks HHU up in the string table.
     */
    public static final String GV_HHU = "HHU";

    /**
     * Has no matching int code, so getGvKennung never returns it.
     */
    public static final String GV_TAN = "TAN";
}
