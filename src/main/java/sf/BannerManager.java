package sf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * The account overview's banner. The banner's picture comes from the content server, which has
 * no banner for this app: none is shown (id -1). Closing one hides it and remembers its id.
 */
public final class BannerManager {

    private BannerManager() {
    }

    /** Shows the current banner in image and returns its id, -1 when there is none. */
    public static long showBanner(Activity activity, ImageView image, ImageView closeIcon, boolean logAsset) {
        image.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        return -1L;
    }

    public static void closeBanner(long bannerId, ImageView image, ImageView closeIcon) throws ServiceException {
        if (bannerId <= 0) {
            throw new ServiceException("no banner " + bannerId);
        }
        BannerPreferences.getInstance().setClosedBannerId(bannerId);
        image.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
    }
}
