package com.norlerex.bigbang.ads;

import android.content.Context;

/**
 * The app's native ad card: a plain frame for the ad view.
 */
public class NativeAdCard extends AbsNativeAdCard {

    public NativeAdCard(Context context) {
        super(context);
    }
}
