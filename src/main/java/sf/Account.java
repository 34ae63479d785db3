package sf;

import com.jaldavik.smob.android.model.Konto;

import java.math.BigDecimal;

/**
 * An account of the banking screens: the stored {@link Konto} with the bank access (user) it is
 * reached through.
 */
public class Account {

    private final Konto konto;
    private BankAccess access;

    public Account(Konto konto) {
        this.konto = konto;
    }

    public Konto getKonto() {
        return konto;
    }

    public long getId() {
        return konto.getId();
    }

    public String getName() {
        return konto.getAccountName();
    }

    /** The booked balance. */
    public BigDecimal getBalance() {
        return konto.getSaldo() == null ? BigDecimal.ZERO : konto.getSaldo();
    }

    /** True when unbooked turnovers give a balance beside the booked one. */
    public boolean hasCurrentBalance() {
        return konto.getSaldoNotBookedTurnovers() != null;
    }

    /** The booked balance with the unbooked turnovers. */
    public BigDecimal getCurrentBalance() {
        if (!hasCurrentBalance()) {
            return getBalance();
        }
        return getBalance().add(BigDecimal.valueOf(konto.getUnbookedSaldoAsAmount().getValue(),
                konto.getUnbookedSaldoAsAmount().getDecimalPlaces()));
    }

    public long getAccessId() {
        return konto.getBenutzerId();
    }

    public BankAccess getAccess() {
        if (access == null && konto.getBenutzer() != null) {
            access = new BankAccess(konto.getBenutzer());
        }
        return access;
    }

    public void setAccess(BankAccess access) {
        this.access = access;
    }

    public int getTurnoverCount() {
        return konto.getAmountOfTurnovers();
    }
}
