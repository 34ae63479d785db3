package com.jaldavik.smob.hbci.math;

import app.strings.StringTable;

/**
 * Decimal number describing money values or an accounts balance .
 */
public abstract class BNumber {
    /** smallest possible mantissa. */
    protected static final long MINLONG = -999999999999999999L;

    /** largest possible mantissa. */
    protected static final long MAXLONG = 999999999999999999L;

    /**
     * MAXLONG_10 is 99999999999999999: a mantissa within ±MAXLONG_10 can be multiplied by 10 and
     * take one more digit without leaving ±MAXLONG.
     */
    protected static final long HALFLONG = 1000000000L, // 10^9
            MAXLONG_10 = MAXLONG / 10, MINLONG_10 = MINLONG / 10, MAXLONG_90 = 900000000000000000L;

    /** maximum number of mantissa digits. */
    protected static final int MAX_DIGITS = 18;

    /** smallest possible number of decimal digits; may be negative. */
    protected static final long MINSCALE = -1000;

    /** largest possible number of decimal digits. */
    protected static final long MAXSCALE = 1000;

    protected long lValue;

    /** implicit decimal point. */
    protected int iScale;

    protected BNumber() {
    }

    // Public............................................

    /**
     * the mantissa of this decimal number. The value of the number is mantissa×10<sup class="dig">-scale</sup>.
     */
    public long getMantissa() {
        return lValue;
    }

    /**
     * the scale of this decimal number. If zero or positive the scale is the number of digits to the right of the
     * decimal point.
     */
    public int getScale() {
        return iScale;
    }

    /**
     * Returns the value with exactly iFrac decimals. Shortening rounds half away from zero.
     * Widening appends zeros and throws ArithmeticException once the mantissa would pass 18
     * digits.
     */
    public BDecimal round(int iFrac) {
        long mantissa = lValue;
        int scale = iScale;

        if (scale > iFrac) { // in case we need fewer mantissa digits

            // Truncate to one digit more than wanted so the last digit decides the rounding:
            // 1.2351 (12351, 4) to iFrac 2 gives 1235, then 124 = 1.24.
            while (iFrac < --scale)
                mantissa /= 10; // simply divide down

            mantissa = shiftRightRoundHalfUp(mantissa);

        } else { // need trailing zeros
            while (scale < iFrac && mantissa >= MINLONG_10 && mantissa <= MAXLONG_10) {
                mantissa *= 10;
                ++scale;
            }
            if (scale != iFrac) // then we have a problem
                throw new ArithmeticException("out of precision trying to expand: " + this + " to iFrac=" + iFrac);
        }
        return new BDecimal(mantissa, scale);
    }

    /**
     * This is toString without trailing fraction zeros, and the comma stays: 12.50 gives "12,5",
     * 12.00 gives "12," and 100 gives "100,".
     */
    public String toHBCI() {

        String str = toString();

        if (str.indexOf(',') != -1) // only check if decimal !!!
            while (str.endsWith("0"))
                str = str.substring(0, str.length() - 1);

        return str;
    }

    @Override
    public String toString() {
        // Prints max(scale, 0) decimals with ',' as separator; an integer still ends with a comma,
        // e.g. (5, 0) gives "5," and (5, -2) gives "500,".
        return asString(lValue, iScale, iScale > 0 ? iScale : 0, false, ',');
    }

    public String toStringFormatted() {
        // A scale above 2 makes asString throw IllegalArgumentException, so round(2) first.
        if (iScale > 2) {
            BDecimal rounded = round(2);
            return asString(rounded.getMantissa(), rounded.getScale(), 2, true, ',');
        }
        return asString(lValue, iScale, 2, true, ',');
    }

    public String toEuroFormatted() {
        return asString(lValue, iScale, 2, true, ',') + " €";
    }

