/* Stand-in for the Toutiao (Pangle) ad SDK, not served by any registry: makes ad loaders, keeping the last one made. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative adNative;

    public TTAdNative createAdNative(Context context) {
        adNative = new TTAdNative(context);
        return adNative;
    }
}
