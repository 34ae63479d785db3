/*
 * Decides a giro account's click2credit offer. load wraps the checks and the lookup in a Task.
 * When the checks pass, the account's IBAN finds its stored parameters in the repository, and the
 * mapper turns them into the result.
 */
package sf;

import com.jaldavik.mobile.android.banking.click2credit.Click2CreditRepository;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditUrlProvider;

/**
 * Loads a giro account's click2credit offer: its bank must have the click2credit address and the
 * account's IBAN stored parameters.
 */
public class Click2CreditLoader {

    private final Account account;
    private final Click2CreditRepository repository;
    private final Click2CreditMapper mapper;

    public Click2CreditLoader(Account account, Click2CreditRepository repository, Click2CreditMapper mapper) {
        this.account = account;
        this.repository = repository;
        this.mapper = mapper;
    }

    public Task<Click2CreditResult> load() {
        return new Task<>(() -> {
            // Any failed check gives UNAVAILABLE before the repository is asked. Account is tested
            // for null first, so getKonto is only read on a real account.
            if (account == null || !account.getKonto().isGiroKonto()
                    || account.getKonto().getIban() == null
                    || !Click2CreditUrlProvider.INSTANCE.isUrlAvailable(account.getKonto().getBankCodeNumber())) {
                return Click2CreditResult.Companion.getUNAVAILABLE();
            }
            return mapper.map(account, repository.findByIban(account.getKonto().getIban()));
        });
    }
}
