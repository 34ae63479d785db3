/*
 * Defines a closed set of 36 constants, each pairing an index with a name string, most of them
 * eight-digit codes. The static initializer creates every constant once and collects them in the
 * private ALL array in index order. Callers can get a copy of that array, look up a constant by
 * its index, or ask whether a given string matches any constant's name. The private constructor
 * means no further instances can be made, so the set cannot change at run time.
 */
package com.jaldavik.smob.hbci.apofix;

import app.strings.StringTable;

public final class APOBlzs {
    
    private static final APOBlzs BLZ_10090603;
    private static final APOBlzs BLZ_12090640;
    private static final APOBlzs BLZ_20090602;
    private static final APOBlzs BLZ_21090619;
    private static final APOBlzs BLZ_23092620;
    private static final APOBlzs BLZ_25090608;
    private static final APOBlzs BLZ_26560625;
    private static final APOBlzs BLZ_27090618;
    private static final APOBlzs BLZ_28090633;
    private static final APOBlzs BLZ_29090605;
    private static final APOBlzs BLZ_30060601;
    private static final APOBlzs BLZ_33060616;
    private static final APOBlzs BLZ_35060632;
    private static final APOBlzs BLZ_36060610;
    private static final APOBlzs BLZ_37060615;
    private static final APOBlzs BLZ_39060630;
    private static final APOBlzs BLZ_40060614;
    private static final APOBlzs BLZ_44060604;
    private static final APOBlzs BLZ_50090607;
    private static final APOBlzs BLZ_50890634;
    private static final APOBlzs BLZ_51090636;
    private static final APOBlzs BLZ_52090611;
    private static final APOBlzs BLZ_53390635;
    private static final APOBlzs BLZ_54690623;
    private static final APOBlzs BLZ_55060831;
    private static final APOBlzs BLZ_57060612;
    private static final APOBlzs BLZ_59090626;
    private static final APOBlzs BLZ_60090609;
    private static final APOBlzs BLZ_66090621;
    private static final APOBlzs BLZ_67090617;
    private static final APOBlzs BLZ_68090622;
    private static final APOBlzs BLZ_70090606;
    private static final APOBlzs BLZ_75090629;
    private static final APOBlzs BLZ_76090613;
    private static final APOBlzs BLZ_77390628;
    private static final APOBlzs BLZ_79090624;
    
