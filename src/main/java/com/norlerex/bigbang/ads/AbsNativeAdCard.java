package com.norlerex.bigbang.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A card that holds one native ad view.
 */
public abstract class AbsNativeAdCard extends FrameLayout {

    public AbsNativeAdCard(Context context) {
        super(context);
    }
}
