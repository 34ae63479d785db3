package sf;

/**
 * A screen that logs once that its banner's picture was shown, under its lifecycle key.
 */
public interface BannerLogKeyProvider {

    LifecyclePreferences.Key getBannerLogKey();

    /** Records that the banner's picture was shown: the key is cleared, so it is logged once. */
    default void onBannerAssetShown() {
        ((LifecyclePreferences) PreferenceStore.getInstance().get(PreferenceStore.Type.LIFECYCLE_PREF))
                .set(getBannerLogKey(), false);
    }
}
