package com.jaldavik.smob.hbci;

import app.strings.StringTable;

/**
 * Liste der bekannten Sparkassen-Rechenzentren mit Bezeichnungen.
 */
public final class HBCIRzInfo {
    private static final HBCIRzInfo SPK_FINANZIT = new HBCIRzInfo(3,StringTable.get(14766));

    /**Sparkasse Karlsruhe*/
    private static final HBCIRzInfo SPK_KARLSRUHE = new HBCIRzInfo(6,"Sparkasse Karlsruhe");

    /**SI(Informatik Kooperation)*/
    private static final HBCIRzInfo SPK_SI = new HBCIRzInfo(8,"SI(Informatik Kooperation)");

    /**Sparkasse Bremen*/
    private static final HBCIRzInfo SPK_BREMEN = new HBCIRzInfo(10,"Sparkasse Bremen");

    /**Baden-W\u00fcrttembergische Bank*/
    private static final HBCIRzInfo SPK_BW = new HBCIRzInfo(11,"Baden-W\u00fcrttembergische Bank ");

    /**Stadtsparkasse M\u00fcnchen*/
    private static final HBCIRzInfo SPK_MUENCHEN = new HBCIRzInfo(12,"Stadtsparkasse M\u00fcnchen");

    /** Sparkasse Erlangen */
    private static final HBCIRzInfo SPK_ERLANGEN = new HBCIRzInfo(13,"Sparkasse Erlangen");

    /** Haspa */
    private static final HBCIRzInfo SPK_HASPA = new HBCIRzInfo(32,"Haspa");
    
    /** Kreissparkasse Gro\u00df-Gerau */
    private static final HBCIRzInfo SPK_GRPSSGERAU = new HBCIRzInfo(33,"Kreissparkasse Gro\u00df-Gerau");

    /** Stadtsparkasse Dortmund */
    private static final HBCIRzInfo SPK_DORTMUND = new HBCIRzInfo(34,"Stadtsparkasse Dortmund");

    /** Bausparkasse Schw\u00e4bisch Hall AG */
    private static final HBCIRzInfo SPK_SCHWAEBISCH = new HBCIRzInfo(54,"Bausparkasse Schw\u00e4bisch Hall AG");

    /** Sparkasse Musterstadt */
    private static final HBCIRzInfo SPK_MUSTERSTADT = new HBCIRzInfo(71,"Sparkasse Musterstadt");

    /** Alle bekannten Rz Infos. */
    private static final HBCIRzInfo [] SPK_ALL = {
        SPK_FINANZIT,
        SPK_KARLSRUHE,
        SPK_SI,
        SPK_BREMEN,
        SPK_BW,
        SPK_MUENCHEN,
        SPK_ERLANGEN,
        SPK_HASPA,
        SPK_GRPSSGERAU,
        SPK_DORTMUND,
        SPK_SCHWAEBISCH,
        SPK_MUSTERSTADT
    };

    private final int id;
    private final String name;

    private HBCIRzInfo(int id, String name){
        this.id = id;
        this.name = name;
    }

    public int getId() {return id;}

    public String getName(){return name;}

    /**
     * Ermittelt alle bisher bekannten Spk RZ.
     * @return Kopie der Liste bekannter Sparkasse RZ's
     */
    public static HBCIRzInfo [] all() {
        HBCIRzInfo [] spk = HBCIRzInfo.SPK_ALL;
        HBCIRzInfo [] rz = new HBCIRzInfo[spk.length];
        System.arraycopy(spk, 0,rz,0,spk.length);
        return rz;
    }

    /**
     * Sucht zur uebergebenen RzId das richtige RzInfo Objekt oder null, wenn die gesuchte RzId nicht
     * gefunden wurde.
     * @param rzId Bankrechenzentrumnummer
     * @return RZInfo Objekt oder null!
     */
    public static HBCIRzInfo lookup (int rzId) {
        HBCIRzInfo [] spk = HBCIRzInfo.SPK_ALL;
        for (int i=0;i<spk.length;i++){
            // negative Ids passen auf jede negative RzId
            if (spk[i].getId()<0 ? rzId<0 : spk[i].getId()==rzId) return spk[i];
        }
        //Unbekannte Rechenzentrumnmmer
        return null;
    }

    public static int [] getSparkasseRZIds(){
        int r= 0;
        int [] all = new int[HBCIRzInfo.SPK_ALL.length];
        while (r < HBCIRzInfo.SPK_ALL.length){
            all[r] = SPK_ALL[r].getId();r++;
        }
        return all;
    }

    /**
     * Prueft, ob die uebergebene RzId zu einem bekannten Sparkassen-Rechenzentrum gehoert.
     * @param rzId Bankrechenzentrumnummer
     * @return true, wenn eine der Rz infos uebereinstimmt, sonst false. 
     *          
     */
    public static boolean isSpkRz (int rzId){
        int i = 0;
        while (i < SPK_ALL.length){
            if (SPK_ALL[i].getId() < 0 ? rzId < 0 : SPK_ALL[i].getId() == rzId) return true;
            i++;
        }
        //unbekannt
        return false;
    }
}
