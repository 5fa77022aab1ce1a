/*
 * Application entry point: it keeps itself as a static instance for helpers that need a context,
 * then sets up shared preferences, the ad SDK and the update prompt when the process starts.
 */
package com.norlerex.bigbang;

import android.app.Application;

import com.shang.commonjar.contentProvider.SPHelper;

import app.ads.mediation.ToutiaoQqAdWrap;
import app.update.prompt.UpdatePromptManager;

public class BigBangApp extends Application {
    private static BigBangApp instance;

    public static BigBangApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so anything reaching getInstance() during them
        // gets a non-null application; before onCreate it returns null.
        instance = this;
        SPHelper.init(this);
        new ToutiaoQqAdWrap().initAdSdk(this);
        UpdatePromptManager.getInstance().initAndShow(this, -1);
    }
}
