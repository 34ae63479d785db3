package sf;

import java.util.List;

/**
 * The card control entries of the logged-in users, for the quick launch's card control; a link
 * the entry hands back goes to the navigator.
 */
public class SessionProvider implements CardProvider {

    public interface Navigator {
        void navigate(String url);
    }

    private final Navigator navigator;
    private final AccountRepository accountRepository;

    public SessionProvider(Navigator navigator, AccountRepository accountRepository) {
        this.navigator = navigator;
        this.accountRepository = accountRepository;
    }

    /** None while no account is stored. */
    @Override
    public List<CardInfo> getCards() {
        if (!accountRepository.hasAccounts()) {
            return java.util.Collections.emptyList();
        }
        return CardStore.getInstance().loadCards();
    }

    public void navigate(String url) {
        navigator.navigate(url);
    }
}
