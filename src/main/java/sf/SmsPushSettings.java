package sf;

/**
 * Whether users of mobile TAN are offered the move to pushTAN (a feature switch).
 */
public class SmsPushSettings {

    public boolean isEnabled() {
        return FeatureToggles.getInstance().isEnabled(FeatureToggles.Feature.SMS_PUSH);
    }
}
