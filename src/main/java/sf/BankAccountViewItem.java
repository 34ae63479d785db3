package sf;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.jaldavik.smob.android.BR;

/** An account row of the charting's account list: name, number and owner of the account. */
public class BankAccountViewItem extends BaseObservable {

    private BankAccount account;

    public void setAccount(BankAccount account) {
        this.account = account;
        notifyPropertyChanged(BR._all);
    }

    public long getAccountId() {
        return account.getId();
    }

    @Bindable
    public String getName() {
        return account.getKonto().getAccountName();
    }

    /** The IBAN, or the account number where there is none. */
    @Bindable
    public String getNumber() {
        String iban = account.getKonto().getIban();
        return iban == null || iban.isEmpty() ? account.getAccountNumber() : iban;
    }

    @Bindable
    public String getOwner() {
        return account.getKonto().getOwner();
    }
}
