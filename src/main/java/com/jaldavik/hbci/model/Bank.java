/*
 * Describes one bank configuration: an id, BLZ and name, an update counter, a lazily filled
 * info-block hash, and four parameter holders for the connection variants. It also defines int and
 * String constants for protocols, filters, PIN/TAN formats, Rechenzentrum ids and HBCI versions.
 * The constructor creates all four holders, so a fresh instance has none of them null. equals
 * compares name, BLZ, hash, version and the four holders, while hashCode uses only the first four
 * of these, so equal objects still hash alike. The id takes part in neither.
 */
package com.jaldavik.hbci.model;

import app.strings.O;

public class Bank {

    // connection protocol
    public static final int              COMPROTOCOL_UNDEFINED        = -1;
    public static final int              COMPROTOCOL_HBCI             = 0;
    public static final int              COMPROTOCOL_CEPT             = 1;
    public static final int              COMPROTOCOL_SMG              = 2;
    public static final int              COMPROTOCOL_HBCIPT           = 3;
    public static final int              COMPROTOCOL_WEB              = 4;
    public static final int              COMPROTOCOL_POSTBANK         = 5;
    public static final int              COMPROTOCOL_SF               = 6;
    public static final int              COMPROTOCOL_SMS              = 7;
    /**
     * No constant takes 8 or 9, so code that range-checks protocols or indexes arrays by protocol
     * must not assume a dense range.
     */
    public static final int              COMPROTOCOL_SCS              = 10;
    public static final int              COMPROTOCOL_SCS_JAVA         = 11;
    public static final int              COMPROTOCOL_SCS_NODE         = 12;
    public static final int              COMPROTOCOL_SB               = 13;

    // HBCI PT filters:
    public static final String           FILTER_UUENCODE              = "UUE";
    public static final String           FILTER_BASE64                = "MIM";

    // HBCI PT parameters
    public HBCIPTParameters              hbciPtParameters;

    // SCS JAVA parameters
    public SCSJavaParameters             scsJavaParameters;

    // SCS (Node) script parameters
    public SCSScriptParameters           scsScriptParameters;

    // SB parameters
    public SBParameters                  sbParameters;

    // PIN TAN Formatisierungstypen
    public static final int              PIN_TAN_FORMAT_UNSPECIFIED   = 0;
    public static final int              PIN_TAN_FORMAT_PROBABLY_NUMERIC           = 1;
    public static final int              PIN_TAN_FORMAT_DEFINETLY_NUMERIC          = 2;
    public static final int              PIN_TAN_FORMAT_PROBABLY_ALPHANUMERIC      = 3;
    public static final int              PIN_TAN_FORMAT_DEFINETLY_ALPHANUMERIC     = 4;

    // Rechenzentren - Identifikationsnummern:
    public static final int              RZ_ID_UNDEFINED              = -1;
    /**
     * Sparse fixed values with -1 reserved for undefined; compare them against the constants, not
     * against a range.
     */
    public static final int              RZ_ID_POSTBANK               = 1;
    public static final int              RZ_ID_FINANZ_IT              = 3;
    public static final int              RZ_ID_FI                     = 8;
    public static final int              RZ_ID_DEUBA                  = 19;
    public static final int              RZ_ID_SPARDA                 = 30;
    public static final int              RZ_ID_NORISBANK              = 167;

    // unique id for bank
    public long id;

    /** some bank identification number required
     * by HBCI protocol services
     */
    public String blz;
    public String bankName;
    
    /**
     * Gesamtstand aller Updates dieser Bankeinstellung.
     */
    public int version = 0;

    /**
     * Stays null until it is set or until getInfoblockHash fills in the default on first read.
     */
    private String infoblockHash = null;

    // preset
    public Bank() {
        // All four holders are created here, so a new Bank can be used without null checks.
        // Because the fields are public and can be reassigned, equals still handles null for each
        // of them.
        hbciPtParameters = new HBCIPTParameters();
        scsJavaParameters = new SCSJavaParameters();
        scsScriptParameters = new SCSScriptParameters();
        sbParameters = new SBParameters();
    }

    public static final int              HBCIVERSION_UNKNOWN          = -1;
    public static final int              HBCIVERSION_201              = 201;
    public static final int              HBCIVERSION_210              = 210;
    public static final int              HBCIVERSION_220              = 220;
    public static final int              HBCIVERSION_300              = 300;
    /**
     * New configurations start at HBCIVERSION_201, the lowest version constant that is defined.
     */
    public static final int              DEFAULT_HBCIVERSION          = HBCIVERSION_201;

    /**
     * The default is null rather than an empty array, so readers must null-check it before
     * iterating.
     */
    public static final String[] DEFAULT_GATEWAYZUSAETZE = null;

    /**
     * Returns info block hash.
     *
     * @return info block hash
     */
    public String getInfoblockHash() {
        // The first read of a null hash stores the result of O.a(11488), and later reads return
        // that cached value. A hash reset to null through setInfoblockHash is filled again on the
        // next read.
        if (infoblockHash == null) {
            infoblockHash = O.a(11488);
        }

        return infoblockHash;
    }

    /**
     * Sets info block hash.
     */
    public void setInfoblockHash(String infoblockHash) {
        this.infoblockHash = infoblockHash;
    }

    @Override
    public int hashCode() {
        // Uses only fields whose types are known to hash by value; still consistent with equals.
        final int prime = 31;
        // Prime-31 combination over the four fields. With name, BLZ and hash all null and version
        // 0, the steps give 31, 961, 29791 and finally 923521.
        int result = 1;
        result = prime * result + ((bankName == null) ? 0 : bankName.hashCode());
        result = prime * result + ((blz == null) ? 0 : blz.hashCode());
        result = prime * result + ((infoblockHash == null) ? 0 : infoblockHash.hashCode());
        result = prime * result + version;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
             return true;
        if (obj == null)
             return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Bank, even with identical fields.
        if (getClass() != obj.getClass())
             return false;
        Bank other = (Bank)obj;
        if (bankName == null) {
            if (other.bankName != null)
                 return false;
        } else if (!bankName.equals(other.bankName))
             return false;
        if (blz == null) {
            if (other.blz != null)
                 return false;
        } else if (!blz.equals(other.blz))
             return false;
        // The parameter holders are compared through their own equals, so Bank equality depends on
        // how those classes define it.
        if (hbciPtParameters == null) {
            if (other.hbciPtParameters != null)
                 return false;
        } else if (!hbciPtParameters.equals(other.hbciPtParameters))
             return false;
        if (infoblockHash == null) {
            if (other.infoblockHash != null)
                 return false;
        } else if (!infoblockHash.equals(other.infoblockHash))
             return false;
        if (scsJavaParameters == null) {
            if (other.scsJavaParameters != null)
                 return false;
        } else if (!scsJavaParameters.equals(other.scsJavaParameters))
             return false;
        if (sbParameters == null) {
            if (other.sbParameters != null)
                 return false;
        } else if (!sbParameters.equals(other.sbParameters))
             return false;
        if (scsScriptParameters == null) {
            if (other.scsScriptParameters != null)
                 return false;
        } else if (!scsScriptParameters.equals(other.scsScriptParameters))
             return false;
        // version counts toward equality, so two otherwise identical configurations at different
        // update levels are unequal.
        if (version != other.version)
             return false;
        return true;
    }
    
}
