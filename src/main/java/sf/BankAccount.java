package sf;

import com.jaldavik.smob.android.model.Konto;

/**
 * The bank side of an account: its bank code, account number, kind and TAN procedure.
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

    public boolean isDepot() {
        return konto.isDepot();
    }

    /** A depot opens in the bank's brokerage app where it is allowed and installed. */
    public boolean supportsExternalApp() {
        return konto.isDepot();
    }

    /** The number the brokerage app opens the depot under. */
    public String getExternalId() {
        return konto.getAccountNumber();
    }

    /** A depot shows its holdings in the account details, the other accounts their turnovers. */
    public boolean hasDetailView() {
        return konto.isDepot();
    }

    /** A building-savings contract. */
    public boolean isBlc() {
        return konto.isBausparUmsatzKonto();
    }

    public boolean isCreditCard() {
        return konto.isKreditkartenUmsatzKonto();
    }

    /** Takes part in the refresh of all accounts, which asks for the PIN (and maybe a TAN). */
    public boolean needsTan() {
        return konto.isRundruf();
    }

    /** The name of the user's TAN procedure, null when none. */
    public String getTanProcedure() {
        return konto.getTanVerfahrenName();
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
