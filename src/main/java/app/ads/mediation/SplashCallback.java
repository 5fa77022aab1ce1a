package app.ads.mediation;

public interface SplashCallback {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    /** code is the SDK's error code, or -1 when the request timed out. */
    void onError(int code);
}
