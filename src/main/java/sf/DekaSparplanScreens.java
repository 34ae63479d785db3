package sf;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.smob.android.model.TanDialogFields;

/** The Deka savings plan screens' host. */
public final class DekaSparplanScreens {

    private DekaSparplanScreens() {
    }

    /** Runs a savings plan's submission with its TAN dialog fields. */
    public interface Host {
        void submitTransaction(BusinessTransaction request, TanDialogFields fields);
    }
}
