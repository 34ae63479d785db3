package sf;

import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult;
import com.jaldavik.smob.android.model.Click2CreditParameters;

/**
 * An account's click2credit offer from its parameters: up to the largest amount, while the
 * account may take a loan.
 */
public class Click2CreditMapper {

    public Click2CreditResult map(Account account, Click2CreditParameters parameters) {
        if (parameters == null || !parameters.getKennzeichenDarlehensfaehigkeit()) {
            return Click2CreditResult.Companion.getUNAVAILABLE();
        }
        return new Click2CreditResult(parameters.getMaximalerUmsatzbetrag() / 100f, parameters,
                account.getKonto().getBankCodeNumber());
    }
}
