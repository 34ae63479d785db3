package sf;

import com.jaldavik.smob.android.model.DepotBestandPosten;

/**
 * The depot holding the Deka holding screen works on: the depot's number, the holding's ISIN, the
 * subaccounts holding it (at least one) and the stored holding itself (null when none is stored).
 */
public class _createConverter {

    public final String getDefaultImpl;
    public final String cancel;
    public final String[] notify;
    public final DepotBestandPosten posten;

    _createConverter(String depot, String isin, String[] unterkonten, DepotBestandPosten posten) {
        this.getDefaultImpl = depot;
        this.cancel = isin;
        this.notify = unterkonten;
        this.posten = posten;
    }
}