    /**
     * Holds every constant so that each one's index equals its position in the array; lookup and
     * isAPOBlz both scan this array.
     */
    private static final APOBlzs[] ALL;
    static {
        // Each constant must be assigned before the array below is filled, or the array would hold
        // null entries. The first name is read from the string table, while the other names are
        // literals.
        BLZ_10090603 = new APOBlzs(0, StringTable.get(7937));
        BLZ_12090640 = new APOBlzs(1, "12090640");
        BLZ_20090602 = new APOBlzs(2, "20090602");
        BLZ_21090619 = new APOBlzs(3, "21090619");
        BLZ_23092620 = new APOBlzs(4, "23092620");
        BLZ_25090608 = new APOBlzs(5, "25090608");
        BLZ_26560625 = new APOBlzs(6, "26560625");
        BLZ_27090618 = new APOBlzs(7, "27090618");
        BLZ_28090633 = new APOBlzs(8, "28090633");
        BLZ_29090605 = new APOBlzs(9, "29090605");
        BLZ_30060601 = new APOBlzs(10, "30060601");
        BLZ_33060616 = new APOBlzs(11, "33060616");
        BLZ_35060632 = new APOBlzs(12, "35060632");
        BLZ_36060610 = new APOBlzs(13, "36060610");
        BLZ_37060615 = new APOBlzs(14, "37060615");
        BLZ_39060630 = new APOBlzs(15, "39060630");
        BLZ_40060614 = new APOBlzs(16, "40060614");
        BLZ_44060604 = new APOBlzs(17, "44060604");
        BLZ_50090607 = new APOBlzs(18, "50090607");
        BLZ_50890634 = new APOBlzs(19, "50890634");
        BLZ_51090636 = new APOBlzs(20, "51090636");
        BLZ_52090611 = new APOBlzs(21, "52090611");
        BLZ_53390635 = new APOBlzs(22, "53390635");
        BLZ_54690623 = new APOBlzs(23, "54690623");
        BLZ_55060831 = new APOBlzs(24, "55060831");
        BLZ_57060612 = new APOBlzs(25, "57060612");
        BLZ_59090626 = new APOBlzs(26, "59090626");
        BLZ_60090609 = new APOBlzs(27, "60090609");
        BLZ_66090621 = new APOBlzs(28, "66090621");
        BLZ_67090617 = new APOBlzs(29, "67090617");
        BLZ_68090622 = new APOBlzs(30, "68090622");
        BLZ_70090606 = new APOBlzs(31, "70090606");
        BLZ_75090629 = new APOBlzs(32, "75090629");
        BLZ_76090613 = new APOBlzs(33, "76090613");
        BLZ_77390628 = new APOBlzs(34, "77390628");
        BLZ_79090624 = new APOBlzs(35, "79090624");
        
        // The size, each constant's index and the array slot must all agree. Adding a constant
        // means giving it the next index, raising the size and assigning its slot.
        final APOBlzs[] arr = new APOBlzs[36];
        arr[0] = BLZ_10090603;
        arr[1] = BLZ_12090640;
        arr[2] = BLZ_20090602;
        arr[3] = BLZ_21090619;
        arr[4] = BLZ_23092620;
        arr[5] = BLZ_25090608;
        arr[6] = BLZ_26560625;
        arr[7] = BLZ_27090618;
        arr[8] = BLZ_28090633;
        arr[9] = BLZ_29090605;
        arr[10] = BLZ_30060601;
        arr[11] = BLZ_33060616;
        arr[12] = BLZ_35060632;
        arr[13] = BLZ_36060610;
        arr[14] = BLZ_37060615;
        arr[15] = BLZ_39060630;
        arr[16] = BLZ_40060614;
        arr[17] = BLZ_44060604;
        arr[18] = BLZ_50090607;
        arr[19] = BLZ_50890634;
        arr[20] = BLZ_51090636;
        arr[21] = BLZ_52090611;
        arr[22] = BLZ_53390635;
        arr[23] = BLZ_54690623;
        arr[24] = BLZ_55060831;
        arr[25] = BLZ_57060612;
        arr[26] = BLZ_59090626;
        arr[27] = BLZ_60090609;
        arr[28] = BLZ_66090621;
        arr[29] = BLZ_67090617;
        arr[30] = BLZ_68090622;
        arr[31] = BLZ_70090606;
        arr[32] = BLZ_75090629;
        arr[33] = BLZ_76090613;
        arr[34] = BLZ_77390628;
        arr[35] = BLZ_79090624;
        
        ALL = arr;
    }
    
    public int getIndex() {
        return index;
    }
    
    public String getName() {
        return name;
    }
    
    private APOBlzs(final int inIndex, final String inName) {
        super();
        index = inIndex;
        name = inName;
    }
    
    /**
     * Returns a fresh array with the same references, so a caller who reorders or nulls its
     * entries does not change ALL or later lookups.
     */
    public static APOBlzs[] all() {
        final APOBlzs[] arr = APOBlzs.ALL;
        final APOBlzs[] copy = new APOBlzs[arr.length];
        final APOBlzs[] source = arr;
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }
    
    /**
     * Scans ALL linearly and returns the first constant whose index matches, or null if none does.
     * For example, lookup(5) returns BLZ_25090608, while lookup(36) and lookup(-1) both return
     * null because the indices run only from 0 to 35.
     */
    public static APOBlzs lookup(final int inIndex) {
        final APOBlzs[] arr = APOBlzs.ALL;
        for (int c = 0; c < arr.length; c++) {
            // negative indices match any negative request
            if (arr[c].getIndex() < 0 ? inIndex < 0 : arr[c].getIndex() == inIndex) {
                return arr[c];
            }
        }
        return null;
    }
    
    /**
     * Compares the given string with each name, ignoring case, and returns true at the first
     * match. A null argument yields false because String.equalsIgnoreCase returns false for null.
     */
    public static boolean isAPOBlz(final String inBlz) {
        final APOBlzs[] arr = APOBlzs.ALL;
        for (int c = 0; c < arr.length; c++) {
            if (arr[c].getName().equalsIgnoreCase(inBlz)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Set once by the constructor and equal to the constant's slot in ALL.
     */
    private final int index;
    private final String name;
}
