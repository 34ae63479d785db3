/*
 * Abstract base for list entries: each subclass reports a TYPE constant that tells which row kind
 * it is.
 */
package com.jaldavik.mobile.android.banking;

public abstract class IListDto {
    
    public enum TYPE {
        
        TYPE_SECTION_HEADER,
        TYPE_SECTION_HEADER_WITH_BALANCE,
        TYPE_SECTION_HEADER_WITH_INFO,
        
        GIRO_EARMARKED,
        GIRO_NEW,
        GIRO_PREVIOUS,
        
        CREDIT_NEW,
        CREDIT_PREVIOUS,
        
        BLC_EFFICIENT,
        BLC_CREDIT,
        BLC_LOAN,
        
        DEPOT,
        
        SEARCH,
        
        PAYEE_IBAN,
        REMITTER_IBAN,
        
        UNKNOWN;
        
        /**
         * Maps an ordinal back to its constant through values(). Reordering the constants changes
         * the mapping, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
         */
        public static TYPE getTypeFor(int ordinal) {
            return TYPE.values()[ordinal];
        }
    }
    
    public abstract TYPE getType();
}
