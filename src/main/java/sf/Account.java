package sf;

import com.jaldavik.smob.android.model.Konto;

import com.jaldavik.mobile.android.model.Amount;
import com.jaldavik.smob.android.model.BausparKontodetails;
import com.jaldavik.smob.android.utils.BalanceExtKt;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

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

    public long getAccountId() {
        return getId();
    }

    /** The bank side of the account. */
    public BankAccount getAccount() {
        return new BankAccount(konto);
    }

    public BankAccount getBank() {
        return getAccount();
    }

    public BankAccess getBankAccess() {
        return getAccess();
    }

    /** The key the contract's turnovers are stored under: the account's id. */
    public long getContractKey() {
        return getId();
    }

    /** Whether the bank allows the business transaction (its FinTS code, e.g. "CCS") for the account. */
    public boolean supportsTransaction(String code) {
        return konto.isGvAllowed(code);
    }

    /** The FinTS securities order job. */
    public boolean isOrderEnabled() {
        return konto.isGvAllowed("WPO");
    }

    /** The FinTS securities price query, which trading needs. */
    public boolean isTradingEnabled() {
        return konto.isGvAllowed("WPK");
    }

    /** What the invest entry opens for the account: its IBAN. */
    public String getInvestTarget() {
        return konto.getIban();
    }

    /** The day the balance holds for: the account's last refresh, or null. */
    public Calendar getBalanceDate() {
        return konto.getRefreshTimestamp();
    }

    /** An account the charts can show: no depot. */
    public boolean isActive() {
        return !konto.isDepot();
    }

    /** An account left out of the charts. */
    public boolean isHidden() {
        return !konto.isChartingEnabled();
    }

    /** The time of the account's last refresh, or null. */
    public Calendar getLastUpdate() {
        return konto.getRefreshTimestamp();
    }

    public Status getAccountStatus() {
        return new Status(BalanceExtKt.toAmount(konto.getSaldoNotBookedTurnovers()));
    }

    /** A building-savings account's section headings (1 to 3: its contract details' tariff names). */
    public Map<Integer, SectionInfo> getSectionInfos() {
        Map<Integer, SectionInfo> infos = new HashMap<>();
        Map<Integer, BausparKontodetails> details = konto.getBausparKontodetails();
        if (details != null) {
            for (Map.Entry<Integer, BausparKontodetails> entry : details.entrySet()) {
                infos.put(entry.getKey(), new SectionInfo(entry.getValue().bauspartarifname));
            }
        }
        return infos;
    }

    /** The account's state beside its balance. */
    public static class Status {
        /** The sum of the earmarked (not yet booked) turnovers, null when none. */
        public final Money earmarkedAmount;

        Status(Amount earmarked) {
            this.earmarkedAmount = earmarked == null ? null : new Money(earmarked);
        }
    }

    /** An amount as the lists show it. */
    public static class Money {
        private final Amount amount;

        Money(Amount amount) {
            this.amount = amount;
        }

        /** "1.234,50 EUR". */
        public String toDisplayString() {
            return AmountFormatter.format(BigDecimal.valueOf(amount.getValue(), amount.getDecimalPlaces()))
                    + " " + amount.getCurrency();
        }
    }
}
