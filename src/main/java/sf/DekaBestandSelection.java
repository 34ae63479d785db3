package sf;

import com.jaldavik.smob.android.model.DepotBestandPosten;

/**
 * The depot holding the Deka holding screen works on: the depot's number, the holding's ISIN, the
 * subaccounts holding it (at least one) and the stored holding itself (null when none is stored).
 */
public class DekaBestandSelection {

    public final String depot;
    public final String isin;
    public final String[] unterkonten;
    public final DepotBestandPosten posten;

    DekaBestandSelection(String depot, String isin, String[] unterkonten, DepotBestandPosten posten) {
        this.depot = depot;
        this.isin = isin;
        this.unterkonten = unterkonten;
        this.posten = posten;
    }
}
