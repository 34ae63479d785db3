package net.melviren.android.capture;

import java.math.BigDecimal;

/**
 * Stand-in for the capture SDK's amount of an extraction: a decimal value in a currency;
 * {@link #EMPTY} is no amount (zero euros).
 */
public final class Amount {

    public static final Amount EMPTY = new Amount(BigDecimal.ZERO, AmountCurrency.EUR);

    private final BigDecimal value;
    private final AmountCurrency currency;

    public Amount(BigDecimal value, AmountCurrency currency) {
        this.value = value;
        this.currency = currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    public AmountCurrency getCurrency() {
        return currency;
    }
}
