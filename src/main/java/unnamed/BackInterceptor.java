package unnamed;

/** A fragment that may refuse the back press of handy2handy's older screens. */
public interface BackInterceptor {

    boolean isBackAllowed();
}
