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
}
