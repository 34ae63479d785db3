package sf;

/**
 * A screen that shows the banner and is told when it changes.
 */
public interface BannerHost {

    void onBannerChanged();
}
