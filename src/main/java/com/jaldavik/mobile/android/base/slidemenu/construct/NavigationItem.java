/*
 * Groups the enums that classify navigation entries: an identifier, the source of an entry, its
 * layout type and its badge kind. ID and SOURCE carry explicit integer codes read through
 * getValue; TYPE and BadgeType are plain constants.
 */
package com.jaldavik.mobile.android.base.slidemenu.construct;

public interface NavigationItem {

    enum ID {
        UNDEFINED(0),
        BANKING(1),
        CHARTING(2),
        SPARSCHWEIN(3),
        GIROGO(4),
        ANGEBOTE(5),
        AKTUELLES(6),
        /**
         * Code 7 is skipped, so from here on the code no longer matches the ordinal: BOERSENINFOS
         * has ordinal 7 but value 8.
         */
        BOERSENINFOS(8),
        GELDAUTOMATEN(9),
        FILIALEN(10),
        MITTEILUNGEN(11),
        KARTENSPERRE(12),
        GEOBLOCKING(13),
        EINSTELLUNGEN(14),
        BEENDEN(15),
        KLICKSPAREN(16),
        CHANGELOG(17),
        FEEDBACK(18),
        ZAHLUNGSVERKEHR(19),
        KONTOWECKER(20),
        GIFTCARD(21),
        PREPAID(22),
        QUICK_CASH(23),
        BW_BANK_EXTEND_SHOP(24),
        BW_BANK_PFM(25),
        H2H(26),
        DASHBOARD(27),
        INFORMATIONEN(28),
        CHANGE_TAN_METHOD(29),
        MOBILES_BEZAHLEN(30),
        NOTEPAD(31),
        SINA(32);

        private int value;

        ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    enum SOURCE {
        /**
         * Codes start at 1, so each value is its ordinal plus one; for example, SFP has ordinal 2
         * and value 3.
         */
        UNDEFINED(1), STATIC(2), SFP(3), SFC(4), BERATERBILD(5);

        private int value;

        SOURCE(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    enum TYPE {
        ENTRY, HEADER, DIVIDER, TEASER, MENU, GROUP;
    }

    enum BadgeType {
        NONE, NEW_ONLY, MESSAGES;
    }
}
