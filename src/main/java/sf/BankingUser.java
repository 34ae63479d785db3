package sf;

import com.jaldavik.smob.hbci.messages.TanMediumDescription;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/**
 * A user (login) of a bank with the accounts it reaches.
 */
public class BankingUser {

    private final Benutzer benutzer;

    public BankingUser(Benutzer benutzer) {
        this.benutzer = benutzer;
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    public long getId() {
        return benutzer.getId();
    }

    public String getLoginName() {
        return benutzer.getLoginName();
    }

    public List<BankAccount> getAccounts() {
        List<BankAccount> accounts = new ArrayList<>();
        if (benutzer.getKonten() != null) {
            for (Konto konto : benutzer.getKonten()) {
                accounts.add(new BankAccount(konto));
            }
        }
        return accounts;
    }

    public boolean hasAccounts() {
        return benutzer.getKonten() != null && !benutzer.getKonten().isEmpty();
    }

    /** The name of the TAN medium in use, null when none. */
    public String getTanMedium() {
        TanMediumDescription medium = benutzer.getHbciBenutzer() == null ? null
                : benutzer.getHbciBenutzer().getVerwendetesTanMedium();
        return medium == null ? null : medium.tanMediumText;
    }

    /** A mobile TAN user whose TAN media are not known yet: they are still to be fetched. */
    public boolean isTanMediumPending() {
        return benutzer.getHbciBenutzer() != null
                && benutzer.getHbciBenutzer().isMobileTanVerfahren()
                && !benutzer.hasTanMedia();
    }
}