    // ..........................................................................
    public int compareTo(BNumber number) {
        // Compares by value across scales, so 1.5 (15, 1) and 1.50 (150, 2) give 0.
        long v1 = lValue, v2 = number.getMantissa();
        int s1 = iScale, s2 = number.getScale();

        if (v1 < 0L && v2 >= 0L)
            return -1;
        if (v2 < 0L && v1 >= 0L)
            return +1;

        // Both negative: compare the negated values with sides swapped, since -a < -b exactly when
        // b < a.
        if (v2 < 0L) {
            long tmp = -v1; // compare all values >= 0, with both sides swapped!
            v1 = -v2;
            v2 = tmp;
            int tmpScale = s1;
            s1 = s2;
            s2 = tmpScale;
        }
        // Scale the side with fewer decimals up to the other's scale; past 18 digits it saturates
        // to 10^18, which exceeds every in-range mantissa, so the order holds.
        while (s1 < s2) {
            if (v1 <= MAXLONG_10)
                v1 *= 10;
            else
                v1 = 1000000000000000000L; // defined as HUGE value
            ++s1;
        }
        while (s2 < s1) {
            if (v2 <= MAXLONG_10)
                v2 *= 10;
            else
                v2 = 1000000000000000000L; // defined as HUGE value
            ++s2;
        }
        if (v1 == v2)
            return 0;
        else if (v1 < v2)
            return -1;
        else
            return +1;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + iScale;
        return prime * result + (int) (lValue ^ lValue >>> 32);
    }

    /**
     * Equal only with the same mantissa and scale, so 1.5 and 1.50 differ here though compareTo
     * gives 0; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o instanceof BNumber) {
            BNumber bn = (BNumber) o;
            eq = bn.getMantissa() == lValue && bn.getScale() == iScale;
        }
        return eq;
    }

    public boolean isNegative() {
        return lValue < 0;
    }

    public boolean isZero() {
        return lValue == 0;
    }

    // common decimal routines.............................................

    protected abstract void normalize(long m, int e);

    // Ergebnis wird in lValue und iScale abgelegt
    protected BNumber(String number, boolean bSaturate) {
        // Accepts one separator ('.' or ',') and a sign only at position 0; bSaturate decides
        // whether digits beyond 18 throw or are dropped.
        int i;
        long newVal = 0;
        char ch;
        int len = number.length();
        int expo = 0; // digits after the decimal point; negative for dropped integer digits
        boolean neg = false, decPt = false;

        for (i = 0; i < len; ++i) {
            ch = number.charAt(i);
            if (ch >= '0' && ch <= '9') {
                if (newVal <= MAXLONG_10) {
                    newVal *= 10;
                    newVal += ch - '0';

                    if (decPt)
                        ++expo;
                } else { // too many digits
                    // Saturating: an extra integer digit lowers the scale and an extra fraction
                    // digit is dropped, so "1234567890123456789" gives (123456789012345678, -1).
                    if (!bSaturate)
                        throw new ArithmeticException(StringTable.lookup(6962) + number);
                    if (!decPt)
                        --expo;
                }

            } else if (ch == '.' || ch == ',') {
                if (decPt)
                    throw new NumberFormatException("illegal number(a): <" + number + ">"); // one too many dec. points
                decPt = true;

            } else if (ch == '-' || ch == '+')
                if (i == 0)
                    neg = ch == '-';
                else
                    throw new NumberFormatException("illegal number(b): <" + number + ">");

            else
                throw new NumberFormatException("illegal number(c): <" + number + ">"); // illegal character
        }

        if (neg)
            newVal = -newVal;

        normalize(newVal, expo);
    }

    /**
     * Value equality across scales: the side with fewer decimals is multiplied up, with
     * ArithmeticException if that would pass 18 digits.
     */
    protected boolean equals(long otherMantissa, int otherScale) {
        long myMantissa = lValue;
        int largerScale = iScale;
        int smallerScale = otherScale;

        while (smallerScale < largerScale && otherMantissa >= MINLONG_10 && otherMantissa <= MAXLONG_10) {
            otherMantissa *= 10;
            ++smallerScale;
        }

        while (largerScale < smallerScale && myMantissa >= MINLONG_10 && myMantissa <= MAXLONG_10) {
            myMantissa *= 10;
            ++largerScale;
        }
        if (smallerScale != largerScale) // then we have a problem
        {
            BDecimal other = new BDecimal(otherMantissa, smallerScale);
            throw new ArithmeticException("out of precision trying to compare decimals: " + this + " + " + other);
        }
        // finally we have identical values to compare as longs
        return otherMantissa == myMantissa;
    }

