package app.ads.mediation;

/**
 * Ad settings.
 */
public class AdConfig {
    /** Banners rotate to a new ad every 30 seconds. */
    private static final boolean REFRESH_ENABLED = true;

    public static boolean isRefreshEnabled() {
        return REFRESH_ENABLED;
    }
}
