/*
 * Holds an account balance made of a debit/credit marker, an amount, a currency, a date and an
 * optional time. parseGroup fills the fields in that order, isDebit and isCredit test the marker,
 * and equals and hashCode combine all five fields so balances can be compared or used as keys.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import app.strings.StringTable;

/**
 * Gruppenstruktur Saldo Version 1.
 */
public class Saldo1 extends Group {
    public String sollHabenKennzeichen;
    public BDecimal wert;
    public String waehrung;
    public HbciDate datum;
    public HbciTime uhrzeit;

    public Saldo1() {
        super();
    }

    /**
     * Copies each field reference from the given balance, so both objects share the same BDecimal,
     * date and time instances. A null argument causes a NullPointerException.
     */
    public Saldo1(final Saldo1 saldo) {
        this.sollHabenKennzeichen = saldo.sollHabenKennzeichen;
        this.wert = saldo.wert;
        this.waehrung = saldo.waehrung;
        this.datum = saldo.datum;
        this.uhrzeit = saldo.uhrzeit;
    }

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        this.sollHabenKennzeichen = in.readString();

        this.wert = in.readFloat();

        this.waehrung = in.readString();

        this.datum = in.readDate();

        // The time is the only optional element. When the group ends after the date, uhrzeit stays
        // null.
        if(!in.endOfGroup()) {
            this.uhrzeit = in.readTime();
        }
    }

    public boolean isDebit() {
        // Compares the marker ignoring case, so "d" also counts as debit. A null marker gives
        // false.
        return "D".equalsIgnoreCase(sollHabenKennzeichen);
    }

    public boolean isCredit() {
        // Tests against a marker taken from the string table, ignoring case. A null marker gives
        // false.
        return StringTable.get(11624).equalsIgnoreCase(sollHabenKennzeichen);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the fields in a fixed order with multiplier 31 and treats null as 0. For
        // example, with only datum set to hash h, the result is 31*31*31*31*(31+h).
        result = prime * result + ((datum == null) ? 0 : datum.hashCode());
        result = prime * result + ((sollHabenKennzeichen == null) ? 0 : sollHabenKennzeichen.hashCode());
        result = prime * result + ((uhrzeit == null) ? 0 : uhrzeit.hashCode());
        result = prime * result + ((waehrung == null) ? 0 : waehrung.hashCode());
        result = prime * result + ((wert == null) ? 0 : wert.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        // instanceof also accepts subclasses such as Saldo2, so a Saldo1 and a Saldo2 with equal
        // fields compare as equal.
        if(!(obj instanceof Saldo1)) {
            return false;
        }
        final Saldo1 other = (Saldo1) obj;
        if(datum == null) {
            if(other.datum != null) {
                return false;
            }
        } else if( !datum.equals(other.datum) ) {
            return false;
        }
        if(sollHabenKennzeichen == null) {
            if(other.sollHabenKennzeichen != null) {
                return false;
            }
        } else if( !sollHabenKennzeichen.equals(other.sollHabenKennzeichen) ) {
            return false;
        }
        if(uhrzeit == null) {
            if(other.uhrzeit != null) {
                return false;
            }
        } else if( !uhrzeit.equals(other.uhrzeit) ) {
            return false;
        }
        if(waehrung == null) {
            if(other.waehrung != null) {
                return false;
            }
        } else if( !waehrung.equals(other.waehrung) ) {
            return false;
        }
        if(wert == null) {
            if(other.wert != null) {
                return false;
            }
        } else if( other.wert == null || !wert.toString().equals(other.wert.toString()) ) {
            return false;
        }
        return true;
    }


}
