package sf;

import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.transaction.DekaFondsorderNeuPruefungTransaction;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Unterposten;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Deka holding screens' store: the selected holding, the input states by holding key, and the
 * order and savings plan being entered, checked and submitted.
 */
public final class DekaDepotStore {

    private static final DekaDepotStore INSTANCE = new DekaDepotStore();

    public HashMap<String, DekaInputState> inputStates;
    public DekaBestandSelection selection;
    public Fondsorder order;
    public DekaFondsorderNeuPruefungTransaction orderCheck;
    public Fondssparplan savingsPlan;

    public static DekaDepotStore getInstance() {
        return INSTANCE;
    }

    /** The input state kept for the holding {@code depotKey}; null when none is kept. */
    public DekaInputState inputState(String depotKey) {
        return inputStates != null ? inputStates.get(depotKey) : null;
    }

    /** Selects the stored holding {@code depotKey} of the depot account {@code accountKey}. */
    public DekaBestandSelection select(long accountKey, long depotKey) {
        DataManager data = DataManager.getInstance();
        Konto konto = data.getKonto(accountKey);
        DepotBestandPosten posten = konto != null ? data.getDepotPostenById(accountKey, depotKey) : null;
        ArrayList<String> unterkonten = new ArrayList<>();
        for (Unterposten unterposten : data.getDepotUnterposten(posten)) {
            unterkonten.add(unterposten.unterkontomerkmal);
        }
        // A holding without subaccounts is held on the depot itself.
        if (unterkonten.isEmpty()) {
            unterkonten.add(konto != null && konto.getAccount() != null ? konto.getAccount().unterkontomerkmal : "");
        }
        selection = new DekaBestandSelection(konto != null ? konto.getAccountNumber() : null,
                posten != null ? posten.kennnummer : null, unterkonten.toArray(new String[0]), posten);
        return selection;
    }
}