    /**
     * Aligns scales as equals does, then adds: 1.5 + 0.25 is (15, 1) + (25, 2), giving 150 + 25 =
     * (175, 2). Two in-range mantissas cannot overflow a long, and the BDecimal constructor
     * rejects a sum beyond 18 digits.
     */
    protected BDecimal addDecimal(long otherMantissa, int otherScale) {
        long myMantissa = lValue;
        int largerScale = iScale;
        int smallerScale = otherScale;

        while (smallerScale < largerScale && otherMantissa >= MINLONG_10 && otherMantissa <= MAXLONG_10) {
            otherMantissa *= 10;
            ++smallerScale;
        }

        while (largerScale < smallerScale && myMantissa >= MINLONG_10 && myMantissa <= MAXLONG_10) {
            myMantissa *= 10;
            ++largerScale;
        }
        if (smallerScale != largerScale) // then we have a problem
        {
            BDecimal other = new BDecimal(otherMantissa, smallerScale);
            throw new ArithmeticException("out of precision trying to add decimals: " + this + " + " + other);
        }
        return new BDecimal(otherMantissa + myMantissa, smallerScale);
    }

    /**
     * Drops the last digit, rounding half away from zero: 125 gives 13, -125 gives -13, 124 gives
     * 12.
     */
    protected long shiftRightRoundHalfUp(long mantissa) {
        if (mantissa > 0)
            return mantissa / 10 + (mantissa % 10 < 5 ? 0 : 1);
        else
            return mantissa / 10 - (-mantissa % 10 < 5 ? 0 : 1); // ensure anti-symmetric rounding
    }

    // code for toString() .................................................

    public String toString(int frac, boolean pad, char cDec) {
        return asString(lValue, iScale, frac, pad, cDec);
    }

    /**
     * @return <ul>
     *         <li>string representation of a decimal: the number mant×10<sup class="dig">-expo</sup>
     *         <li>mant: mantissa
     *         <li>expo: exponent
     *         <li>e: number of decimal digits after decimal point
     *         <li>cDec: character for decimal point
     *         </ul>
     */
    public String asString(long mant, int expo, int e, boolean bPadTrailingZeros, char cDec) {
        // Requires e >= 0 and expo <= e; printing fewer decimals than the scale would lose digits,
        // so callers must round first.
        if (e < 0 || expo > e)
            throw new IllegalArgumentException("asString: iFrac,scale=" + e + ", " + expo
                    + " is not allowed (use explicit rounding)");

        boolean bNeg = mant < 0;
        if (bNeg) // Betrag bilden
            mant = -mant;

        long implicitSavedMant = mant;

        int requestedCapacity = 1;
        do { // count the digits of the integer part
            ++requestedCapacity;
            implicitSavedMant = implicitSavedMant / 10;
        } while (implicitSavedMant != 0);

        int iNumDecimalDigits = e - expo;
        requestedCapacity += iNumDecimalDigits;
        // Room for at least e decimals, the separator and one leading digit, so (5, 2) prints as
        // "0,05".
        if (requestedCapacity < e + 2)
            requestedCapacity = e + 2;
        int lastIndex = requestedCapacity + (bNeg ? 0 : -1); // make room for optionally suppressed '-'
        char buf[] = new char[lastIndex + 1];

        if (bNeg)
            buf[0] = '-';
        int ix;
        // Fills from the right in this order: padding zeros, then mantissa digits, with the
        // separator at position e, then leading zeros once the mantissa reaches 0.
        for (int d = 0; d < requestedCapacity; d++) {
            ix = lastIndex - d;
            if (d == e) {
                buf[ix] = cDec;
            } else {
                if (iNumDecimalDigits > 0) { // padding zeros after the mantissa digits
                    buf[ix] = '0';
                    --iNumDecimalDigits;

                } else { // mantissa digits
                    char newCh = (char) ('0' + mant % 10); // add a digit
                    buf[ix] = newCh;
                    mant = mant / 10;
                }
            }
        }

        return new String(buf);
    }
}
