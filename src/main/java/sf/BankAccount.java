package sf;

import com.jaldavik.smob.android.model.Konto;

/**
 * The bank side of an account: its bank code and account number.
 */
public class BankAccount {

    private final Konto konto;

    public BankAccount(Konto konto) {
        this.konto = konto;
    }

    public String getBankCode() {
        return konto.getBankCodeNumber();
    }

    public String getAccountNumber() {
        return konto.getAccountNumber();
    }

    public Konto getKonto() {
        return konto;
    }

    public long getId() {
        return konto.getId();
    }

    /** A depot has no income and expenses to chart. */
    public boolean isExcluded() {
        return konto.isDepot();
    }

    /** Whether the account is taken into the charts. */
    public boolean isDisplayed() {
        return konto.isChartingEnabled();
    }

    public void setDisplayed(boolean displayed) {
        konto.setChartingEnabled(displayed);
    }
}
