package com.jaldavik.smob.hbci.math;

import app.strings.StringTable;

/**
 * Decimal number for money values with range [-999999999999999999...+999999999999999999] and scale [-1000...+1000].
 */
public final class BDecimal
        extends BNumber {
    public static final BDecimal ZERO = new BDecimal(0, 0);
    public static final BDecimal ONE = new BDecimal(1, 0);
    public static final BDecimal MIN_VALUE = new BDecimal(MINLONG, 0);

    /**
     * On equal values both Min and Max return d2, so Min(1.5, 1.50) is 1.50.
     */
    public static BDecimal Min(BDecimal d1, BDecimal d2) {
        return d1.compareTo(d2) >= 0 ? d2 : d1;
    }

    public static BDecimal Max(BDecimal d1, BDecimal d2) {
        return d1.compareTo(d2) <= 0 ? d2 : d1;
    }

    public BDecimal() {
    }

    /**
     * Initialize BDecimal from String. Illegal: two decimal points, a sign not at the first position. Both '.' and
     * ',' are accepted as decimal separator. The plus sign is ignored.
     * 
     * @throws NumberFormatException
     *             if <tt>value</tt> is not a valid representation of an <tt>BDecimal</tt>.
     * @throws ArithmeticException
     *             if number has too many digits to store in BDecimal.
     */
    public BDecimal(String value) {
        super(value, false);
    }

    // For externally normalized values.........................................
    protected BDecimal(long mantissa, int scale) {
        // Only checks ranges and keeps trailing zeros, so (150, 2) and (15, 1) differ under
        // equals.
        normalize(mantissa, scale);
    }

    // ..........................................................................
    public BDecimal negated() {
        // Negating stays in range because MINLONG is -MAXLONG.
        return new BDecimal(-lValue, iScale);
    }

    public BDecimal add(BDecimal addend) {
        return super.addDecimal(addend.getMantissa(), addend.getScale());
    }

    public BDecimal subtract(BDecimal subtrahend) {
        return super.addDecimal(-subtrahend.getMantissa(), subtrahend.getScale());
    }

    /**
     * @throws ArithmeticException
     *             if <tt>value</tt> exceeds the limitations <tt>-999999999999999999 &lt;= value <=
     *             999999999999999999</tt> for <tt>mantissa</tt> or <tt>-1000 &lt;= value <= 1000</tt> for <tt>scale</tt>
     *             (MAXLONG, MAXSCALE).
     */
    @Override
    protected void normalize(long mantissa, int scale) {
        // Fields are set before the checks so the exception message shows the rejected value.
        lValue = mantissa;
        iScale = scale;

        if (lValue < MINLONG || lValue > MAXLONG) {
            throw new ArithmeticException("out of precision 2: " + this);
        }
        if (scale < MINSCALE || scale > MAXSCALE) {
            throw new ArithmeticException(StringTable.lookup(18469) + this);
        }
    }

    /**
     * Strips trailing zeros while the scale is positive: (1500, 3) becomes (15, 1); zero and
     * negative scales stay.
     */
    public void normalize() {
        while ((lValue != 0) && (lValue % 10 == 0) && (iScale > 0)) {
            this.lValue /= 10;
            --this.iScale;
        }
    }

}
