package unnamed;

import com.jaldavik.mobile.android.berater.Berater;
import com.jaldavik.mobile.android.berater.BeraterDataHelper;

/**
 * The advisor the app holds: the advisor data helper's loaded advisor, as screen data (its
 * organisational unit names and its street and city make the address lines).
 */
public final class BeraterStore {

    private static final BeraterStore INSTANCE = new BeraterStore();

    /** The advisor; the helper's loaded one replaces it when there is one. */
    public BeraterData berater = new BeraterData();

    private BeraterStore() {
    }

    public static BeraterStore getInstance() {
        final Berater loaded = BeraterDataHelper.getInstance().getBerater();
        if (loaded != null) {
            INSTANCE.berater = toData(loaded);
        }
        return INSTANCE;
    }

    private static BeraterData toData(final Berater berater) {
        final BeraterData data = new BeraterData();
        data.name = berater.getName();
        data.phone = berater.getPhone();
        data.phoneInfo = berater.getPhoneInfo();
        data.fax = berater.getFax();
        data.email = berater.getEmail();
        data.image = berater.getBild();
        data.addressLine1 = berater.getOeBezeichnung1();
        data.addressLine2 = berater.getOeBezeichnung2();
        data.addressLine3 = berater.getStreet();
        data.addressLine4 = berater.getCity();
        return data;
    }
}
