package sf;

import java.math.BigDecimal;

/**
 * A turnover the bank reported, booked or prebooked (earmarked), with its counterparty's IBAN.
 */
public class BankTurnover extends Turnover {

    private final boolean prebooked;
    private final String counterpartyIban;

    public BankTurnover(long id, Category category, String title, String detail, String date, BigDecimal amount,
            boolean prebooked, String counterpartyIban) {
        super(id, category, title, detail, date, amount);
        this.prebooked = prebooked;
        this.counterpartyIban = counterpartyIban;
    }

    public boolean isPrebooked() {
        return prebooked;
    }

    /** The IBAN of the other side, null when the bank gave none. */
    public String getCounterpartyIban() {
        return counterpartyIban;
    }
}
