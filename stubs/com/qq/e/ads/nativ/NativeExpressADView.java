/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: a (blank) native ad view, knowing the request that loaded it. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD ad;

    public NativeExpressADView(Context context, NativeExpressAD ad) {
        super(context);
        this.ad = ad;
    }

    public void destroy() {
        // A blank view holds nothing to release.
    }
}
